/*
 * Groups the string keys used for analytics into three nested holders: property names, feature
 * names and event names. The Features values are the keys that FeatureEvents seeds into its
 * feature map with false, so setting a feature under one of these names overwrites an existing
 * entry instead of adding a new one. Each value is a plain String, so it fits the eventName
 * parameter of AnalyticsManager.logEventFirebase or a Bundle key.
 */
package calvetec.pdf.converter.analytics;

public class EventConstants {
    /**
     * Property names for Bundle data; Bundle keys are matched exactly, so a caller must use the
     * same spelling and case as here, including mixed forms such as "camera_ratio" beside
     * "volumeKey".
     */
    public static class Properties {

        public static String PROP_ACTION = "action";
        public static String PROP_VIA = "via";
        public static String PROP_TYPE = "type";
        public static String PROP_PAGE = "page";
        public static String PROP_MENU_OPTION = "menuOption";
        public static String PROP_GRID = "grid";
        public static String PROP_FLASH = "flash";
        public static String PROP_CAMERA = "camera";
        public static String PROP_CAMERA_RATIO = "camera_ratio";
        public static String PROP_VOL_KEY = "volumeKey";
        public static String PROP_CLICKED_ON = "clicked_on";
        public static String PROP_DETECTED_EDGES = "detected_edges";
        public static String PROP_EDGES_MOVED = "edgesMoved";
        public static String PROP_TOTAL_IMAGES = "totalImages";
        public static String PROP_SCAN_TYPE = "scanType";
        public static String PROP_RESULT = "result";
        public static String PROP_ACCESS_MEDIA_READ = "accessMediaRead";
        public static String PROP_ACCESS_MEDIA_WRITE = "accessMediaWrite";
        public static String PROP_DOC_NAME = "docName";
        public static String PROP_WATERMARK_ADDED = "watermarkAdded";
        public static String PROP_PASSWORD_ADDED = "passswordAdded";
    }

    /**
     * Feature names; each one is a key of the FeatureEvents feature map from the start, and
     * FeatureEvents.resetInstance sets every one of them back to false.
     */
    public static class Features {
        public static String FEATURE_BRIGHTNESS = "brightness";
        public static String FEATURE_CONTRAST = "contrast";
        public static String FEATURE_ADAPTIVE = "adaptive";
        public static String FEATURE_TRIANGLE = "triangle";
        public static String FEATURE_OTSU = "otsu";
        public static String FEATURE_GRAYSCALE = "grayscale";
        public static String FEATURE_THRESH_ZERO = "threshzero";
        public static String FEATURE_DENOISE = "denoiseTriangle";
        public static String FEATURE_AUTO_ENHANCE = "autoEnhance";
        public static String FEATURE_ROTATE = "rotate";
        public static String FEATURE_FLIP = "flip";
    }

    /**
     * Event names; the values mix lowerCamel and leading-capital forms, and since Firebase
     * compares event names as given, "ImageEdgeDetection" and a lowercase spelling would be
     * counted as separate events.
     */
    public static class Events {
        public static String EVENT_ONBOARDING = "onboarding";
        public static String EVENT_PERMISSION = "permission";
        public static String EVENT_LOGIN = "login";
        public static String EVENT_FIRST_CAMERA_PAGE = "firstCameraPage";
        public static String EVENT_FIRST_IMAGE_SCANNED = "firstImageScanned";
        public static String EVENT_TRIED_FEATURES = "triedFeatures";
        public static String EVENT_FIRST_IMAGES_CLICKED = "firstImagesClicked";
        public static String EVENT_IMAGE_EDGE_DETECTION = "ImageEdgeDetection";
        public static String EVENT_IMAGES_EDITED = "ImagesEdited";
        public static String EVENT_FINAL_IMAGES = "finalImagesClicked";
        public static String EVENT_QR_CODE_SCANNED = "qrCodeScanned";
        public static String EVENT_QR_RESULT_ACTION = "qrResultAction";
        public static String EVENT_NAVI_CLICK = "naviClick";
        public static String EVENT_PROFILE_CLICK = "profileClick";
        public static String EVENT_FILE_PAGE = "filePage";
        public static String EVENT_FILE_PREVIEW_SCREEN = "filePreviewScreen";
        public static String EVENT_DOCUMENT_SAVED = "documentSaved";
        public static String EVENT_CAMERA_TEST = "cameraTest";
        public static String EVENT_EDGES_TEST = "edgesTest";
        public static String EVENT_WATERMARK = "watermark";
    }
}
