// Replacement for Firebase Realtime Database's snapshot: the JSON stored at a path, mapped back through Gson.
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /** Null where nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return json == null ? null : new Gson().fromJson(json, valueType);
    }
}
