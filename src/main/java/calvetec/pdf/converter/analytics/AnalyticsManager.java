package calvetec.pdf.converter.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This class is responsible for logging analytics in firebase for our app.
 */

@SuppressWarnings("WeakerAccess")
public class AnalyticsManager {

    /**
     * Tag for the Logcat lines below; every logged event is written at error level.
     */
    private static final String TAG = "AnalyticsManager";

    /**
     * Stays null until initialize runs, and canSend checks it, so events logged before that are
     * dropped silently.
     */
    private static FirebaseAnalytics mAnalytics;

    /**
     * Performs initialization setup required.
     *
     * @param context : app context
     */
    public static synchronized void initialize(Context context) {
        mAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private static boolean canSend() {
        return mAnalytics != null;
    }

    /**
     * This function is responsible for logging event in firebase with just event name.
     *
     * @param eventName: event name
     */
    public static void logEventFirebase(final String eventName) {
        if (canSend()) {
            // An empty Bundle is passed, so the event carries its name only.
            mAnalytics.logEvent(eventName, new Bundle());
            Log.e(TAG, "Event Logged: " + eventName);
        }
    }

    /**
     * This function is responsible for logging event in firebase with just event name and
     * additional data in form of Bundle object.
     *
     * @param eventName: event name
     * @param bundle:    analytics data object
     */
    public static void logEventFirebase(final String eventName, final Bundle bundle) {
        if (canSend()) {
            mAnalytics.logEvent(eventName, bundle);
            Log.e(TAG, "Event Logged: " + eventName);
        }
    }
}
