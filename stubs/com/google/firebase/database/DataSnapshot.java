// Stand-in for Firebase's DataSnapshot.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object found = value;
        for (String name : path.split("/")) {
            if (!name.isEmpty()) found = found instanceof JSONObject ? ((JSONObject) found).opt(name) : null;
        }
        return new DataSnapshot(found);
    }

    public <T> T getValue(Class<T> type) {
        // Only casts; Firebase deserializes the data into that class.
        return type.cast(value);
    }
}
