/*
 * Lenient Gson converter for Integer fields. On reading, a value whose text is empty or the word
 * null becomes 0. Any other value goes through getAsInt, and a non-numeric string is reported as a
 * JSON syntax error. On writing, the Integer is wrapped in a JsonPrimitive unchanged.
 */
package com.veldalio.shicangapp.network.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Lenient Integer adapter: a value whose getAsString() equals "" or "null" becomes 0 instead of causing a
 * parse error.
 */
public class IntegerDefaultAdapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {

    public static final String JSON_NULL = "null";
    public static final String JSON_EMPTY = "";

    @Override
    public Integer deserialize(JsonElement valueNode, Type type,
                               JsonDeserializationContext context) throws JsonParseException {
        // If getAsString throws, as it does for an object node, the trace is printed and control
        // falls through to getAsInt.
        try {
            if (valueNode.getAsString().equals(JSON_EMPTY)) { // 定义为int类型,如果后台返回""或者null,则返回0
                return 0;
            }
            if (valueNode.getAsString().equals(JSON_NULL)) { // 定义为int类型,如果后台返回""或者null,则返回0
                return 0;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {
            // For example, "42" passes both checks and yields 42, while "abc" raises
            // NumberFormatException, which is rewrapped below; any other exception from getAsInt
            // propagates as it is.
            return valueNode.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer integer, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(integer);
    }
}
