// Replacement for OpenCV's org.opencv.android.OpenCVLoader: loads the native library that
// org.openpnp:opencv ships for this machine (nu.pattern.OpenCV.loadLocally).
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";

    public static boolean initDebug() {
        try {
            nu.pattern.OpenCV.loadLocally();
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "OpenCV native library not loaded", t);
            return false;
        }
    }

    /** There is no OpenCV Manager here: it tries the local library and reports the outcome. */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        callback.onManagerConnected(initDebug() ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return true;
    }
}
