// Stand-in: one anonymous user, with a random uid, for the whole run.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseUser {
    private static final String UID = UUID.randomUUID().toString();

    public String getUid() {
        return UID;
    }
}
