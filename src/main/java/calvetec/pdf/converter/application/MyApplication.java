package calvetec.pdf.converter.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.scanner.Classifier;

import org.opencv.android.InstallCallbackInterface;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

/**
 * MyApplication class is responsible for implementing custom functionality for the application
 * objects. The app process is started, when application class is instantiated, first of all.
 * Basic setup required for the app is performs in the application class. Apart from that, some
 * global objects or functions can be put in Application class.
 */

public class MyApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MyApplication mInstance;
    /**
     * Null until setClassifier is called, and reachable both directly and through the accessors.
     */
    public Classifier classifier;

    /**
     * This function is responsible for returning the Application instant for the application.
     *
     * @return: Application instance object
     */
    public static MyApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code run during the setup below can already reach getInstance.
        mInstance = this;

        // Must run before any logEventFirebase call, otherwise those events are dropped.
        AnalyticsManager.initialize(this);

        // One tracker receives callbacks for every activity in this process.
        registerActivityLifecycleCallbacks(new AppLifeCycleTracker());

        // initDebug loads the OpenCV libraries packaged with the app. If that fails, initAsync
        // asks the separate OpenCV Manager for version 4.1.0, and the result arrives later and is
        // only logged, so OpenCV may not be ready when onCreate returns.
        if (!OpenCVLoader.initDebug()) {
            Log.e("OPENCV ", "Error loading opencv");
            OpenCVLoader.initAsync("4.1.0", this, new LoaderCallbackInterface() {
                @Override
                public void onManagerConnected(int status) {
                    Log.e("OPENCV", String.valueOf(status));
                }

                @Override
                public void onPackageInstall(int operation, InstallCallbackInterface callback) {

                }
            });
        } else {
            Log.e("OPENCV", "SUCCESSFUL");
        }
    }

    public Classifier getClassifier() {
        return classifier;
    }

    public void setClassifier(Classifier classifier) {
        this.classifier = classifier;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clears the static reference, so getInstance returns null afterwards.
        if (mInstance != null) {
            mInstance = null;
        }
    }
}
