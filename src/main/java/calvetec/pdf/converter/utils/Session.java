package calvetec.pdf.converter.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored preferences, all in one SharedPreferences file. Where callers read a value
 * under one name and write it under another (getCaptureWithVol / setCaptureWithVolume,
 * getIsSkippedLogin / setSkippedLogin, getPhotoUrl / setProfileUrl, showFilesInGrid /
 * setShowFilesGrid, showRating / setShowRating), both go through the same key.
 */
public class Session {

    public static final String PREF_NAME = "app_session";

    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_SKIPPED_LOGIN = "skipped_login";
    private static final String KEY_IS_SUBSCRIBER = "is_subscriber";
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_SHOW_LOGIN_SUB = "show_login_sub";
    private static final String KEY_SHOW_RATING_HOME = "show_rating_home";
    private static final String KEY_SHOW_RATING = "show_rating";
    private static final String KEY_RATING_THRESHOLD = "rating_threshold";
    private static final String KEY_CAPTURE_WITH_VOLUME = "capture_with_volume";
    private static final String KEY_SCREEN_GRID = "screen_grid";
    private static final String KEY_FILES_GRID = "show_files_grid";
    private static final String KEY_CONVERTED_COUNT = "converted_count";
    private static final String KEY_SCANNED_COUNT = "scanned_count";
    private static final String KEY_COUNTRY_CODE = "country_code";
    private static final String KEY_CURRENT_SESSION = "current_session";
    private static final String KEY_DEFAULT_DIRECTORY = "default_directory";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_NAME = "name";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_PROFILE_URL = "profile_url";
    private static final String KEY_PRIVACY_POLICY = "privacy_policy";
    private static final String KEY_MODEL_NAME = "model_name";
    private static final String KEY_FILTERS_ORDER = "filters_order";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_LOGIN_METHOD = "login_method";
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_CROP_WIDTH = "crop_width";
    private static final String KEY_CROP_HEIGHT = "crop_height";

    // Same value the remote config falls back to in HomeActivity.
    private static final int DEFAULT_RATING_THRESHOLD = 4;

    private final SharedPreferences prefs;

    public Session(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getAccessToken() {
        return prefs.getString(KEY_ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    public String getRefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, "");
    }

    public void setRefreshToken(String refreshToken) {
        putString(KEY_REFRESH_TOKEN, refreshToken);
    }

    public boolean getIsLoggedIn() {
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false);
    }

    public void setIsLoggedIn(boolean isLoggedIn) {
        putBoolean(KEY_IS_LOGGED_IN, isLoggedIn);
    }

    public boolean getIsSkippedLogin() {
        return prefs.getBoolean(KEY_SKIPPED_LOGIN, false);
    }

    public void setSkippedLogin(boolean skippedLogin) {
        putBoolean(KEY_SKIPPED_LOGIN, skippedLogin);
    }

    public boolean getIsSubscriber() {
        return prefs.getBoolean(KEY_IS_SUBSCRIBER, false);
    }

    public void setIsSubscriber(boolean isSubscriber) {
        putBoolean(KEY_IS_SUBSCRIBER, isSubscriber);
    }

    /**
     * True until HomeActivity has been shown once (SettingsActivity sets it back on logout).
     */
    public boolean getIsFirstTime() {
        return prefs.getBoolean(KEY_FIRST_TIME, true);
    }

    public void setIsFirstTime(boolean isFirstTime) {
        putBoolean(KEY_FIRST_TIME, isFirstTime);
    }

    public boolean getShowLoginSub() {
        return prefs.getBoolean(KEY_SHOW_LOGIN_SUB, false);
    }

    public void setShowLoginSub(boolean showLoginSub) {
        putBoolean(KEY_SHOW_LOGIN_SUB, showLoginSub);
    }

    public boolean getShowRatingHome() {
        return prefs.getBoolean(KEY_SHOW_RATING_HOME, false);
    }

    public void setShowRatingHome(boolean showRatingHome) {
        putBoolean(KEY_SHOW_RATING_HOME, showRatingHome);
    }

    /**
     * 0 = not now, 1 = ask, 2 = never ask again (rated or declined).
     */
    public int showRating() {
        return prefs.getInt(KEY_SHOW_RATING, 0);
    }

    public void setShowRating(int showRating) {
        putInt(KEY_SHOW_RATING, showRating);
    }

