package calvetec.pdf.converter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Values written under one name and read under another meet, the first-run defaults send the
 * user where the splash and home screens expect, and the theme switch toggles and persists.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settersAndGettersWithDifferentNamesShareTheValue() {
        Session writer = new Session(context);
        writer.setCaptureWithVolume(true);
        writer.setSkippedLogin(true);
        writer.setProfileUrl("https://img.example/p.png");
        writer.setShowFilesGrid(true);
        writer.setShowRating(2);

        // A fresh instance reads the stored file, as the next screen does.
        Session reader = new Session(context);
        assertTrue(reader.getCaptureWithVol());
        assertTrue(reader.getIsSkippedLogin());
        assertEquals("https://img.example/p.png", reader.getPhotoUrl());
        assertTrue(reader.showFilesInGrid());
        assertEquals(2, reader.showRating());
    }

    @Test
    public void firstRunDefaults() {
        Session session = new Session(context);
        // Splash routing: neither skipped nor logged in goes to sign-in; Home opens the camera tab.
        assertFalse(session.getIsSkippedLogin());
        assertFalse(session.getIsLoggedIn());
        assertTrue(session.getIsFirstTime());
        assertFalse(session.getIsSubscriber());
        assertEquals(4, session.getRatingThreshold());
        assertEquals("", session.getDefaultDirectory());
        assertEquals("", session.getAccessToken());
        // The owner password is made once and then stays the same.
        String master = session.getMasterPassword();
        assertFalse(master.isEmpty());
        assertEquals(master, new Session(context).getMasterPassword());
    }

    @Test
    public void themeSwitchTogglesAndPersists() {
        assertEquals(Constants.Themes.THEME_LIGHT, ThemeUtils.getTheme(context));
        ThemeUtils.saveTheme(context);
        assertEquals(Constants.Themes.THEME_DARK, ThemeUtils.getTheme(context));
        ThemeUtils.saveTheme(context);
        assertEquals(Constants.Themes.THEME_LIGHT, ThemeUtils.getTheme(context));
    }
}
