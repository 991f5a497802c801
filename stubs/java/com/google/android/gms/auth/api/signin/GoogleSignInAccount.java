// Stand-in for Google Sign-In com.google.android.gms.auth.api.signin.GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import androidx.annotation.Nullable;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;
    private final Uri photoUrl;

    GoogleSignInAccount(String email, String displayName, Uri photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /**
     * The account the machine's settings name (system properties signin.email, signin.name,
     * signin.photo), or null when signin.email is not set.
     */
    @Nullable
    static GoogleSignInAccount fromSettings() {
        String email = System.getProperty("signin.email", "");
        if (email.isEmpty()) {
            return null;
        }
        String photo = System.getProperty("signin.photo", "");
        return new GoogleSignInAccount(email, System.getProperty("signin.name", ""),
                photo.isEmpty() ? null : Uri.parse(photo));
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
