package com.google.firebase.database.core.utilities.encoding;

import com.google.gson.Gson;

/**
 * Stand-in for Firebase's CustomClassMapper (firebase-database is not served): converts a value as
 * the database holds it (maps, lists, primitives) into an object of the given class, field by field.
 */
public class CustomClassMapper {
    public static <T> T convertToCustomClass(Object value, Class<T> type) {
        Gson gson = new Gson();
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), type);
    }
}
