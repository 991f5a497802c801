package calvetec.pdf.converter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every view binding inflates its layout under the app theme and binds every view it looks up.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private static final String PKG = "calvetec.pdf.converter.databinding";

    /** Binding class names, from the compiled classes or else from the sources. */
    private static List<String> bindingNames() throws Exception {
        String path = PKG.replace('.', '/');
        URL url = LayoutsInflateTest.class.getClassLoader().getResource(path + "/ActivityMainBinding.class");
        File dir = url != null && "file".equals(url.getProtocol())
                ? new File(url.toURI()).getParentFile() : new File("src/main/java/" + path);
        String[] files = dir.list();
        assertNotNull("no binding directory at " + dir, files);
        Arrays.sort(files);
        List<String> names = new ArrayList<>();
        for (String f : files) {
            if (f.matches("\\w+Binding\\.(class|java)")) {
                names.add(f.substring(0, f.lastIndexOf('.')));
            }
        }
        return names;
    }

    @Test
    public void everyBindingInflatesWithItsViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.create();
        LayoutInflater inflater = activity.getLayoutInflater();

        List<String> names = bindingNames();
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(PKG + "." + name);
            try {
                Object binding;
                try {
                    Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    binding = inflate.invoke(null, inflater, new FrameLayout(activity), false);
                } catch (NoSuchMethodException e) {
                    // <merge> layouts inflate into the given parent.
                    Method inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    binding = inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                View root = (View) c.getMethod("getRoot").invoke(binding);
                if (root == null) {
                    failures.add(name + ": null root");
                }
            } catch (InvocationTargetException e) {
                Throwable root = e.getCause();
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                failures.add(name + ": " + e.getCause() + (root != e.getCause() ? " / " + root : ""));
            }
        }
        assertTrue("no binding classes found", !names.isEmpty());
        assertTrue(failures.size() + " of " + names.size() + " failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
