package calvetec.pdf.converter.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import calvetec.pdf.converter.controllers.Billing;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This is an ActivityLifeCycle listener class. This class is responsible for various functions when
 * android app lifecyle changed, i.e, app is started, app is in background or app is back in
 * foreground again.
 */

class AppLifeCycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppLifeCycleTracker";

    /**
     * Raised on every create and lowered on every destroy, so it tracks how many activities are
     * alive.
     */
    private static int count = 0;

    /**
     * Grace period in milliseconds. If another activity resumes within 750 ms of a pause, the app
     * is not treated as backgrounded.
     */
    private long INTERVAL_BACKGROUND_STATE_CHANGE = 750L;
    /**
     * Starts true so that the first resumed activity triggers onEnterForeground.
     */
    private AtomicBoolean applicationBackgrounded = new AtomicBoolean(true);
    private WeakReference<Activity> currentActivityReference = null;

    private Billing billing = null;


    /**
     * This function is used to determine the lifecycle change of app, if it has come back in
     * foeground again.
     */
    private void determineForegroundStatus() {
        // Only the first resume after entering the background runs onEnterForeground; later
        // resumes find the flag false and skip it.
        if (applicationBackgrounded.get()) {
            onEnterForeground();
            applicationBackgrounded.set(false);
        }
    }

    /**
     * This function is used to determine the lifecycle change of app, if it is in background
     * now.
     */

    private void determineBackgroundStatus() {
        // The check runs after the delay. If another activity resumed meanwhile, the reference is
        // set again and no background transition happens.
        new Handler().postDelayed(() -> {
            if (!applicationBackgrounded.get() && currentActivityReference == null) {
                applicationBackgrounded.set(true);
                onEnterBackground();
            }
        }, INTERVAL_BACKGROUND_STATE_CHANGE);
    }

    private void onEnterForeground() {
        Log.e(TAG, "onEnterForeground called");
        // onActivityResumed set the reference just before this, so get() returns the activity that
        // has just resumed.
        billing = new Billing(currentActivityReference.get());
        billing.checkPurchase();
    }

    private void onEnterBackground() {
        Log.d(TAG, "onEnterBackgroundCalled");
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e(TAG, "onActivityCreated: " + activity.getLocalClassName());
        count++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e(TAG, "onActivityStarted: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e(TAG, "onActivityResumed: " + activity.getLocalClassName());
        currentActivityReference = new WeakReference<>(activity);
        determineForegroundStatus();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e(TAG, "onActivityPaused: " + activity.getLocalClassName());
        currentActivityReference = null;
        // Billing is ended on every pause but rebuilt only when the app enters the foreground
        // again, so moving between activities leaves it null.
        if (billing != null) {
            billing.end();
        }
        billing = null;
        determineBackgroundStatus();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e(TAG, "onActivityStopped: " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.e(TAG, "onActivitySaveInstanceState: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e(TAG, "onActivityDestroyed: " + activity.getLocalClassName());
        count--;
    }

}
