/*
 * Runs the app's home screen: a bottom app bar with files and profile buttons plus a camera
 * button, which swap three fragments into one frame layout. onCreate inflates the layout, tints
 * the bar, then calls initConfig. initConfig picks the starting tab from the session's first-time
 * flag and, for non-subscribers, loads an exit interstitial and may open a login or subscription
 * screen. It also pulls remote config values into the session and sends the country code to the
 * server. currentTab and currentFragment record the shown tab, and onClick and dispatchKeyEvent
 * read them to either switch fragments or pass a capture request to the registered camera
 * callback.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.databinding.ActivityHomeBinding;
import calvetec.pdf.converter.interfaces.OnUserUpdateCallback;
import calvetec.pdf.converter.models.UpdateRequest;
import calvetec.pdf.converter.models.UpdateUserRequest;
import calvetec.pdf.converter.models.UpdateUserResponse;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.fragments.CameraFragment;
import calvetec.pdf.converter.ui.fragments.FilesHistoryFragment;
import calvetec.pdf.converter.ui.fragments.ProfileFragment;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.ZackModz.dialog.dlg;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import org.json.JSONObject;
import org.opencv.android.OpenCVLoader;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "HomeActivity";

    static {
        // The static block runs once when the class loads, before any instance exists. Both
        // outcomes of initDebug are only logged, so the activity starts even if OpenCV fails to
        // load.
        if (OpenCVLoader.initDebug()) {
            Log.e(TAG, "Success");
        } else {
            Log.e(TAG, "error");
        }
    }

    private ActivityHomeBinding homeBinding;
    /**
     * Tab index: 0 camera, 1 files, 2 profile. Being static, it outlives an instance, but
     * initConfig assigns it on every create.
     */
    private static int currentTab = 0;
    /**
     * The fragment most recently passed to changeFragment. dispatchKeyEvent checks its type to
     * decide whether volume keys trigger a capture.
     */
    private Fragment currentFragment;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    /**
     * Set only through setCameraActionInterface. It is called when the camera button is pressed
     * while the camera tab is shown, and on volume-key capture.
     */
    private cameraActionInterface cameraActionInterface;
    /**
     * Stays null for subscribers. onBackPressed and the exit-sheet callback check for null before
     * using it.
     */
    private InterstitialAd mInterstitialAd;
    //remote config instance
    private FirebaseRemoteConfig mRemoteConfig;
    private Session session;
    /**
     * Read once in initConfig. Each styling branch compares it with THEME_LIGHT to choose between
     * the light and the default icon and color sets.
     */
    private int theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dlg.Show(this);
        super.onCreate(savedInstanceState);
        //set theme
        ThemeUtils.setThemeApp(this);
        homeBinding = ActivityHomeBinding.inflate(getLayoutInflater());
        View view = homeBinding.getRoot();
        setContentView(view);
        // Uses findViewById, so it must run after setContentView has attached the inflated layout.
        makeBottomAppBarRound();
        // Must follow inflation, because initConfig restyles views through homeBinding.
        initConfig();
    }

    //adsize for banner
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp and truncates it. For example, 1080 px at
        // density 2.625 gives 411, so the banner is 411 by 50 dp.
        int adWidth = (int) (widthPixels / density);

        // Get ad size for the screen width.
        return new AdSize(adWidth, 50);
    }

    /**
     * Ordering matters here. session and theme must be set before any styling. isFirstTime is read
     * twice (for the login prompt and the start tab) before being cleared. The exit sheet is
     * created last.
     */
    private void initConfig() {
        session = new Session(this);
        theme = ThemeUtils.getTheme(this);
        changeTheme();
        // Subscribers get neither the exit interstitial nor the login or subscription prompt.
        if(!session.getIsSubscriber()) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.exitInterstitial));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {

                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    super.onAdOpened();
                }

                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    super.onAdClicked();
                }

                public void onAdLoaded() {
                    // Code to be executed when an ad request is successfully completed.
                    super.onAdLoaded();
                }

                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // Code to be executed when an ad request is unsuccessful.
                    super.onAdFailedToLoad(errorCode);
                    Log.e(TAG, "onAdFailedToLoad" + errorCode.getMessage());
                }

                // Shows the exit confirmation once the interstitial closes. The isAdded check
                // stops a second copy from being shown over one already attached.
                public void onAdClosed() {
                    // After the ad is closed, ask the user to confirm exit
                    if (bottomSheetConfirmExit != null && !bottomSheetConfirmExit.isAdded()) {
                        bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
                    }
                }
            });
            // showLoginSub acts as a one-shot flag: it is cleared below whichever branch runs. A
            // logged-in user goes straight to the subscription screen. A logged-out user who is
            // past the first run is sent to MainActivity to log in, and the result comes back
            // under REQ_LOGIN. On the first run nothing opens.
            if (session.getShowLoginSub()) {
                if (session.getIsLoggedIn()) {
                    //If user is already logged in, open the subscription activity
                    Intent intent = new Intent(this, SubscriptionActivity.class);
                    startActivity(intent);
                } else if (!session.getIsFirstTime()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("doFinish", true);
                    startActivityForResult(intent, Constants.REQ_LOGIN);
                }
            }
            session.setShowLoginSub(false);
        }

        // The first run opens the camera tab. Later launches open the files tab, with the files
        // button highlighted using the same styling as the files case in onClick.
        if (session.getIsFirstTime()) {
            currentTab = 0;
            currentFragment = CameraFragment.getInstance();
            changeFragment(currentFragment, Constants.FragmentTags.FRAGMENT_CAMERA_TAG, 0);
        } else {
            if (theme == Constants.Themes.THEME_LIGHT) {
                homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn_inactive_light);
                homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.btn_green_dark));
                homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_active_light, 0, 0);
                homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive_light, 0, 0);
                homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
            } else {
                homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn_inactive);
                homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.bottomAppBarChecked));
                homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_active, 0, 0);
                homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive, 0, 0);
                homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.myColorAccent));
            }
            currentTab = 1;
            currentFragment = FilesHistoryFragment.getInstance();
            changeFragment(currentFragment, Constants.FragmentTags.FRAGMENT_FILES_TAG, 1);
        }

        // Cleared only after both checks above have read it, so the first-run behavior happens
        // just once.
        session.setIsFirstTime(false);
        //set listeners for views
        homeBinding.bottomNavActionFiles.setOnClickListener(this);
        homeBinding.bottomNavActionProfile.setOnClickListener(this);
        homeBinding.fabCamera.setOnClickListener(this);
        // Both calls start asynchronous work. Their results are only logged or stored in the
        // session and do not affect the screen built here.
        fetchRemoteConfig();
        updateUserLocation();
        Log.e("RATING", session.showRating() + " rating");
        // Option 1 closes the activity. Any other option reloads the interstitial so the next back
        // press has a fresh ad to show; a non-subscriber's ad must be loaded again after it has
        // been shown.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(option -> {
            if (option == 1) {
                finish();
            } else {
                if (mInterstitialAd != null) {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("header", "Exit App ? ");
        bundle.putString("confirm_text", "Exit");
        bundle.putString("cancel_text", "Not Now");
        // A non-cancelable DialogFragment ignores back presses and outside taps, so the user has
        // to pick one of the two options.
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(bundle);
    }

    /**
     * Only the light theme is adjusted here, setting both nav buttons to their inactive light
     * look. Under the default theme the views keep whatever they had. The tab setup in initConfig
     * runs afterwards and can override these values.
     */
    private void changeTheme() {
        if (theme == Constants.Themes.THEME_LIGHT) {
            homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
            homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_inactive_light, 0, 0);
            homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive_light, 0, 0);
            homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
        }
    }

    /**
     * Sends only the session's country code, authorized with the stored access token as a bearer
     * token. It runs on every create, and a failure is only logged, with no retry.
     */
    private void updateUserLocation(){
        ApiController apiController = ApiController.getInstance();
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setCountry(session.getCountryCode());
        updateUserRequest.setUpdateRequest(updateRequest);
        apiController.updateUser(updateUserRequest, "Bearer "+session.getAccessToken(), new OnUserUpdateCallback() {
            @Override
            public void onSuccess(UpdateUserResponse updateUserResponse) {
                Log.e(TAG, "Country name update successful");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, "Error updating country name: "+errorCode+" "+errorMsg);
            }
        });
    }

    /**
     * A zero minimum fetch interval means every create fetches fresh values, with the XML resource
     * supplying defaults. On success, the model name, privacy policy and filter order are copied
     * into the session as strings. If the fetch fails, nothing is written and the session keeps
     * its earlier values.
     */
    private void fetchRemoteConfig() {
        //Get Instance of remote Config
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build();
        //no minimum interval between fetches
        mRemoteConfig.setConfigSettingsAsync(configSettings);
        mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                session.setModelName(mRemoteConfig.getString(Constants.KEY_MODEL_NAME));
                session.setPrivacyPolicy(mRemoteConfig.getString(Constants.KEY_PRIVACY_POLICY));
                session.setFiltersOrder(mRemoteConfig.getString(Constants.KEY_FILTERS));
                try {
                    // The rating value must be a JSON object with an integer "threshold". For
                    // example, {"threshold": 3} stores 3, while a missing key or unparsable text
                    // stores 4.
                    JSONObject ratingThresholdJSON = new JSONObject(mRemoteConfig.getString(Constants.KEY_RATING_THRESH));
                    session.setRatingThreshold(ratingThresholdJSON.getInt("threshold"));
                } catch (Exception e) {
                    e.printStackTrace();
                    session.setRatingThreshold(4);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (action == KeyEvent.ACTION_DOWN) {
                // session is assigned in initConfig, so key events arriving before that point fall
                // through to default handling.
                if (session != null) {
                    if (session.getCaptureWithVol()) {
                        if (currentFragment instanceof CameraFragment) {
                            cameraActionInterface.onCameraClicked();
                            return true;
                        } else {
                            return super.dispatchKeyEvent(event);
                        }
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                } else {
                    return super.dispatchKeyEvent(event);
                }

            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The theme is read directly rather than from the theme field, because that field is only
     * assigned later in initConfig. The cast relies on the BottomAppBar's background being a
     * MaterialShapeDrawable.
     */
    private void makeBottomAppBarRound() {
        BottomAppBar bottomAppBar = findViewById(R.id.bottom_app_bar);
        MaterialShapeDrawable background = (MaterialShapeDrawable) bottomAppBar.getBackground();
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            background.setTint(ContextCompat.getColor(this, R.color.bottomAppBar_light));
        } else {
            background.setTint(ContextCompat.getColor(this, R.color.bottomAppBar));
        }
    }

    /**
     * replace removes any fragment in home_frameLayout and adds the new one under the given tag.
     * commit is asynchronous, so the swap happens after this method returns.
     */
    private void changeFragment(Fragment newFragment, String fragmentTag, int tabNumber) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.home_frameLayout, newFragment, fragmentTag);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_nav_action_files:
                // Highlights files and dims profile and the camera button in the current theme's
                // colors, then swaps in the files fragment.
                if (currentTab != 1) {
                    currentFragment = FilesHistoryFragment.getInstance();
                    if (theme == Constants.Themes.THEME_LIGHT) {
                        homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn_inactive_light);
                        homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.btn_green_dark));
                        homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_active_light, 0, 0);
                        homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive_light, 0, 0);
                        homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
                    } else {
                        homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn_inactive);
                        homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.bottomAppBarChecked));
                        homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_active, 0, 0);
                        homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive, 0, 0);
                        homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.myColorAccent));
                    }

                    changeFragment(currentFragment, Constants.FragmentTags.FRAGMENT_FILES_TAG, 1);
                    currentTab = 1;
                }
                break;

            case R.id.bottom_nav_action_profile:
                // Mirrors the files case with the roles reversed: profile is highlighted and files
                // is dimmed.
                if (currentTab != 2) {
                    currentFragment = ProfileFragment.getInstance();
                    if (theme == Constants.Themes.THEME_LIGHT) {
                        homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn_inactive_light);
                        homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
                        homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_inactive_light, 0, 0);
                        homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_active_light, 0, 0);
                        homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.bottomAppBarChecked));
                    } else {
                        homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn_inactive);
                        homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.myColorAccent));
                        homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_inactive, 0, 0);
                        homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_active, 0, 0);
                        homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.bottomAppBarChecked));
                    }
                    changeFragment(currentFragment, Constants.FragmentTags.FRAGMENT_PROFILE_TAG, 2);
                    currentTab = 2;
                }
                break;

            case R.id.fab_camera:
                // Switching to the camera uses the active camera icon and dims both nav buttons in
                // the current theme's colors.
                if (currentTab != 0) {
                    currentFragment = CameraFragment.getInstance();
                    homeBinding.fabCamera.setImageResource(R.drawable.ic_camera_btn);
                    if (theme == Constants.Themes.THEME_LIGHT) {
                        homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
                        homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.primaryTextColor_light_50));
                        homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_inactive_light, 0, 0);
                        homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive_light, 0, 0);
                    } else {
                        homeBinding.bottomNavActionFiles.setTextColor(getResources().getColor(R.color.myColorAccent));
                        homeBinding.bottomNavActionProfile.setTextColor(getResources().getColor(R.color.myColorAccent));
                        homeBinding.bottomNavActionFiles.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_files_inactive, 0, 0);
                        homeBinding.bottomNavActionProfile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_nav_profile_inactive, 0, 0);
                    }
                    changeFragment(currentFragment, Constants.FragmentTags.FRAGMENT_CAMERA_TAG, 0);
                    currentTab = 0;
                } else {
                    // Depends on the camera fragment having registered itself through
                    // setCameraActionInterface.
                    cameraActionInterface.onCameraClicked();
                }
                break;
        }
    }

    /**
     * Replaces any previously registered callback. Only the latest registration receives capture
     * requests.
     */
    public void setCameraActionInterface(cameraActionInterface cameraActionInterface) {
        this.cameraActionInterface = cameraActionInterface;
    }

    public interface cameraActionInterface {
        void onCameraClicked();
    }

    private void setFrameMargin() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) homeBinding.homeFrameLayout.getLayoutParams();
        // Adds a bottom margin of 60 dp, converted to pixels through Utils, and pins the frame to
        // the top.
        params.setMargins(0, 0, 0, Utils.dpToPx(this, 60));
        params.gravity = Gravity.TOP;
        homeBinding.homeFrameLayout.setLayoutParams(params);
    }

    private void unsetFrameMargin() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) homeBinding.homeFrameLayout.getLayoutParams();
        // Resets every margin to zero but leaves the gravity as it was.
        params.setMargins(0, 0, 0, 0);
        homeBinding.homeFrameLayout.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQ_EXIT_ACTIVITY closes this activity, whatever the result code.
        if (requestCode == Constants.REQ_EXIT_ACTIVITY) {
            finish();
        } else if (requestCode == Constants.REQ_LOGIN) {
            // Only the REQ_LOGIN request from initConfig gets here. Without a login the user just
            // stays on the home screen.
            if (session.getIsLoggedIn()) {
                Intent intent = new Intent(this, SubscriptionActivity.class);
                startActivity(intent);
            }
        } else {
            // Every other request code is forwarded to each fragment attached to the support
            // fragment manager, so a fragment that started the request can handle its own result.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to every attached fragment the same way, since the
        // request may have come from any of them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (bottomSheetConfirmExit != null && !bottomSheetConfirmExit.isAdded()) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        }
    }
}
