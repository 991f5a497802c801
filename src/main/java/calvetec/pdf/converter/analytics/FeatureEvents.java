/*
 * Keeps one shared, lazily created record of what the user did while editing scans: Yes/No strings
 * for brightness, contrast, rotation and flip, a list of distinct filter names, an image counter
 * and a map of feature keys to booleans. Callers get it through getInstance, call the setters and
 * incrementTotalImages as edits happen, and read values back; resetInstance clears everything
 * without replacing the object. Every instance method works through the static mInstance rather
 * than this, so getInstance or resetInstance must have run first.
 */
package calvetec.pdf.converter.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FeatureEvents {

    private static FeatureEvents mInstance;
    private String brightnessAdjusted = "No";
    private String contrastAdjusted = "No";
    private String rotate = "No";
    private String flip = "No";
    private int totalImages;
    private ArrayList<String> filterUsed = new ArrayList<>();

    /**
     * Starts with all eleven Features keys set to false; the double-brace form builds an anonymous
     * HashMap subclass.
     */
    private Map<String, Boolean> features = new HashMap<String, Boolean>() {{
        put(EventConstants.Features.FEATURE_BRIGHTNESS, false);
        put(EventConstants.Features.FEATURE_CONTRAST, false);
        put(EventConstants.Features.FEATURE_ADAPTIVE, false);
        put(EventConstants.Features.FEATURE_TRIANGLE, false);
        put(EventConstants.Features.FEATURE_OTSU, false);
        put(EventConstants.Features.FEATURE_GRAYSCALE, false);
        put(EventConstants.Features.FEATURE_THRESH_ZERO, false);
        put(EventConstants.Features.FEATURE_DENOISE, false);
        put(EventConstants.Features.FEATURE_AUTO_ENHANCE, false);
        put(EventConstants.Features.FEATURE_ROTATE, false);
        put(EventConstants.Features.FEATURE_FLIP, false);
    }};


    private FeatureEvents() {
    }

    /**
     * Skips names already present, so calling twice with "otsu" leaves one entry.
     */
    public void setFilterUsed(String s) {
        if (!mInstance.filterUsed.contains(s)) {
            mInstance.filterUsed.add(s);
        }
    }

    public void setBrightnessAdjusted(boolean b) {
        mInstance.brightnessAdjusted = b ? "Yes" : "No";
    }

    public void setContrastAdjusted(boolean b) {
        mInstance.contrastAdjusted = b ? "Yes" : "No";
    }

    public void setRotated(boolean b) {
        mInstance.rotate = b ? "Yes" : "No";
    }

    public void setFlipped(boolean b) {
        mInstance.flip = b ? "Yes" : "No";
    }

    public static FeatureEvents getInstance() {
        if (mInstance == null) {
            mInstance = new FeatureEvents();
        }
        return mInstance;
    }

    /**
     * Creates the instance if none exists, so it may run before getInstance; the feature map is
     * cleared in place, so a map already returned by getFeatureMap sees the false values.
     */
    public static void resetInstance() {
        if (mInstance == null) {
            mInstance = new FeatureEvents();
        }
        mInstance.totalImages = 0;
        mInstance.filterUsed = new ArrayList<>();
        mInstance.brightnessAdjusted = "No";
        mInstance.contrastAdjusted = "No";
        mInstance.rotate = "No";
        mInstance.flip = "No";
        mInstance.resetMap();
    }

    /**
     * Only values of existing keys are overwritten, so the map's structure is unchanged and
     * iterating while putting does not throw ConcurrentModificationException.
     */
    private void resetMap() {
        for (Map.Entry<String, Boolean> entry : features.entrySet()) {
            features.put(entry.getKey(), false);
        }
    }

    public void incrementTotalImages() {
        mInstance.totalImages++;
    }

    public int getTotalImages() {
        return mInstance.totalImages;
    }

    public void setFeatureValue(String key, boolean value) {
        mInstance.features.put(key, value);
    }

    public Map<String, Boolean> getFeatureMap() {
        return mInstance.features;
    }
}
