// Stand-in for Firebase's DatabaseReference: a path ("" is the root) in FirebaseDatabase.
package com.google.firebase.database;

import java.util.*;
import org.json.*;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference push() {
        return new DatabaseReference(database, path + "/" + UUID.randomUUID());
    }

    public void updateChildren(Map<String, Object> children) {
        JSONObject node = database.root;
        try {
            for (String name : path.split("/")) {
                if (name.isEmpty()) continue;
                if (!(node.opt(name) instanceof JSONObject)) node.put(name, new JSONObject());
                node = node.getJSONObject(name);
            }
            // A key with slashes is stored literally, whereas Firebase updates the deeper path it
            // names.
            for (String name : children.keySet()) node.put(name, children.get(name));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        for (Map.Entry<Object, String> listener : new ArrayList<>(database.listeners.entrySet())) {
            String at = listener.getValue();
            if (listener.getKey() instanceof ValueEventListener && ((path + "/").startsWith(at + "/") || (at + "/").startsWith(path + "/"))) {
                ((ValueEventListener) listener.getKey()).onDataChange(snapshot(at));
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        listener.onDataChange(snapshot(path));
        return listener;
    }

    /**
     * Only records the listener; unlike Firebase, no onChildAdded or other child callback ever
     * fires.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listeners.put(listener, path);
        return listener;
    }

    public void removeEventListener(Object listener) {
        database.listeners.remove(listener);
    }

    private DataSnapshot snapshot(String at) {
        return new DataSnapshot(database.root).child(at);
    }
}
