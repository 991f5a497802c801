package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.services.FirebaseMessagingService;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.fragments.CameraFragment;
import calvetec.pdf.converter.ui.fragments.FilesHistoryFragment;
import calvetec.pdf.converter.ui.fragments.ProfileFragment;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

/**
 * The start of the app: Splash routing, sign-in with Google or Facebook, no account, skip, Home's
 * three tabs, exit and the push token, each from the screen that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String[] SIGNIN = {"signin.email", "signin.name", "signin.id", "signin.token",
            "signin.photo", "messaging.token"};

    private Session session;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        session = new Session(RuntimeEnvironment.getApplication());
        // A device reports its RAM; Robolectric reports 0, and the login's RAM share would be NaN,
        // which JSON cannot carry.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        for (String property : SIGNIN) {
            System.clearProperty(property);
        }
    }

    /** Lets the main looper's clock run (timers) until the activity starts another one. */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        TestUtil.waitUntil("a started activity", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Splash as the launcher starts it, then the screen its timer routes to. */
    private static Intent fromSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    private static <T extends AppCompatActivity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks Google; the sign-in screen (which nothing here answers) hands its intent back as the result. */
    private static void signInWithGoogle(MainActivity main, int resultCode) {
        click(main, R.id.ic_google);
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(signIn, resultCode, signIn);
    }

    /** The confirm sheet shown (it removes itself before showing, which clears its tag). */
    private static BottomSheetConfirmExit confirmSheet(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetConfirmExit && fragment.isAdded()) {
                return (BottomSheetConfirmExit) fragment;
            }
        }
        return null;
    }

    private static Fragment fragment(AppCompatActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void splashCleansCacheAndRoutesFirstRunToMainThenHomeOnceSkippedOrSignedIn() throws Exception {
        File cached = new File(Utils.getCachePath(RuntimeEnvironment.getApplication()), "old/page.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        assertEquals(MainActivity.class.getName(), fromSplash().getComponent().getClassName());
        assertFalse(cached.exists());
        assertFalse(cached.getParentFile().exists());

        session.setSkippedLogin(true);
        assertEquals(HomeActivity.class.getName(), fromSplash().getComponent().getClassName());

        // Signed in: the splash asks the backend for premium status, which answers unpaid.
        session.setSkippedLogin(false);
        System.setProperty("signin.email", "ann@example.com");
        MainActivity main = start(MainActivity.class, fromSplash());
        signInWithGoogle(main, Activity.RESULT_OK);
        nextStarted(main);
        session.setIsSubscriber(true);
        assertEquals(HomeActivity.class.getName(), fromSplash().getComponent().getClassName());
        assertFalse(session.getIsSubscriber());
    }

    @Test
    public void googleSignInReachesHomeWithTheUsersNameOnTheProfileTab() throws Exception {
        System.setProperty("signin.email", "ann@example.com");
        System.setProperty("signin.name", "Ann Lee");
        MainActivity main = start(MainActivity.class, fromSplash());
        signInWithGoogle(main, Activity.RESULT_OK);

        HomeActivity home = start(HomeActivity.class, nextStarted(main));
        assertTrue(main.isFinishing());
        assertTrue(session.getIsLoggedIn());
        assertEquals("ann@example.com", session.getEmail());
        assertFalse(session.getAccessToken().isEmpty());
        click(home, R.id.bottom_nav_action_profile);
        ProfileFragment profile = (ProfileFragment) fragment(home, "frag_profile");
        assertEquals("Ann Lee", ((TextView) profile.getView().findViewById(R.id.tv_profile_name)).getText().toString());
        assertEquals("ann@example.com", ((TextView) profile.getView().findViewById(R.id.tv_profile_email)).getText().toString());
    }

    @Test
    public void withNoAccountBothSignInButtonsCancelAndTheScreenStays() throws Exception {
        MainActivity main = start(MainActivity.class, fromSplash());
        signInWithGoogle(main, Activity.RESULT_CANCELED);
        click(main, R.id.ic_facebook);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertFalse(session.getIsLoggedIn());
    }

    @Test
    public void skipAsksForConfirmationThenOpensHome() throws Exception {
        MainActivity main = start(MainActivity.class, fromSplash());
        click(main, R.id.tv_skip);
        BottomSheetConfirmExit sheet = confirmSheet(main);
        assertNotNull(sheet);
        assertEquals("Are you sure you want to skip?",
                ((TextView) sheet.getView().findViewById(R.id.tv_header)).getText().toString());
        sheet.getView().findViewById(R.id.rl_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(session.getIsSkippedLogin());
    }

    @Test
    public void homeOpensOnCameraOnTheFirstRunAndEachTabShowsItsViews() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        session.setSkippedLogin(true);
        HomeActivity home = start(HomeActivity.class, fromSplash());
        assertTrue(fragment(home, "frag_camera") instanceof CameraFragment);
        assertTrue(home.findViewById(R.id.cameraPreview).isShown());

        click(home, R.id.bottom_nav_action_files);
        assertTrue(fragment(home, "frag_file_history") instanceof FilesHistoryFragment);
        assertTrue(home.findViewById(R.id.rv_options).isShown());

        click(home, R.id.bottom_nav_action_profile);
        assertTrue(fragment(home, "frag_profile") instanceof ProfileFragment);
        assertEquals("Guest", ((TextView) home.findViewById(R.id.tv_profile_name)).getText().toString());

        click(home, R.id.fab_camera);
        assertTrue(fragment(home, "frag_camera") instanceof CameraFragment);
        assertNull(fragment(home, "frag_profile"));
    }

    @Test
    public void backOnHomeAsksToExitAndConfirmingFinishes() throws Exception {
        session.setSkippedLogin(true);
        HomeActivity home = start(HomeActivity.class, fromSplash());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        BottomSheetConfirmExit sheet = confirmSheet(home);
        assertNotNull(sheet);
        assertFalse(home.isFinishing());
        View confirm = sheet.getView().findViewById(R.id.rl_confirm);
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushTokenIsStoredAndSentWithTheFacebookLogin() throws Exception {
        System.setProperty("messaging.token", "push-token-1");
        Robolectric.buildService(FirebaseMessagingService.class).create();
        assertEquals("push-token-1", session.get_fcmToken());

        System.setProperty("signin.email", "bo@example.com");
        System.setProperty("signin.name", "Bo");
        MainActivity main = start(MainActivity.class, fromSplash());
        click(main, R.id.ic_facebook);
        assertEquals(HomeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals("Bo", session.getName());
        assertEquals("push-token-1", BackendServer.fcmTokenOf("bo@example.com"));
    }
}
