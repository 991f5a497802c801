/*
 * Login screen that signs the user in with Google or Facebook, or lets them skip. Google sign-in
 * returns through onActivityResult under RC_SIGN_IN, while every other result is handed to the
 * Facebook CallbackManager, whose registered callback fetches the profile via a Graph request.
 * Both paths end in loginWithSocial, which sends the profile to ApiController and, on success,
 * copies tokens and user fields into Session. The doFinish and filePath intent extras, read once
 * in initConfig, decide whether a finished login closes this screen, opens the PDF viewer or opens
 * Home.
 */
package calvetec.pdf.converter.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityMainBinding;
import calvetec.pdf.converter.interfaces.OnUserLoginResponse;
import calvetec.pdf.converter.models.DeviceDetails;
import calvetec.pdf.converter.models.LoginRequest;
import calvetec.pdf.converter.models.LoginResponse;
import calvetec.pdf.converter.models.UserResponse;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FacebookAuthProvider;

import java.util.Arrays;

import org.opencv.android.OpenCVLoader;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Separates the Google result from Facebook's in onActivityResult; any other request code is
     * passed to the Facebook CallbackManager.
     */
    private static final int RC_SIGN_IN = 100;
    private ActivityMainBinding mainBinding;
    private Session session;
    private CustomLoading customLoading;
    /**
     * Set from the filePath extra; when not null, a successful login opens PDFViewerActivity on
     * this file instead of HomeActivity.
     */
    private String pdf_path;
    private String filename;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager mCallbackManager;
    private ApiController controller;
    /**
     * When true, a successful login or a confirmed skip only finishes this activity, returning to
     * whatever screen launched it, instead of starting a new one.
     */
    private boolean doFinish = false;

    static {
        // Runs once when the class is loaded, before any instance exists; the outcome of loading
        // OpenCV is only logged here.
        if (OpenCVLoader.initDebug()) {
            Log.e(TAG, "Opencv initialized");
        } else {
            Log.e(TAG, "Opencv not initialzed");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before inflating so the layout resolves its attributes against it.
        ThemeUtils.setThemeApp(this);
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = mainBinding.getRoot();
        setContentView(view);
        initConfig();
    }

    private void initConfig() {
        this.session = new Session(this);
        this.customLoading = new CustomLoading(this);
        controller = ApiController.getInstance();
        Intent data = getIntent();
        if (data != null) {
            Bundle bundle = data.getExtras();
            // The flag is copied only when present and true, so a missing or false extra leaves
            // doFinish at its default false.
            if (bundle != null && bundle.getBoolean("doFinish"))
                doFinish = bundle.getBoolean("doFinish");
            // fileName is read only when filePath exists, and may itself still be null.
            if (bundle != null && bundle.getString("filePath") != null) {
                pdf_path = getIntent().getExtras().getString("filePath");
                filename = getIntent().getExtras().getString("fileName");
            }
        }
        DeviceDetails deviceDetails = Utils.getDeviceDetails(this);
        session.setDeviceId(deviceDetails.getDeviceId());
        mainBinding.icGoogle.setOnClickListener(this);
        mainBinding.icFacebook.setOnClickListener(this);
        mainBinding.tvSkip.setOnClickListener(this);
        // Created here, before any button can be tapped, because onActivityResult forwards
        // non-Google results to it unconditionally.
        mCallbackManager = CallbackManager.Factory.create();
        // Requests email, profile and an ID token for the app's web client; only email, display
        // name and photo URL are used below.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(getString(R.string.default_web_client_id)).requestProfile().build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the user cancels or sign-in fails; it is only
                // logged, so no loading dialog appears and the user stays on this screen.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    handleGoogleSignIn(account);
                }
            } catch (ApiException e) {
                Log.i("ERROR", e.getMessage());
            }
        } else {
            // The Facebook SDK routes its login result through here to the FacebookCallback
            // registered in faceBookLogin.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleGoogleSignIn(GoogleSignInAccount account) {
        customLoading.setMessage("Signing you in...");
        customLoading.startLoading();
        // A missing photo is sent as an empty string rather than null.
        loginWithSocial(account.getEmail(), account.getDisplayName(), account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "", "google");
    }

    private void handleFacebookAccessToken(AccessToken token) {
        Log.e(TAG, "handleFacebookAccessToken");
        FacebookAuthProvider.getCredential(token.getToken());
        // The Graph "me" request runs asynchronously and its callback receives a JSON object with
        // the fields requested below.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            try {
                Log.e(TAG, String.valueOf(object) + " object");
                String name = "";
                String profile = "";
                String email = "";
                // org.json getString throws when a key is absent, e.g. an account without an
                // email; the inner catch then only prints the trace, so no login request is sent
                // and no loading dialog is shown.
                try {
                    String emailStr = object.getString("email");
                    String nameStr = object.getString("name");
                    String profileStr = object.getJSONObject("picture").getJSONObject("data").getString("url");
                    email += String.valueOf(emailStr);
                    name += String.valueOf(nameStr);
                    profile = profileStr;
                    Log.e(TAG, email + " " + name + " " + profile);
                    customLoading.setMessage("Signing you in...");
                    customLoading.startLoading();
                    loginWithSocial(email, name, profile, "facebook");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Authentication Failed", Toast.LENGTH_SHORT).show();
            }
        });
        Bundle parameters = new Bundle();
        // picture.type(large) is what produces the nested picture.data.url path read in the
        // callback.
        parameters.putString("fields", "id,name,picture.type(large),email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void faceBookLogin() {
        // The login flow starts here, but its result only arrives later through onActivityResult,
        // so the callback registered on the next line is already in place by then.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Toast.makeText(MainActivity.this, "login success", Toast.LENGTH_SHORT).show();
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(MainActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "facebook:onError", error);
            }
        });
    }

    /**
     * Combines the provider profile with the session's FCM token and country code, the build's
     * flavor string and fresh device details into one request.
     */
    private void loginWithSocial(String email, String name, String profile, String loginMethod) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(email);
        loginRequest.setName(name);
        loginRequest.setProfileImage(profile);
        loginRequest.setLoginMethod(loginMethod);
        loginRequest.setFcmToken(session.get_fcmToken());
        loginRequest.setCountry(session.getCountryCode());
        loginRequest.setFlavor(getResources().getString(R.string.flavor));
        loginRequest.setDevice(Utils.getDeviceDetails(this));
        controller.loginUser(loginRequest, new OnUserLoginResponse() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Records a successful sign-in with the provider name before the session is
                // updated.
                Bundle bundle = new Bundle();
                bundle.putString("type", "sign-in");
                bundle.putString("via", loginMethod);
                bundle.putBoolean("success", true);
                AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_LOGIN, bundle);
                session.setIsLoggedIn(true);
                session.setSkippedLogin(false);
                session.setShowRatingHome(false);
                session.setAccessToken(loginResponse.getAccessToken());
                // The stored refresh token is replaced only when the server returns one; otherwise
                // the previous value is kept.
                if (loginResponse.getRefreshToken() != null)
                    session.setRefreshToken(loginResponse.getRefreshToken());
                // Assumes the response carries a user object; each of its fields is copied into
                // the session, including subscriber status and usage counts.
                UserResponse userResponse = loginResponse.getUser();
                session.setCreatedAt(userResponse.getCreatedAt());
                session.setEmail(userResponse.getEmail());
                session.setUserName(userResponse.getName());
                session.setName(userResponse.getName());
                session.setUserId(userResponse.get_id());
                session.setLoginMethod(userResponse.getLoginMethod());
                session.setProfileUrl(userResponse.getProfileImage());
                session.setScannedCount(userResponse.getScannedCount());
                session.setConvertedCount(userResponse.getConvertedCount());
                session.setCountryCode(userResponse.getCountry());
                session.setIsSubscriber(userResponse.isPremiumStatus());
                // The dialog is dismissed before leaving so it is not left attached to a finishing
                // activity.
                customLoading.dismissDialog();
                if (doFinish) finish();
                else {
                    Intent intentHome;
                    if (pdf_path != null) {
                        intentHome = new Intent(MainActivity.this, PDFViewerActivity.class);
                        intentHome.putExtra("filePath", pdf_path);
                        intentHome.putExtra("fileName", filename);
                    } else
                        intentHome = new Intent(MainActivity.this, HomeActivity.class);
                    // NEW_TASK with CLEAR_TOP makes an existing copy of the target in the back
                    // stack come to the front, with the screens above it removed.
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Of the two setResult calls, the later one wins, so a caller that started
                    // this screen for a result receives RESULT_OK with this intent.
                    setResult(5678, intentHome);
                    setResult(Activity.RESULT_OK, intentHome);
                    startActivity(intentHome);
                    finish();
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "Login Failed: " + errorCode + " " + errorMessage);
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "sign-in");
                bundle1.putString("via", loginMethod);
                bundle1.putBoolean("success", false);
                AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_LOGIN, bundle1);
                customLoading.dismissDialog();
                mGoogleSignInClient.signOut();
                LoginManager.getInstance().logOut();
                Toast.makeText(MainActivity.this, "Something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three buttons share this listener; each view id maps to one sign-in path.
        int id = v.getId();
        if (id == R.id.ic_google) {
            signIn();
        } else if (id == R.id.ic_facebook) {
            faceBookLogin();
        } else if (id == R.id.tv_skip) {
            skipLogin();
        }
    }


    /**
     * Shows a confirmation sheet; the chosen option is handled in the lambda after the sheet
     * returns it.
     */
    private void skipLogin() {
        BottomSheetConfirmExit bottomSheetSkipLogin = new BottomSheetConfirmExit(choice -> {
            // Choice 1 takes the skip path: the session is marked as skipped and not logged in,
            // and the stored name, email and profile URL are blanked.
            if (choice == 1) {
                session.setSkippedLogin(true);
                session.setIsLoggedIn(false);
                session.setUserName("");
                session.setEmail("");
                session.setName("");
                session.setProfileUrl("");
                if (doFinish) {
                    finish();
                } else {
                    Intent intentHome = new Intent(MainActivity.this, HomeActivity.class);
                    startActivity(intentHome);
                    intentHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // finishAffinity finishes this activity together with the ones below it in the
                    // task, so the newly started Home screen is left as the root.
                    finishAffinity();
                }
            } else {
                // Any other choice, such as cancelling, clears the skipped flag and leaves the
                // user on this screen.
                session.setSkippedLogin(false);
            }
        });
        // These arguments supply the sheet's header and button labels and hide its sub text.
        Bundle bundle = new Bundle();
        bundle.putString("header", "Are you sure you want to skip?");
        bundle.putString("confirm_text", "Skip Now");
        bundle.putString("cancel_text", "Cancel");
        bundle.putBoolean("hide_sub_text", true);
        bottomSheetSkipLogin.setArguments(bundle);
        bottomSheetSkipLogin.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_SKIP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login call may still be pending when the activity is destroyed; the dialog is
        // dismissed so its window does not outlive the activity.
        if (customLoading != null) customLoading.dismissDialog();
    }
}
