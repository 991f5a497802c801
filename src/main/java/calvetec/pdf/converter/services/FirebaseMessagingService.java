/*
 * Stores each new Firebase Cloud Messaging token in the app's Session when the messaging service
 * reports a refreshed token.
 */
package calvetec.pdf.converter.services;

import android.util.Log;

import calvetec.pdf.converter.utils.Session;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = "FIREBASE_MESSAGING";
    private Session session;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A new Session is built from the application on every token refresh.
        session = new Session(getApplication());
        session.set_fcmToken(s);
        Log.e(TAG, "refreshed token");
    }
}
