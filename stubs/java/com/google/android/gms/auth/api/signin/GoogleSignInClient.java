// Stand-in for Google Sign-In com.google.android.gms.auth.api.signin.GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The action of the sign-in Intent; no activity on this machine answers it. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    /**
     * An Intent for startActivityForResult that targets nothing here. A run delivers the result
     * itself: it hands this Intent back to the activity's onActivityResult (e.g. Robolectric
     * shadowOf(activity).receiveResult(intent, RESULT_OK, intent)); GoogleSignIn.getSignedInAccountFromIntent
     * then answers from the signin.* settings.
     */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
