/*
 * Groups the string keys used to pass arguments to bottom sheets, along with identifying tags for
 * the sheets, in one nested class per purpose. BottomSheetConfirmExit reads its arguments through
 * the ConfirmExit keys.
 */
package calvetec.pdf.converter.ui.bottomSheets;

public class BottomSheetConstants {

    /**
     * Argument keys read by BottomSheetConfirmExit. PARAM_HIDE_SUBTEXT holds a boolean and the
     * other keys hold strings.
     */
    public static final class ConfirmExit {
        public static final String PARAM_HEADER = "header";
        public static final String PARAM_SUB_HEADER = "sub_header";
        public static final String PARAM_CONFIRM_TXT = "confirm_text";
        public static final String PARAM_CANCEL_TXT = "cancel_text";
        public static final String PARAM_HIDE_SUBTEXT = "hide_sub_text";
    }

    public static final class NoSubscription {
        public static final String PARAM_TITLE_TEXT = "title_text";
    }

    public static final class OCROptions {
        public static final String OPT_SAVE_PDF = "savePDF";
    }

    /**
     * String identifiers for bottom sheets. Unlike the other groups, these fields are not final.
     */
    public static class BottomSheetTags {
        public static String TAG_OCR_OPTIONS = "ocr_options";
        public static String TAG_CONFIRM_EXIT = "confirm_exit";
        public static String TAG_CONFIRM_SKIP = "confirm_skip";
        public static String TAG_CONFIRM_DELETE = "confirm_delete";
        public static String TAG_GET_PREMIUM = "get_premium";
        public static String TAG_GALLERY = "gallery_buckets";
        public static String TAG_ADD_NEW_FOLDER = "add_new_folder";
        public static String TAG_SETTINGS = "settings_bottomsheet";
        public static String TAG_FILE_HISTORY_OPTIONS = "file_history_options";
        public static String TAG_MORE_OPTIONS = "more_options";
        public static String TAG_NO_SUB = "no_subscription";
        public static String TAG_RENAME_FILE = "rename_file";
        public static String TAG_MOVE_FILE = "move_file";
    }
}
