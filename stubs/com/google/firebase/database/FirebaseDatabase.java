// Stand-in for Firebase's Realtime Database: a tree in this process, from stubs/database.json.
package com.google.firebase.database;

import java.nio.file.*;
import java.util.*;
import org.json.JSONObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<Object, String> listeners = new LinkedHashMap<>();
    final JSONObject root;

    private FirebaseDatabase() throws Exception {
        // System property firebase.database overrides the file; a bad file makes getInstance throw
        // IllegalStateException.
        root = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.database", "stubs/database.json")))));
    }

    public static FirebaseDatabase getInstance() {
        try {
            return instance == null ? instance = new FirebaseDatabase() : instance;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, "/" + path);
    }
}
