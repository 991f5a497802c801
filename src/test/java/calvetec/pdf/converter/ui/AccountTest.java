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
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetNoSub;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;

import retrofit2.Retrofit;

/**
 * Subscription, night theme, profile and settings, rating: each from the screen the user reaches it
 * on, signed in through the sign-in stand-ins and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Application app;
    private Session session;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A device has memory; Robolectric's 0 bytes would make the login's RAM share NaN, which
        // Gson refuses to send.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // This machine has no Play Store: binding to its review service fails, as on such a device.
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        session = new Session(app);
    }

    @After
    public void tearDown() throws Exception {
        BillingClient.setTestPurchase(null);
        System.clearProperty("signin.email");
        System.clearProperty("signin.name");
        System.clearProperty("billing.price.yearly");
        BackendServer.stop();
    }

    /** Signs in on MainActivity with the Google or Facebook button; returns the Home it starts. */
    private ActivityController<HomeActivity> signIn(int button, String email, String name) throws Exception {
        System.setProperty("signin.email", email);
        System.setProperty("signin.name", name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        if (button == R.id.ic_google) {
            Intent signInIntent = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(signInIntent, Activity.RESULT_OK, signInIntent);
        }
        TestUtil.waitUntil("sign-in", main::isFinishing);
        Intent home = next(main, HomeActivity.class);
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(HomeActivity.class, home).setup();
    }

    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Follows a started SplashActivity past its premium check and timer to the screen it opens. */
    private static Intent throughSplash(Intent splashIntent) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        TestUtil.waitUntil("splash", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return next(splash, HomeActivity.class);
    }

    private static void openProfile(HomeActivity home) {
        home.findViewById(R.id.bottom_nav_action_profile).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Profile's go-premium row to the subscription screen, with its three plans listed. */
    private static SubscriptionActivity openPlans(HomeActivity home) throws Exception {
        home.findViewById(R.id.rl_go_premium).performClick();
        SubscriptionActivity plans = Robolectric.buildActivity(SubscriptionActivity.class,
                next(home, SubscriptionActivity.class)).setup().get();
        RecyclerView products = plans.findViewById(R.id.rv_products);
        TestUtil.waitUntil("plans", () -> products.getChildCount() == 3);
        return plans;
    }

    private static void buy(SubscriptionActivity plans, int row) {
        ((RecyclerView) plans.findViewById(R.id.rv_products)).getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
        plans.findViewById(R.id.rl_continue).performClick();
    }

    private static Purchase purchase(String sku, String token) throws Exception {
        return new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", token)
                .put("purchaseState", 1).put("acknowledged", false).toString(), "");
    }

    @Test
    public void subscribingWithTheStoreUnpaidEndsInPurchaseFailed() throws Exception {
        System.setProperty("billing.price.yearly", "24");
        HomeActivity home = signIn(R.id.ic_google, "ann@example.com", "Ann").get();
        openProfile(home);
        SubscriptionActivity plans = openPlans(home);
        RecyclerView products = plans.findViewById(R.id.rv_products);
        String[] titles = {"Monthly", "Half Yearly", "Yearly"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) products.getChildAt(i).findViewById(R.id.product_title)).getText().toString());
        }
        View yearly = products.getChildAt(2);
        assertEquals("$24.00 per year", ((TextView) yearly.findViewById(R.id.product_monthly_rate)).getText().toString());
        assertEquals("$0.5 / week", ((TextView) yearly.findViewById(R.id.product_weekly_rate)).getText().toString());

        plans.findViewById(R.id.rl_continue).performClick();
        assertEquals("No Plan selected", ShadowToast.getTextOfLatestToast());

        buy(plans, 2);
        TestUtil.waitUntil("store answer", () -> "Purchase Failed".equals(ShadowToast.getTextOfLatestToast()));
        // A purchase the backend does not verify (a product it does not offer) fails the same way.
        ShadowToast.reset();
        BillingClient.setTestPurchase(purchase("lifetime", "token-x"));
        buy(plans, 0);
        TestUtil.waitUntil("verification", () -> "Purchase Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session.getIsSubscriber());
        assertNull(shadowOf(plans).getNextStartedActivity());
        assertFalse(plans.isFinishing());
    }

    @Test
    public void nightThemeIsForSubscribersOnly() throws Exception {
        HomeActivity home = signIn(R.id.ic_google, "ann@example.com", "Ann").get();
        openProfile(home);
        home.findViewById(R.id.ic_change_theme).performClick();
        ShadowLooper.idleMainLooper();
        Fragment profile = home.getSupportFragmentManager().findFragmentByTag(Constants.FragmentTags.FRAGMENT_PROFILE_TAG);
        // BottomSheetNoSub.show removes itself first, which leaves it shown without its tag.
        BottomSheetNoSub sheet = (BottomSheetNoSub) profile.getChildFragmentManager().getFragments().get(0);
        assertEquals(home.getString(R.string.oops_night_mode_is_premium),
                ((TextView) sheet.requireView().findViewById(R.id.tv_premium)).getText().toString());
        assertEquals(Constants.Themes.THEME_LIGHT, ThemeUtils.getTheme(app));
        sheet.dismiss();

        // The test's own purchase: acknowledged, verified by the backend, then the restart.
        BillingClient.setTestPurchase(purchase("yearly", "token-1"));
        SubscriptionActivity plans = openPlans(home);
        buy(plans, 2);
        TestUtil.waitUntil("restart", () -> shadowOf(plans).peekNextStartedActivity() != null);
        assertEquals("Successfully subscribed to plan", ShadowToast.getTextOfLatestToast());
        assertTrue(session.getIsSubscriber());
        HomeActivity premiumHome = Robolectric.buildActivity(HomeActivity.class,
                throughSplash(next(plans, SplashActivity.class))).setup().get();
        assertTrue("the backend keeps the subscription", session.getIsSubscriber());

        openProfile(premiumHome);
        assertEquals("View Plans", text(premiumHome, R.id.tv_get_premium));
        premiumHome.findViewById(R.id.ic_change_theme).performClick();
        assertEquals(Constants.Themes.THEME_DARK, ThemeUtils.getTheme(app));
        assertTrue(premiumHome.isFinishing());
        HomeActivity nightHome = Robolectric.buildActivity(HomeActivity.class,
                throughSplash(next(premiumHome, SplashActivity.class))).setup().get();
        TypedValue textColor = new TypedValue();
        nightHome.getTheme().resolveAttribute(R.attr.primaryTextColor, textColor, true);
        assertEquals(0xFFFFFFFF, textColor.data);
    }

    @Test
    public void profileSettingsEditPrivacyAndLogout() throws Exception {
        ActivityController<HomeActivity> homeController = signIn(R.id.ic_facebook, "ann@example.com", "Ann");
        HomeActivity home = homeController.get();
        openProfile(home);
        assertEquals("Ann", text(home, R.id.tv_profile_name));
        assertEquals("ann@example.com", text(home, R.id.tv_profile_email));
        assertEquals("0", text(home, R.id.tv_scanned_num));

        home.findViewById(R.id.ic_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                next(home, SettingsActivity.class)).setup().get();
        settings.findViewById(R.id.rl_edit_profile).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                next(settings, EditProfileActivity.class)).setup().get();
        assertEquals("Ann", text(edit, R.id.etv_name));
        ((EditText) edit.findViewById(R.id.etv_name)).setText("Ann Lee");
        edit.findViewById(R.id.rl_save).performClick();
        TestUtil.waitUntil("profile update", edit::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        homeController.pause().resume();
        assertEquals("Ann Lee", text(home, R.id.tv_profile_name));

        settings.findViewById(R.id.rl_privacy_policy).performClick();
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                next(settings, PrivacyPolicyActivity.class)).setup().get();
        assertEquals("https://example.com/privacy",
                shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());

        assertNotNull(AccessToken.getCurrentAccessToken());
        settings.findViewById(R.id.rl_logout).performClick();
        ShadowLooper.idleMainLooper();
        Intent main = next(settings, MainActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertFalse(session.getIsLoggedIn());
        assertEquals("", session.getAccessToken());
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // Signing in again: the name comes back from the backend as it was saved.
        HomeActivity again = signIn(R.id.ic_google, "ann@example.com", "Ann").get();
        openProfile(again);
        assertEquals("Ann Lee", text(again, R.id.tv_profile_name));
    }

    @Test
    public void defaultFolderBecomesTheRootOfOutputs() throws Exception {
        File work = new File(Environment.getExternalStorageDirectory(), "Work");
        assertTrue(work.mkdirs());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.rl_default_folder).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("pick_type", 0));
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, pick).setup().get();
        RecyclerView folders = explorer.findViewById(R.id.rv_files);
        View workRow = null;
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (((TextView) folders.getChildAt(i).findViewById(R.id.tv_folder_name)).getText().toString().equals("Work")) {
                workRow = folders.getChildAt(i);
            }
        }
        workRow.performClick();
        explorer.findViewById(R.id.fab_select).performClick();
        assertTrue(explorer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(explorer).getResultIntent());

        assertEquals(work.getAbsolutePath(), text(settings, R.id.tv_folder_path));
        assertTrue(Utils.getPdfStoragePath(app).startsWith(work.getAbsolutePath() + "/"));
    }

    @Test
    public void guestSeesGuestProfileAndIsSentToSignIn() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openProfile(home);
        assertEquals("Guest", text(home, R.id.tv_profile_name));
        home.findViewById(R.id.rl_go_premium).performClick();
        next(home, MainActivity.class);
        home.findViewById(R.id.ic_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                next(home, SettingsActivity.class)).setup().get();
        assertEquals("Login", text(settings, R.id.tv_logout));
        settings.findViewById(R.id.rl_edit_profile).performClick();
        next(settings, MainActivity.class);
    }

    @Test
    public void ratingAboveThresholdGoesToReviewElseThanks() throws Exception {
        // What Splash (ask for a rating) and a saved scan (show it on the camera tab) leave.
        session.setShowRating(1);
        session.setShowRatingHome(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View card = home.findViewById(R.id.container_rate_us);
        RatingBar stars = home.findViewById(R.id.rating_bar);
        assertEquals(View.VISIBLE, card.getVisibility());
        home.findViewById(R.id.tv_rate_us).performClick();
        assertEquals("Rating invalid", ShadowToast.getTextOfLatestToast());
        stars.setRating(5);
        home.findViewById(R.id.tv_rate_us).performClick();
        // The in-app review cannot bind without the Play Store; the code falls back to the store page.
        TestUtil.waitUntil("review fallback", () -> card.getVisibility() == View.GONE);
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        assertEquals(2, session.showRating());
    }

    @Test
    public void filesCardAndRowThankRatingsNotAboveThreshold() throws Exception {
        session.setShowRating(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_nav_action_files).performClick();
        ShadowLooper.idleMainLooper();
        View card = home.findViewById(R.id.rate_us_container);
        TestUtil.waitUntil("empty files list", () -> card.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.rate_now).performClick();
        assertEquals("Invalid Rating", ShadowToast.getTextOfLatestToast());
        // The remote config default threshold is 4: four stars is not above it.
        ((RatingBar) home.findViewById(R.id.rating_bar_new)).setRating(4);
        home.findViewById(R.id.rate_now).performClick();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, card.getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With entries listed (two folders here), the rating is a row of the list (the second).
        assertTrue(new File(Utils.getPdfStoragePath(app), "Bills").mkdir());
        assertTrue(new File(Utils.getPdfStoragePath(app), "Letters").mkdir());
        session.setShowRating(1);
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_files);
        TestUtil.waitUntil("files list", () -> list.findViewHolderForAdapterPosition(1) != null
                && list.getAdapter().getItemCount() == 3);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        ((RatingBar) row.findViewById(R.id.rating_bar)).setRating(2);
        row.findViewById(R.id.rate_now).performClick();
        assertEquals("Thank you for the feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(0, session.showRating());
    }
}
