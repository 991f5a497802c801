// Stand-in for com.google.firebase.auth.FirebaseUser.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
