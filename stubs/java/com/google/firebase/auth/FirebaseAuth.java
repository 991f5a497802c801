// Stand-in for com.google.firebase.auth.FirebaseAuth: the current user is the account the system
// property signin.email names, none when it is unset or after signOut.
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private boolean signedOut;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        String email = System.getProperty("signin.email", "");
        if (signedOut || email.isEmpty()) {
            return null;
        }
        return new FirebaseUser();
    }

    public void signOut() {
        signedOut = true;
    }
}
