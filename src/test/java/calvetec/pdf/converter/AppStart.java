package calvetec.pdf.converter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;
import calvetec.pdf.converter.services.FirebaseMessagingService;

/**
 * The README's start command, a run and not an assertion test (surefire runs it only when named with
 * -Dtest=AppStart). It starts the backend stand-in on this machine, resolves the launcher activity from the
 * manifest, starts it as the launcher would, lets its timers pass and follows every screen the app starts,
 * printing each one, then the visible texts of the last screen. With -Dstart.taps=id1,id2,... it taps those
 * views (on the screen, or on the sheet or dialog showing over it) one after the other, as a user would ("back"
 * presses the back key); the user allows the permissions the app asks for, and a screen of another app that the
 * app starts for a result (the sign-in stand-in's) answers OK.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private Activity screen;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        // The device's memory (Robolectric reports none), which the login sends with the device details.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The messaging stand-in hands its token to the app's service when the system creates it.
        Robolectric.buildService(FirebaseMessagingService.class).create();
        follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        String taps = System.getProperty("start.taps", "");
        for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
            if (name.trim().equals("back")) {
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                shadowOf(Looper.getMainLooper()).idle();
                while (screens.size() > 1 && screens.peek().isFinishing()) {
                    screens.pop();
                    screen = screens.peek();
                    System.out.println("back to: " + screen.getClass().getSimpleName());
                }
                follow(next());
                continue;
            }
            View view = find(app.getResources().getIdentifier(name.trim(), "id", app.getPackageName()));
            System.out.println("tap: " + name.trim() + (view == null ? " (not shown)" : ""));
            if (view != null) {
                view.performClick();
                follow(next());
            }
        }
        System.out.println("texts on " + screen.getClass().getSimpleName() + ":");
        Dialog dialog = ShadowDialog.getLatestDialog();
        printTexts(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView());
        BackendServer.stop();
    }

    /** Starts each screen the app starts, until none follows. */
    private void follow(Intent intent) throws Exception {
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            screens.push(screen);
            System.out.println("screen: " + type.getSimpleName());
            intent = next();
        }
    }

    /** Lets time pass until the screen starts one of the app's screens; another app's screen answers OK. */
    private Intent next() throws Exception {
        for (int waited = 0; waited < 10; waited++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
            Intent intent = forResult != null ? forResult.intent : shadowOf(screen).getNextStartedActivity();
            if (intent != null && forResult != null) {
                shadowOf(screen).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() == null) {
                System.out.println("another app answers " + intent.getAction());
                shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, intent);
            } else if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    private View find(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : screen.findViewById(id);
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
