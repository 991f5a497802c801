/*
 * Collects the app's shared fixed values in one class: activity request codes, intent extra keys,
 * service URLs, filter names, page number styles and default file settings. Nested classes group
 * related values by topic. Two maps send the same remote filter keys to two different sets of
 * filter names, one for release and one for debug. DEF_FILTER_ORDER gives a default position for
 * each of those same keys as JSON.
 */
package calvetec.pdf.converter.utils;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Constants {
    public static final String appName = "Scanner Go";

    /**
     * REQ_ request codes across this class are 1001 to 1004, 1202, 1212, 1214, 1234, 5678, 7777,
     * 8888 and 9999, and no two are equal. A new code should avoid these so a result handler can
     * still tell them apart.
     */
    public static final int REQ_LOGIN = 1004;

    public static final String LOCATION_URL = "http://ip-api.com/";

    public static final String BASE_URL = "https://api.example/";
    public static final String ANALYSIS_URL = "https://analysis.example/";
    public static final String DEBUG_BASE_URL = "http://203.0.113.10:4546/";

    // Temporary filter keys
    public static final String TEMP_MAGIC_FILE = "m1z2c3";
    public static final String TEMP_GRAY_FILE = "g1r2a3";

    public static final String TEMP_OTSU_FILE = "o1t2s3";
    public static final String TEMP_TRIANGLE_FILE = "1t2r3n4g5l6";
    public static final String TEMP_ADAPTIVE_FILE = "1a2d3p4t5h6r7s8h9";

    /**
     * Maps each remote filter key to its release filter name, for example "bw_1" to "B&W 1". The
     * REMOTE_FILTER_ keys are compile-time constants, so the map gets their literal values even
     * though they are declared further down.
     */
    public static final HashMap<String, String> remote_keys_map_release = new HashMap<String, String>() {{
        put(REMOTE_FILTER_MAGIC, Filters.FILTER_MAGIC);
        put(REMOTE_FILTER_NONE, Filters.FILTER_NONE);
        put(REMOTE_FILTER_BW1, Filters.FILTER_BW1);
        put(REMOTE_FILTER_BW2, Filters.FILTER_BW2);
        put(REMOTE_FILTER_BW3, Filters.FILTER_BW3);
        put(REMOTE_FILTER_GRAY, Filters.FILTER_GRAY);
    }};

    /**
     * Same six keys as the release map, with the debug names instead. For example, "bw_1" gives
     * "Adaptive" here and "B&W 1" in release. Both maps send "none" to "None".
     */
    public static final HashMap<String, String> remote_keys_map_debug = new HashMap<String, String>() {{
        put(REMOTE_FILTER_MAGIC, Filters.DEBUG_FILTER_MAGIC);
        put(REMOTE_FILTER_NONE, Filters.DEBUG_FILTER_NONE);
        put(REMOTE_FILTER_BW1, Filters.DEBUG_FILTER_BW1);
        put(REMOTE_FILTER_BW2, Filters.DEBUG_FILTER_BW2);
        put(REMOTE_FILTER_BW3, Filters.DEBUG_FILTER_BW3);
        put(REMOTE_FILTER_GRAY, Filters.DEBUG_FILTER_GRAY);
    }};

    /**
     * These keys are shared by both maps and by DEF_FILTER_ORDER. Renaming one means changing all
     * three places in step.
     */
    public static final String REMOTE_FILTER_MAGIC = "magic";
    public static final String REMOTE_FILTER_NONE = "none";

    public static final String REMOTE_FILTER_BW1 = "bw_1";
    public static final String REMOTE_FILTER_BW2 = "bw_2";
    public static final String REMOTE_FILTER_BW3 = "bw_3";

    public static final String REMOTE_FILTER_GRAY = "gray";

    public static final String DEFAULT_WATERMARK = "Scanned By Scanner Go";
    /**
     * JSON object giving each REMOTE_FILTER_ key a position from 0 to 5, in the order magic, none,
     * bw_1, bw_2, bw_3, gray. Its keys must match the REMOTE_FILTER_ strings exactly.
     */
    public static final String DEF_FILTER_ORDER = "{\"magic\":0,\"none\":1,\"bw_1\":2,\"bw_2\":3,\"bw_3\":4,\"gray\":5}";

    public static final float SELECTED_LAYER_ALPHA = 0.15f;

    // path seperator

    public static final String PATH_SEPERATOR = "/";

    public static final String DEFAULT_PAGE_SIZE = "A4";

    /**
     * Resolves to "/PDFfiles/", with a separator on both sides, so a file name can be appended
     * directly.
     */
    public static final String pdfDirectory = PATH_SEPERATOR + "PDFfiles" + PATH_SEPERATOR;
    public static final String pdfExtension = ".pdf";

    public static class FragmentTags {
        public static String FRAGMENT_FILES_TAG = "frag_file_history";
        public static String FRAGMENT_CAMERA_TAG = "frag_camera";
        public static String FRAGMENT_PROFILE_TAG = "frag_profile";
    }

    public static final class NavigationKeys {
        public static final String IS_PDF = "isPdf";
        public static final String FILE_SELECTED = "fileIndex";
        public static final String PICK_TYPE = "pick_type";
        public static final String IS_DIRECTORY = "isDir";
        public static final String IS_FAVOURITE = "isFavorite";
        public static final String FILES = "files";
        public static final String FILE_NAME = "fileName";
        public static final String FILE_PATH = "filePath";
        public static final String FILE_PATHS = "filePaths";
        public static final String SESSION_FILES = "sessionFiles";
        public static final String SESSION_DOC = "sessionDoc";
        public static final String MAX_SELECTIONS = "maxSelections";
        public static final String RESULT_TEXT = "result_text";
        public static final String SELECT_MULTIPLE = "selectMultiple";
    }

    public static final int PICK_DIR = 1;
    public static final int PICK_FILE = 2;

    public static final int REQ_PICK_FILE = 8888;
    public static final int REQ_PICK_DIR = 9999;

    public static final int REQ_CROP_IMAGE = 1001;

    // Subscription
    public static final int REQ_SUBSCRIPTION = 1003;

    // Click Image
    public static final int REQ_CLICK_IMAGE = 1002;

    public static final int REQ_ADD_WATERMARK = 7777;

    public static final String IMAGE_SCALE_TYPE_ASPECT_RATIO = "maintain_aspect_ratio";


    public static final String PG_NUM_STYLE_X = "pg_num_style_x";
    public static final String PG_NUM_STYLE_X_OF_N = "pg_num_style_x_of_n";
    public static final String PG_NUM_STYLE_PAGE_X_OF_N = "pg_num_style_page_x_of_n";

    public static final int REQ_EXIT_ACTIVITY = 5678;
    public static final int REQ_OPEN_PDF = 1202;

    /**
     * These keys are plain static fields, not final, so unlike the constants around them they are
     * not inlined at compile time.
     */
    public static String KEY_RATING_THRESH = "rating_threshold";
    public static String KEY_MODEL_NAME = "model_name";
    public static String KEY_FILTERS = "filters";

    public static String KEY_PRIVACY_POLICY = "privacyPolicy";

    public static final int REQ_REORDER_SLIDES = 1212;
    public static final int REQ_EDIT = 1214;
    public static final int REQ_PICK_IMAGE = 1234;

    /**
     * OPTION_ values run 0 to 5 and FileOptions values run 1 to 12. The two sets overlap, for
     * example 1 is OPTION_OCR and also OPT_PDF_TO_JPEG, so they should not be compared with each
     * other.
     */
    public static final int OPTION_WATERMARK = 0;
    public static final int OPTION_OCR = 1;
    public static final int OPTION_LOCK = 2;
    public static final int OPTION_EDIT = 3;
    public static final int OPTION_COMPRESS = 4;
    public static final int OPTION_COMPRESS_AND_EMAIL = 5;


    /**
     * Numbers 1 to 12, one per file operation, all distinct. A new option needs a number outside
     * that set.
     */
    public static final class FileOptions {
        //Files options
        public static final int OPT_PDF_TO_JPEG = 1;

        public static final int OPT_IMG_TO_PDF = 2;
        public static final int OPT_EXCEL_TO_PDF = 3;
        public static final int OPT_EXTRACT_IMAGES = 4;
        public static final int OPT_COMPRESS_FILE = 5;
        public static final int OPT_EXTRACT_TEXT = 6;

        public static final int OPT_INVERT_PDF = 7;
        public static final int OPT_REMOVE_COPIES = 8;
        public static final int OPT_EDIT_FILE = 9;
        public static final int OPT_ADD_WATERMARK = 10;

        public static final int OPT_LOCK_FILE = 11;
        public static final int OPT_MERGE_PDF = 12;

    }

    /**
     * Release names come first and DEBUG_ names follow. The two maps above choose between them.
     * FILTER_NONE and DEBUG_FILTER_NONE hold the same text.
     */
    public static final class Filters {
        public static final String FILTER_MAGIC = "Magic Filter";
        public static final String FILTER_NONE = "None";

        public static final String FILTER_BW1 = "B&W 1";
        public static final String FILTER_BW2 = "B&W 2";
        public static final String FILTER_BW3 = "B&W 3";

        public static final String FILTER_GRAY = "Gray";

        public static final String DEBUG_FILTER_MAGIC = "Auto Enhance";
        public static final String DEBUG_FILTER_NONE = "None";

        public static final String DEBUG_FILTER_BW1 = "Adaptive";
        public static final String DEBUG_FILTER_BW2 = "Triangle";
        public static final String DEBUG_FILTER_BW3 = "Otsu";

        public static final String DEBUG_FILTER_GRAY = "GrayScale";

    }

    public static final class Themes {
        public static int THEME_DARK = 1;
        public static int THEME_LIGHT = 2;
    }

    /**
     * Field names used as keys in a request payload, plus AUDIENCE, which is a value rather than a
     * key.
     */
    public static final class RSAConstants {
        public static final String PLATFORM = "platform";
        public static final String USER_ID = "user_id";
        public static final String DEVICE_ID = "device_id";
        public static final String APP_VERSION = "app_version";
        public static final String ANDROID_VERSION = "android_version";
        public static final String PACKAGE_ID = "package_id";
        public static final String LANGUAGE = "language";
        public static final String COUNTRY = "country";
        public static final String AUDIENCE = "cam-scanner";
    }

    /**
     * Defaults for processed images: JPEG at quality 100 with a ".jpg" extension. Crop output and
     * processed output go into separate "crop" and "proc" folders, each with its own file suffix.
     */
    public static class DefaultValues {

        public static final Bitmap.CompressFormat DEFAULT_FILE_COMPRESS = Bitmap.CompressFormat.JPEG;
        public static final String DEFAULT_CROP_FOLDER_NAME = "crop";
        public static final String DEFAULT_PROC_FOLDER_NAME = "proc";
        public static final String DEFAULT_CROP_FILE_SUFFIX = "cropped";
        public static final String DEFAULT_PROC_FILE_SUFFIX = "proc";
        public static final String DEFAULT_FILE_FORMAT = ".jpg";
        public static final int DEFAULT_COMPRESS_QUALITY = 100;
        public static String DEFAULT_QR_NAME = "qr";

        /**
         * THEME_LIGHT is not final, so this copies its value, 2, when DefaultValues is
         * initialized. A later change to THEME_LIGHT does not reach DEFAULT_THEME.
         */
        public static final int DEFAULT_THEME = Themes.THEME_LIGHT;
    }

}
