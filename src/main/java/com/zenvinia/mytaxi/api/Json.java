package com.zenvinia.mytaxi.api;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;

/**
 * Root for working with json serialization/deserialization.
 */
public class Json implements Serializable {

    /**
     * Deserializes json string to specified class instance
     * <p>
     * new JsonReader() used to support deserialize malformed json.
     */
    public static Object getFromJson(String jsonString, Class classToDeserialize) {
        JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
        jsonReader.setLenient(true);
        // Returns Object, so callers cast to classToDeserialize. A null jsonString fails when the
        // StringReader is built.
        return getGson().fromJson(jsonReader, classToDeserialize);
    }

    /*
     * Serializes current object to json string
     */
    public String toJson() {
        // Uses the runtime class, so @Expose fields declared in subclasses are included.
        return getGson().toJson(this);
    }

    private static Gson getGson() {
        return GsonSingleton.getGsonInstance();
    }
}
