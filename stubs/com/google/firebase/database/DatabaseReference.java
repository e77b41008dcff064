package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for a Firebase path (see FirebaseDatabase): child, push, setValue, value listeners. */
public class DatabaseReference {
    private static final AtomicLong PUSH_COUNTER = new AtomicLong();
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    /** A child under a new, time-ordered unique key. */
    public DatabaseReference push() {
        // Firebase push keys are 20 characters mixing time and random characters; these are a
        // dash, 13 timestamp digits and a 6-digit counter.
        return child(String.format("-%013d%06d", System.currentTimeMillis(), PUSH_COUNTER.incrementAndGet() % 1000000));
    }

    /** Stores the value (as plain maps/lists/primitives) and tells the listeners on this path and above/below it;
     * the returned task is already complete. */
    @SuppressWarnings("unchecked")
    public com.google.android.gms.tasks.Task<Void> setValue(Object value) {
        List<ValueEventListener> toCall = new ArrayList<>();
        synchronized (db) {
            // Gson turns every number into a Double, so getValue() gives 3.0 where Firebase gives
            // a Long 3.
            Object plain = value == null ? null : new Gson().fromJson(new Gson().toJsonTree(value), Object.class);
            String[] parts = path.split("/");
            Map<String, Object> node = db.root;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = node.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new HashMap<String, Object>();
                    node.put(parts[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (plain == null) node.remove(parts[parts.length - 1]);
            else node.put(parts[parts.length - 1], plain);
            for (Map.Entry<String, List<ValueEventListener>> e : db.listeners.entrySet()) {
                String p = e.getKey();
                if (p.equals(path) || p.isEmpty() || path.startsWith(p + "/") || p.startsWith(path + "/")) {
                    toCall.addAll(e.getValue());
                }
            }
        }
        for (ValueEventListener l : toCall) l.onDataChange(snapshotOf(l));
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    /** Registers the listener and gives it the current value at once, as Firebase does. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (db) {
            db.listeners.computeIfAbsent(path, p -> new ArrayList<>()).add(listener);
        }
        // Called synchronously on the caller's thread, whereas Firebase delivers values later on
        // the main thread.
        listener.onDataChange(snapshot());
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (db) {
            List<ValueEventListener> list = db.listeners.get(path);
            if (list != null) list.remove(listener);
        }
    }

    private DataSnapshot snapshotOf(ValueEventListener l) {
        synchronized (db) {
            for (Map.Entry<String, List<ValueEventListener>> e : db.listeners.entrySet()) {
                if (e.getValue().contains(l)) return new DatabaseReference(db, e.getKey()).snapshot();
            }
        }
        return snapshot();
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        synchronized (db) {
            Object node = db.root;
            if (!path.isEmpty()) {
                for (String part : path.split("/")) {
                    node = node instanceof Map ? ((Map<String, Object>) node).get(part) : null;
                }
            }
            return new DataSnapshot(getKey(), node);
        }
    }
}