    public int getRatingThreshold() {
        return prefs.getInt(KEY_RATING_THRESHOLD, DEFAULT_RATING_THRESHOLD);
    }

    public void setRatingThreshold(int ratingThreshold) {
        putInt(KEY_RATING_THRESHOLD, ratingThreshold);
    }

    public boolean getCaptureWithVol() {
        return prefs.getBoolean(KEY_CAPTURE_WITH_VOLUME, false);
    }

    public void setCaptureWithVolume(boolean captureWithVolume) {
        putBoolean(KEY_CAPTURE_WITH_VOLUME, captureWithVolume);
    }

    public boolean getScreenGrid() {
        return prefs.getBoolean(KEY_SCREEN_GRID, false);
    }

    public void setScreenGrid(boolean screenGrid) {
        putBoolean(KEY_SCREEN_GRID, screenGrid);
    }

    public boolean showFilesInGrid() {
        return prefs.getBoolean(KEY_FILES_GRID, false);
    }

    public void setShowFilesGrid(boolean showFilesGrid) {
        putBoolean(KEY_FILES_GRID, showFilesGrid);
    }

    public int getConvertedCount() {
        return prefs.getInt(KEY_CONVERTED_COUNT, 0);
    }

    public void setConvertedCount(int convertedCount) {
        putInt(KEY_CONVERTED_COUNT, convertedCount);
    }

    public int getScannedCount() {
        return prefs.getInt(KEY_SCANNED_COUNT, 0);
    }

    public void setScannedCount(int scannedCount) {
        putInt(KEY_SCANNED_COUNT, scannedCount);
    }

    public String getCountryCode() {
        return prefs.getString(KEY_COUNTRY_CODE, "");
    }

    public void setCountryCode(String countryCode) {
        putString(KEY_COUNTRY_CODE, countryCode);
    }

    /**
     * Name of the current scan session's folder under the cache path; "" when there is none.
     */
    public String getCurrentSession() {
        return prefs.getString(KEY_CURRENT_SESSION, "");
    }

    public void setCurrentSession(String currentSession) {
        putString(KEY_CURRENT_SESSION, currentSession);
    }

    /**
     * "" when unset, which makes Utils fall back to the shared Documents folder.
     */
    public String getDefaultDirectory() {
        return prefs.getString(KEY_DEFAULT_DIRECTORY, "");
    }

    public void setDefaultDirectory(String defaultDirectory) {
        putString(KEY_DEFAULT_DIRECTORY, defaultDirectory);
    }

    public String getEmail() {
        return prefs.getString(KEY_EMAIL, "");
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    public String getName() {
        return prefs.getString(KEY_NAME, "");
    }

    public void setName(String name) {
        putString(KEY_NAME, name);
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    public String getPhotoUrl() {
        return prefs.getString(KEY_PROFILE_URL, "");
    }

    public void setProfileUrl(String profileUrl) {
        putString(KEY_PROFILE_URL, profileUrl);
    }

    public String getPrivacyPolicy() {
        return prefs.getString(KEY_PRIVACY_POLICY, "");
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        putString(KEY_PRIVACY_POLICY, privacyPolicy);
    }

    public void setModelName(String modelName) {
        putString(KEY_MODEL_NAME, modelName);
    }

    public void setFiltersOrder(String filtersOrder) {
        putString(KEY_FILTERS_ORDER, filtersOrder);
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        putString(KEY_USER_ID, userId);
    }

    public String get_fcmToken() {
        return prefs.getString(KEY_FCM_TOKEN, "");
    }

    public void set_fcmToken(String fcmToken) {
        putString(KEY_FCM_TOKEN, fcmToken);
    }

    public void setDeviceId(String deviceId) {
        putString(KEY_DEVICE_ID, deviceId);
    }

    public void setLoginMethod(String loginMethod) {
        putString(KEY_LOGIN_METHOD, loginMethod);
    }

    public void setCreatedAt(String createdAt) {
        putString(KEY_CREATED_AT, createdAt);
    }

    public void setCropWidth(int cropWidth) {
        putInt(KEY_CROP_WIDTH, cropWidth);
    }

    public void setCropHeight(int cropHeight) {
        putInt(KEY_CROP_HEIGHT, cropHeight);
    }

    /**
     * Owner password for the PDFs the app protects or merges: the app's name, the password that
     * InvertPdf retries with.
     */
    public String getMasterPassword() {
        return Constants.appName;
    }
}
