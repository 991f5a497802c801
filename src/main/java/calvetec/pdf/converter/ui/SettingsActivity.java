/*
 * Shows the settings screen: it routes to profile editing, the privacy policy and login, lets the
 * user pick a default folder through FileExplorerActivity, and signs the user out of each
 * provider. initConfig wires the click handlers after the binding is inflated, and the Session
 * login flag decides whether a row opens its screen or sends the user to MainActivity. A folder
 * pick comes back through onActivityResult, which updates both the label and the Session. Logout
 * clears Session fields and revokes Facebook, then waits for Google sign-out before signing out of
 * Firebase and restarting MainActivity in a fresh task.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivitySettingsBinding;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity {
    private ActivitySettingsBinding settingsBinding;
    private Session session;
    /**
     * Theme id read from ThemeUtils in initConfig; changeTheme compares it with
     * Constants.Themes.THEME_LIGHT.
     */
    private int theme;
    /**
     * Progress dialog shown during logout, kept as a field so onDestroy can dismiss it if the
     * activity dies mid sign-out.
     */
    private CustomLoading customLoading;
    /**
     * Current default folder path; it starts from Utils.getDefaultDirectory and is replaced when a
     * folder pick comes back.
     */
    private String default_dir;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app theme is applied before inflation so the inflated views, and the attributes
        // changeTheme resolves, use it.
        ThemeUtils.setThemeApp(this);
        settingsBinding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(settingsBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        theme = ThemeUtils.getTheme(this);
        changeTheme();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        default_dir = Utils.getDefaultDirectory(this);
        settingsBinding.tvFolderPath.setText(default_dir);
        // When nobody is signed in, the logout row doubles as a login entry; its click handler
        // below checks the same flag.
        if (!session.getIsLoggedIn()) {
            settingsBinding.tvLogout.setText("Login");
        }
        // The login flag is read at click time rather than once here.
        settingsBinding.rlEditProfile.setOnClickListener(view -> {
            if (session.getIsLoggedIn()) {
                startActivity(new Intent(SettingsActivity.this, EditProfileActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                startActivity(new Intent(SettingsActivity.this, MainActivity.class));
            }
        });
        settingsBinding.rlPrivacyPolicy.setOnClickListener(view -> {
            startActivity(new Intent(SettingsActivity.this, PrivacyPolicyActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        settingsBinding.rlLogout.setOnClickListener(view -> {
            if (session.getIsLoggedIn()) {
                logout();
            } else {
                startActivity(new Intent(SettingsActivity.this, MainActivity.class));
            }
        });
        settingsBinding.btnBack.setOnClickListener(view -> {
            finish();
        });
        settingsBinding.rlDefaultFolder.setOnClickListener(view -> {
            selectDefaultDir();
        });
    }

    private void changeTheme() {
        // Only the light theme is tinted here; other themes keep the colors from the layout.
        if (theme == Constants.Themes.THEME_LIGHT) {
            // One TypedValue is reused: each resolveAttribute overwrites it, so its data is copied
            // into a local right after each call.
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            @ColorInt int iconTint = typedValue.data;
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int primaryTextColor = typedValue.data;
            // MULTIPLY blends the tint with the icon pixels, so a white icon takes on the tint
            // color.
            settingsBinding.icEditProfile.setColorFilter(iconTint, PorterDuff.Mode.MULTIPLY);
            settingsBinding.icPrivacyPolicy.setColorFilter(iconTint, PorterDuff.Mode.MULTIPLY);
            settingsBinding.icDefaultFolder.setColorFilter(iconTint, PorterDuff.Mode.MULTIPLY);
            settingsBinding.btnBack.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            settingsBinding.rlLogout.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_green_dark));
        }
    }

    private void selectDefaultDir() {
        Intent i = new Intent(SettingsActivity.this, FileExplorerActivity.class);
        // Asks the explorer for a single directory; the chosen path comes back under "filePaths"
        // with request code REQ_PICK_DIR.
        i.putExtra("pick_type", Constants.PICK_DIR);
        i.putExtra("selectMultiple", false);
        startActivityForResult(i, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_DIR) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Only the first entry is used, since the picker was opened with
                    // selectMultiple set to false.
                    ArrayList<String> filePaths = data.getExtras().getStringArrayList("filePaths");
                    String dir = filePaths.get(0);
                    default_dir = dir;
                    settingsBinding.tvFolderPath.setText(dir);
                    // Saved in Session so the choice outlives this screen; default_dir and the
                    // label hold it only for this one.
                    session.setDefaultDirectory(dir);
                } else {
                    Toast.makeText(SettingsActivity.this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void logout() {
        customLoading.startLoading();
        // Session is reset before any provider sign-out starts, so local state reads as logged out
        // while those calls are pending.
        session.setIsLoggedIn(false);
        session.setName("");
        session.setEmail("");
        session.setAccessToken("");
        session.setRefreshToken("");
        session.setScannedCount(0);
        session.setConvertedCount(0);
        session.setUserName("");
        session.setIsFirstTime(true);
        session.setIsSubscriber(false);
        session.setShowRating(1);
        // A new GoogleSignInClient with the default options plus email is built here just to call
        // signOut on it.
        mAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(SettingsActivity.this, gso);
        // Facebook revocation runs asynchronously and is not awaited; only the Google sign-out
        // gates the navigation below.
        disconnectFromFacebook();
        mGoogleSignInClient.signOut().addOnCompleteListener(SettingsActivity.this, new OnCompleteListener<Void>() {
            // Runs whether the Google task succeeded or failed, so the user leaves this screen
            // either way.
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                customLoading.dismissDialog();
                if (mAuth.getCurrentUser() != null) {
                    mAuth.signOut();
                }
                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back cannot return
                // to screens opened while signed in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends a DELETE to the Graph API /me/permissions/ edge, which revokes the app's permissions,
     * then logs LoginManager out in the response callback. Returns at once when there is no
     * current access token.
     */
    public void disconnectFromFacebook() {
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                response -> LoginManager.getInstance().logOut()).executeAsync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // customLoading is null if onCreate never reached initConfig; dismissing here keeps the
        // dialog from outliving its window.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
