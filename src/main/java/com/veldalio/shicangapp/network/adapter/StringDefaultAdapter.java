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
 * Lenient String adapter: a value whose getAsString() equals "" or "null" is replaced by JSON_DEFAULT.
 */
public class StringDefaultAdapter implements JsonDeserializer<String>,
        JsonSerializer<String> {

    public static final String JSON_NULL = "null";
    public static final String JSON_EMPTY = "";
    /**
     * This is one space, not "", so a blank field never deserializes to an empty string and
     * isEmpty() on it returns false.
     */
    public static final String JSON_DEFAULT = " ";

    @Override
    public String deserialize(JsonElement valueNode, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Failures in these checks are printed and ignored, and the method falls through to return
        // getAsString() as is.
        try {
            if (valueNode.getAsString().equals(JSON_EMPTY)) { // 定义为String类型,如果后台返回""或者null,则返回" "
                return JSON_DEFAULT;
            }
            if (valueNode.getAsString().equals(JSON_NULL)) { // 定义为String类型,如果后台返回""或者null,则返回" "
                return JSON_DEFAULT;
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        try {
            return valueNode.getAsString();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(String string, Type type, JsonSerializationContext context) {
        return new JsonPrimitive(string);
    }
}
