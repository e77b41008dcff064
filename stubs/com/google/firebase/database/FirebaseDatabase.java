package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database (not served by the registries): an in-process store, one
 * tree per database URL, with child paths, push keys, setValue and value listeners.
 */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    final Map<String, Object> root = new HashMap<>();
    final Map<String, java.util.List<ValueEventListener>> listeners = new HashMap<>();

    public static synchronized FirebaseDatabase getInstance(String url) {
        return INSTANCES.computeIfAbsent(url, u -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
