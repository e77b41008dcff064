package com.google.firebase.database;

/** Stand-in for Firebase's error (see FirebaseDatabase). */
public class DatabaseError {
    private final String message;

    /**
     * Unlike Firebase's error, carries only a message, no code.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
