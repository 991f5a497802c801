/*
 * Launch screen that resets per-run state, starts background set-up and routes the user after a
 * fixed delay. onCreate empties the cache directory before initConfig, which resets session flags,
 * prepares an interstitial ad, stores a country code, loads the classifier in the background and
 * refreshes tokens for a logged-in user. The premium-status callback loads the ad for
 * non-subscribers and starts the 3-second timer. When it fires, changeScreen either shows a loaded
 * ad and leaves navigation to onAdClosed, or navigates at once. Both paths pick HomeActivity when
 * login was skipped or the user is logged in, and MainActivity otherwise.
 */
package calvetec.pdf.converter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.controllers.BillingController;
import calvetec.pdf.converter.databinding.ActivitySplashBinding;
import calvetec.pdf.converter.interfaces.OnTokenRefreshCallback;
import calvetec.pdf.converter.interfaces.onGetPremiumStatusListener;
import calvetec.pdf.converter.models.RefreshTokenRequest;
import calvetec.pdf.converter.scanner.Classifier;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;

import org.opencv.android.OpenCVLoader;

public class SplashActivity extends AppCompatActivity {
    private final String TAG = "SplashActivity";
    private ActivitySplashBinding splashBinding;
    /**
     * Posted by startTimer and removed in onDestroy, so a destroyed splash never opens the next
     * screen.
     */
    private Runnable splashRunnable;
    private Handler splashHandler;
    private Session session;
    private InterstitialAd mInterstitialAd;
    /**
     * Asset name handed to the Classifier built in classifierInit.
     */
    private String modelPath = "data.dat";

