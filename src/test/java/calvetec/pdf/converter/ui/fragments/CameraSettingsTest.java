package calvetec.pdf.converter.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.ui.HomeActivity;
import calvetec.pdf.converter.ui.ImageCropActivity;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetSettings;
import calvetec.pdf.converter.utils.Session;

/**
 * The camera tab's settings sheet (grid, volume-key shutter) kept in Session and acting on the tab, and
 * the flash button cycling the capture's flash mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        new Session(app).setSkippedLogin(true);
    }

    private static CameraFragment cameraTab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return (CameraFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_frameLayout);
    }

    private static Dialog settingsSheet(CameraFragment tab) {
        tab.requireView().findViewById(R.id.ic_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetSettings) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError("the settings sheet is not showing");
    }

    private static boolean volumeDown(HomeActivity home) {
        return home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
    }

    @Test
    public void gridAndVolumeKeyAreKeptAndActOnTheCameraTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        CameraFragment tab = cameraTab(home);
        View grid = tab.requireView().findViewById(R.id.screen_grid);
        assertEquals(View.GONE, grid.getVisibility());
        // Volume keys are plain volume keys until the setting is on.
        assertFalse(volumeDown(home));
        assertNull(shadowOf(home).getNextStartedActivity());

        Dialog sheet = settingsSheet(tab);
        sheet.findViewById(R.id.rl_screen_grid).performClick();
        sheet.findViewById(R.id.rl_capture_vol_key).performClick();
        Session session = new Session(app);
        assertTrue(session.getScreenGrid());
        assertTrue(session.getCaptureWithVol());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // The volume key is now the shutter.
        assertTrue(volumeDown(home));
        TestUtil.waitUntil("the crop screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(ImageCropActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // QR mode hides the grid; a camera tab opened later shows it again from Session.
        RecyclerView modes = tab.requireView().findViewById(R.id.rv_doc_types);
        modes.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        modes.layout(0, 0, 2000, modes.getMeasuredHeight());
        modes.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(View.GONE, grid.getVisibility());
        HomeActivity later = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        later.findViewById(R.id.fab_camera).performClick();
        assertEquals(View.VISIBLE, cameraTab(later).requireView().findViewById(R.id.screen_grid).getVisibility());
    }

    @Test
    public void flashButtonCyclesOffAutoOn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        CameraFragment tab = cameraTab(home);
        View flash = tab.requireView().findViewById(R.id.ic_flash);
        int[] expected = {ImageCapture.FLASH_MODE_AUTO, ImageCapture.FLASH_MODE_ON, ImageCapture.FLASH_MODE_OFF};
        for (int mode : expected) {
            flash.performClick();
            assertEquals(mode, tab.imageCapture.getFlashMode());
        }
    }
}
