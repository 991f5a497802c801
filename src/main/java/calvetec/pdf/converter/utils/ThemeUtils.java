package calvetec.pdf.converter.utils;

import android.app.Activity;
import android.content.Context;

import calvetec.pdf.converter.R;

/**
 * The app theme (light or dark), kept in the Session preferences file under its own key. Activities
 * call setThemeApp before inflating their layout.
 */
public class ThemeUtils {

    private static final String KEY_THEME = "app_theme";

    public static void setThemeApp(Activity activity) {
        if (getTheme(activity) == Constants.Themes.THEME_DARK) {
            activity.setTheme(R.style.AppTheme_Dark);
        } else {
            activity.setTheme(R.style.AppTheme);
        }
    }

    /**
     * Constants.Themes.THEME_LIGHT or THEME_DARK; Constants.DefaultValues.DEFAULT_THEME until the
     * user switches.
     */
    public static int getTheme(Context context) {
        return context.getSharedPreferences(Session.PREF_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_THEME, Constants.DefaultValues.DEFAULT_THEME);
    }

    /**
     * Switches to the other theme and stores it. The caller restarts the app for it to show.
     */
    public static void saveTheme(Context context) {
        int theme = getTheme(context) == Constants.Themes.THEME_LIGHT
                ? Constants.Themes.THEME_DARK : Constants.Themes.THEME_LIGHT;
        context.getSharedPreferences(Session.PREF_NAME, Context.MODE_PRIVATE)
                .edit().putInt(KEY_THEME, theme).commit();
    }
}