    static {
        // The static initializer runs once when the class loads, so OpenCV's native library is set
        // up before onCreate; the result is only logged.
        if (OpenCVLoader.initDebug()) {
            Log.e("OPENCV", "Opencv initialized");
        } else {
            Log.e("OPENCV", "Opencv not initialized");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        splashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(splashBinding.getRoot());
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the splash
        // layout can draw under the status and navigation bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Runs before initConfig, so the cache is emptied before classifierInit passes a path
        // under it to the Classifier.
        cleanDir();
        initConfig();
    }

    /**
     * Deletes the contents of the cache path but keeps the directory itself; any exception is
     * printed and ignored so start-up carries on.
     */
    private void cleanDir() {
        try {
            File mCacheDir = new File(Utils.getCachePath(this));
            if (mCacheDir.exists()) {
                // listFiles returns null when the path is not a readable directory, hence the
                // check.
                File[] files = mCacheDir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (file.isDirectory()) {
                            deleteDir(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first: children are removed before dir.delete(), because File.delete fails on a
     * non-empty directory. Failed single deletes are ignored.
     */
    private void deleteDir(File dir) {
        if (dir.exists()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    File file = children[i];
                    if (file.isDirectory()) {
                        deleteDir(file);
                    } else {
                        file.delete();
                    }
                }
            }
            dir.delete();
        }
    }

    private void initConfig() {
        splashHandler = new Handler(Looper.getMainLooper());
        session = new Session(SplashActivity.this);
        // These two flags are reset on every cold start; the rating flag is handled further down.
        session.setShowRatingHome(false);
        session.setShowLoginSub(true);
        // The initialization callback is empty; the ad work below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.splashInterstitial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            // On the ad path, navigation happens only here, after the user dismisses the shown
            // interstitial.
            @Override
            public void onAdClosed() {
                Intent splashIntent;
                if (session.getIsSkippedLogin()) {
                    splashIntent = new Intent(SplashActivity.this, HomeActivity.class);
                } else {
                    if (session.getIsLoggedIn()) {
                        splashIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    } else {
                        splashIntent = new Intent(SplashActivity.this, MainActivity.class);
                    }
                }
                startActivity(splashIntent);
                finish();
            }

            // A load failure only logs; changeScreen then finds the ad not loaded and navigates
            // directly.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.e(TAG, "onAdFailedToLoad " + loadAdError.getMessage());
            }
        });
        // Both outcomes load the ad and start the timer, so a status error still lets the splash
        // advance, using the subscriber flag already in Session.
        BillingController.getInstance().getPremiumStatus(session, new onGetPremiumStatusListener() {
            @Override
            public void onSuccess(boolean isSubscriber) {
                session.setIsSubscriber(isSubscriber);
                loadAd();
                startTimer();
            }

            @Override
            public void onError(String errorMessage) {
                loadAd();
                startTimer();
            }
        });
        // Any stored value other than 2 is reset to 1, while 2 persists across launches: 0 becomes
        // 1, 2 stays 2.
        if (session.showRating() != 2) {
            session.setShowRating(1);
        }
        fetchLocation();
        classifierInit(SplashActivity.this);
        // Runs alongside the timer and is not awaited, so a slow refresh may finish after the next
        // screen has opened.
        if (session.getIsLoggedIn()) {
            RefreshTokenRequest refreshTokenRequest = new RefreshTokenRequest();
            refreshTokenRequest.setRefreshToken(session.getRefreshToken());
            ApiController.getInstance().refreshToken(refreshTokenRequest, new OnTokenRefreshCallback() {
                @Override
                public void onSuccess(String accessToken, String refreshToken) {
                    // Only non-null, non-empty tokens overwrite the stored ones: a response with a
                    // new refresh token and an empty access token updates only the refresh token.
                    if (accessToken != null) {
                        if (accessToken.length() > 0) {
                            session.setAccessToken(accessToken);
                        }
                    }
                    if (refreshToken != null) {
                        if (refreshToken.length() > 0) {
                            session.setRefreshToken(refreshToken);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    Log.e(TAG, errorMessage);
                }
            });
        }
    }

    private void loadAd() {
        // Subscribers never request an ad, so isLoaded stays false and changeScreen navigates
        // without showing one.
        if (!session.getIsSubscriber()) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Stores the first non-empty value of SIM country, network country and locale country; if all
     * are empty, the stored country code is left as it was.
     */
    private void fetchLocation() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = tm.getSimCountryIso();
        if (simCountry != null && simCountry.length() > 0) {
            session.setCountryCode(simCountry);
            Log.e("SplashActivity", simCountry);
        } else {
            String networkCountry = tm.getNetworkCountryIso();
            if (networkCountry != null && networkCountry.length() > 0) {
                session.setCountryCode(networkCountry);
                Log.e("SplashActivity", networkCountry);
            } else {
                String country = getResources().getConfiguration().locale.getCountry();
                if (country.length() > 0) {
                    session.setCountryCode(country);
                    Log.e("SplashActivity", country);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashHandler != null && splashRunnable != null) {
            splashHandler.removeCallbacks(splashRunnable);
        }
    }

    private void startTimer() {
        splashRunnable = new Runnable() {
            @Override
            public void run() {
                changeScreen();
            }
        };
        // The three seconds count from when premium status returns, not from onCreate.
        splashHandler.postDelayed(splashRunnable, 3000L);
    }

    private void changeScreen() {
        // A loaded ad is shown and navigation waits for onAdClosed; otherwise the same routing
        // rule as onAdClosed runs now.
        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Intent splashIntent;
                if (session.getIsSkippedLogin()) {
                    splashIntent = new Intent(SplashActivity.this, HomeActivity.class);
                } else {
                    if (session.getIsLoggedIn()) {
                        splashIntent = new Intent(SplashActivity.this, HomeActivity.class);
                    } else {
                        splashIntent = new Intent(SplashActivity.this, MainActivity.class);
                    }
                }
                startActivity(splashIntent);
                finish();
            }
        } else {
            Intent splashIntent;
            if (session.getIsSkippedLogin()) {
                splashIntent = new Intent(SplashActivity.this, HomeActivity.class);
            } else {
                if (session.getIsLoggedIn()) {
                    splashIntent = new Intent(SplashActivity.this, HomeActivity.class);
                } else {
                    splashIntent = new Intent(SplashActivity.this, MainActivity.class);
                }
            }
            startActivity(splashIntent);
            finish();
        }
    }

    /**
     * Builds the classifier on an AsyncTask background thread and hands it to MyApplication on the
     * main thread. If construction throws, the exception is printed and null is stored.
     */
    public void classifierInit(Context context) {
        class ClassifierInit extends AsyncTask<String, Void, Classifier> {
            Classifier classifier = null;

            @Override
            protected Classifier doInBackground(String... aVoid) {
                try {
                    // The model is read from assets under modelPath; the second path lies in the
                    // cache directory that cleanDir emptied.
                    classifier = new Classifier(context.getAssets(), modelPath, Utils.getCachePath(SplashActivity.this) + "/d_data.dat");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return classifier;
            }

            @Override
            protected void onPostExecute(Classifier classifier) {
                // onPostExecute runs on the main thread, so the application's classifier is set
                // from there even if the splash has already moved on.
                MyApplication.getInstance().setClassifier(classifier);
                Log.e("MODEL", "Classifier initialized");
            }
        }
        ClassifierInit classifierInit = new ClassifierInit();
        classifierInit.execute();
    }
}
