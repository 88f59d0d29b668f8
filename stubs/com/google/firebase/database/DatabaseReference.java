// Replacement for Firebase Realtime Database's reference to one path of the in-process tree.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Calls the listener once with what is stored at this path now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.tree.get(path)));
    }

    /** Stores the value as JSON; null removes it. */
    public void setValue(Object value) {
        if (value == null) {
            database.tree.remove(path);
        } else {
            database.tree.put(path, new Gson().toJson(value));
        }
    }
}
