package calvetec.pdf.converter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;
import calvetec.pdf.converter.services.FirebaseMessagingService;

/**
 * The README's start command, a run and not an assertion test (surefire runs it only when named with
 * -Dtest=AppStart). It starts the backend stand-in on this machine, resolves the launcher activity from the
 * manifest, starts it as the launcher would, lets its timers pass and follows every screen the app starts,
 * printing each one, then the visible texts of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + BackendServer.start(0));
        Application app = RuntimeEnvironment.getApplication();
        // The messaging stand-in hands its token to the app's service when the system creates it.
        Robolectric.buildService(FirebaseMessagingService.class).create();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int i = 0; intent != null && i < 10; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen: " + type.getSimpleName());
            intent = null;
            for (int waited = 0; waited < 10 && intent == null; waited++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(screen).getNextStartedActivity();
            }
        }
        System.out.println("texts on " + screen.getClass().getSimpleName() + ":");
        printTexts(screen.getWindow().getDecorView());
        BackendServer.stop();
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
