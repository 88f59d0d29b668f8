// Replacement for Firebase Realtime Database's error; the in-process tree has no access rules, so none is raised.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
