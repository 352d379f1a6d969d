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
        List<String> added = new ArrayList<>();
        JSONObject node = database.root;
        String at = "";
        try {
            for (String name : path.split("/")) {
                if (name.isEmpty()) continue;
                at += "/" + name;
                if (!node.has(name)) added.add(at);
                if (!(node.opt(name) instanceof JSONObject)) node.put(name, new JSONObject());
                node = node.getJSONObject(name);
            }
            for (String name : children.keySet()) {
                if (!node.has(name)) added.add(path + "/" + name);
                node.put(name, JSONObject.wrap(children.get(name)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        for (Map.Entry<Object, String> listener : new ArrayList<>(database.listeners.entrySet())) {
            at = listener.getValue();
            if (listener.getKey() instanceof ChildEventListener) {
                for (String child : added) {
                    if (child.substring(0, child.lastIndexOf('/')).equals(at)) {
                        ((ChildEventListener) listener.getKey()).onChildAdded(snapshot(child), null);
                    }
                }
            } else if ((path + "/").startsWith(at + "/") || (at + "/").startsWith(path + "/")) {
                ((ValueEventListener) listener.getKey()).onDataChange(snapshot(at));
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, path);
        listener.onDataChange(snapshot(path));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listeners.put(listener, path);
        return listener;
    }

    private DataSnapshot snapshot(String at) {
        return new DataSnapshot(database.root).child(at);
    }
}
