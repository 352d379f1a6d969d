// Stand-in for Firebase Auth: sign-in is not rebuilt.
package com.google.firebase.auth;

public class FirebaseAuth {
    public static FirebaseAuth getInstance() {
        return new FirebaseAuth();
    }

    /**
     * Never null here; Firebase gives null when no one is signed in.
     */
    public FirebaseUser getCurrentUser() {
        return new FirebaseUser();
    }
}
