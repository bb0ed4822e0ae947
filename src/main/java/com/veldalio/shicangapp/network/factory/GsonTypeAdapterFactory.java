/*
 * Wraps whatever adapter Gson would otherwise pick for each type so that a failed read yields null
 * instead of aborting the whole parse. Writing goes straight to the wrapped adapter. On a read
 * failure, consumeAll skips the value still waiting in the reader, so the enclosing adapter can
 * carry on from the next token.
 */
package com.veldalio.shicangapp.network.factory;

import com.google.gson.Gson;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import com.google.gson.reflect.TypeToken;

public class GsonTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter returns the next matching adapter after this factory; calling
        // gson.getAdapter here would hand back this same wrapper and recurse.
        final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                try {
                    return adapter.read(reader);
                } catch (Throwable e) {
                    // Any Throwable from the delegate is caught here, but an IOException raised
                    // while skipping still propagates to the caller.
                    consumeAll(reader);
                    return null;
                }
            }

            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                adapter.write(writer, value);
            }

            // Branches on the JsonToken kind. Arrays and objects recurse for each element or field
            // between their two calls, and NAME recurses for the value after it.
            private void consumeAll(JsonReader reader) throws IOException { // 将该JSON中有问题的字段读起来，给到系统消耗掉
                if (!reader.hasNext()) {
                    return;
                }
                final JsonToken token = reader.peek();
                // Trace for an unread {"a":[1,2]}: beginObject, then NAME a and its array, with
                // both numbers read through nextString, then endArray, and finally endObject once
                // hasNext turns false.
                if (token == JsonToken.STRING) {
                    reader.nextString();
                } else if (token == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    while (reader.hasNext()) consumeAll(reader);
                    reader.endArray();
                } else if (token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    while (reader.hasNext()) consumeAll(reader);
                    reader.endObject();
                } else if (token == JsonToken.END_ARRAY) {
                    reader.endArray();
                } else if (token == JsonToken.END_OBJECT) {
                    reader.endObject();
                } else if (token == JsonToken.NUMBER) {
                    reader.nextString();
                } else if (token == JsonToken.BOOLEAN) {
                    reader.nextBoolean();
                } else if (token == JsonToken.NAME) {
                    // A name is never skipped on its own: its value is consumed in the same step,
                    // so the reader stays aligned on name/value pairs.
                    reader.nextName();
                    consumeAll(reader);
                } else if (token == JsonToken.NULL) {
                    reader.nextNull();
                }
            }
        };
    }
}
