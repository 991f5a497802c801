/*
 * Static helpers used across the app: image and email checks, relative and readable date strings,
 * byte-count formatting, and the on-disk folder layout for images, PDFs and OCR output. The folder
 * getters build on one another. getDefaultDirectory resolves a base path from the session or the
 * external Documents folder. getApplicationDirectory adds an app-named folder beneath it, moving
 * an older-named folder first. The image, pdf and ocr getters each add one more level, creating
 * missing folders as they go. Other helpers gather device and memory details into a DeviceDetails,
 * clear login state and restart MainActivity, share or copy text, log signing-key digests, and
 * copy or move files.
 */
package calvetec.pdf.converter.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.models.DeviceDetails;
import calvetec.pdf.converter.ui.MainActivity;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.StringCharacterIterator;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Lowercase suffixes, because isImage compares them against the lowercased path.
     */
    private static final String[] imageExtension = {"jpg", "png", "jpeg"};

    /**
     * Keys run from 1 to 12, so callers add 1 to the zero-based Calendar.MONTH. The map is an
     * anonymous HashMap subclass whose initializer fills it once when the class loads.
     */
    public static Map<Integer, String> mapOfMonths = new HashMap<Integer, String>() {{
        put(1, "Jan");
        put(2, "Feb");
        put(3, "Mar");
        put(4, "Apr");
        put(5, "May");
        put(6, "Jun");
        put(7, "Jul");
        put(8, "Aug");
        put(9, "Sep");
        put(10, "Oct");
        put(11, "Nov");
        put(12, "Dec");
    }};

    /**
     * Case-insensitive suffix test: "scan.JPG" lowercases to "scan.jpg" and matches "jpg". A path
     * ending in none of the three suffixes returns false.
     */
    public static boolean isImage(String filePath) {
        for (String extension : imageExtension) {
            if (filePath.toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Sorts a millisecond timestamp into one of five labels, checked in this order: Today,
     * Yesterday, then Last week or This month within the current calendar month, and otherwise
     * Older.
     */
    public static String getRelativeDate(long starTime) {
        if (DateUtils.isToday(starTime))
            return "Today";
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(starTime);

        Calendar yesterday = Calendar.getInstance();
        // Stepping back one day through Calendar handles month and year boundaries. Comparing year
        // plus day-of-year therefore still finds a yesterday that fell in the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        if (date.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                date.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "Yesterday";
        } else {
            Calendar today = Calendar.getInstance();
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    date.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                // Only week-of-month numbers are compared. With today in week 3, a date in week 2
                // gives "Last week" and a date in week 1 gives "This month". Any date in an
                // earlier month, other than yesterday, gives "Older", and later dates in the
                // current month give "This month".
                if (date.get(Calendar.WEEK_OF_MONTH) == today.get(Calendar.WEEK_OF_MONTH) - 1) {
                    return "Last week";
                } else {
                    return "This month";
                }
            } else {
                return "Older";
            }
        }
    }

    /**
     * Returns the base folder, creating it and any missing parents. An empty stored path falls
     * back to the Documents folder on external storage, and that fallback is not written back to
     * the session.
     */
    public static String getDefaultDirectory(Context context) {
        String defaultDirPath = new Session(context).getDefaultDirectory();
        if (defaultDirPath.equalsIgnoreCase("") || defaultDirPath.length() == 0) {
            defaultDirPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOCUMENTS;
        }
        File defaultInternalStorageDir = new File(defaultDirPath);
        if (!defaultInternalStorageDir.exists()) {
            defaultInternalStorageDir.mkdirs();
        }
        return defaultDirPath;
    }

    /**
     * Returns the absolute path of base folder plus the app-name string, creating it if absent. If
     * a folder named with the previous app-name string exists, it is renamed to the new name so
     * earlier files stay in the app folder.
     */
    public static String getApplicationDirectory(Context context) {
        String path = getDefaultDirectory(context);
        String previousAppName = context.getResources().getString(R.string.prev_app_name_without_space);
        String newAppName = context.getResources().getString(R.string.app_name_without_space);
        String customStorageDirPath = path + "/" + newAppName;
        File customStorageDir = new File(customStorageDirPath);
        String previousCustomStorageDirPath = path + "/" + previousAppName;
        File previousCustomStorageDir = new File(previousCustomStorageDirPath);
        // Move the folder of the previous app name to the new one if it still exists
        if (previousAppName != null && previousAppName.length() > 0 && previousCustomStorageDir.exists()) {
            // If the rename fails and no folder with the new name exists yet, an empty one is
            // created, and the old folder stays where it was.
            if (!previousCustomStorageDir.renameTo(customStorageDir) && !customStorageDir.exists()) {
                customStorageDir.mkdirs();
            }
        } else {
            if (!customStorageDir.exists()) {
                customStorageDir.mkdirs();
            }
        }
        return customStorageDir.getAbsolutePath();
    }

    public static String getOriginalImagePath(Context context) {
        String rootFolder = Utils.getApplicationDirectory(context);
        String imagePath = rootFolder+"/images";
        File file = new File(imagePath);
        if (!file.exists()) {
            // mkdir creates only the last level. That is enough here because
            // getApplicationDirectory has just created the parent; the pdf and ocr getters below
            // rely on the same order.
            file.mkdir();
        }
        return imagePath;
    }

    public static String getPdfStoragePath(Context context) {
        String rootFolder = Utils.getApplicationDirectory(context);
        File file = new File(rootFolder+"/pdf");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.toString();
    }

    public static String getOCRStoragePath(Context context) {
        String rootFolder = Utils.getApplicationDirectory(context);
        File file = new File(rootFolder+"/ocr");
        if (!file.exists()) {
            file.mkdir();
        }
        return file.toString();
    }

    /**
     * Adds a "cache" subfolder under the external cache directory, creating only that last level.
     */
    public static String getImageCachePath(Context context) {
        String imagePath = context.getExternalCacheDir()+"/cache";
        File file = new File(imagePath);
        if (!file.exists()) {
            file.mkdir();
        }
        return imagePath;
    }

    public static String getModelPath(Context context) {
        // Only builds the model file's path inside the external files directory; it neither checks
        // for nor creates the file.
        return context.getExternalFilesDir(null) +"/hed.tflite";
    }

    public static String getStoragePath(Context context) {
        File storageFolder = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and callers then
        // get an empty string instead of a path. getCachePath handles getExternalCacheDir the same
        // way.
        if(storageFolder == null) {
            return "";
        } else {
            return storageFolder.toString();
        }
    }

    public static String getCachePath(Context context) {
        File cacheFolder = context.getExternalCacheDir();
        if(cacheFolder == null) {
            return "";
        } else {
            return cacheFolder.toString();
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Scales by the horizontal physical dpi over the 160 baseline: with xdpi 320, 10 dp gives
        // 20 px. Math.round then picks the nearest whole pixel.
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public static float pxToDp(float px, Context context) {
        // Divides by the density bucket over 160, not by xdpi: with densityDpi 480, 30 px gives 10
        // dp.
        float dp = px / (context.getResources().getDisplayMetrics().densityDpi / 160f);
        return dp;
    }

    /**
     * Collects the device id, build fields and memory figures into a DeviceDetails. As a side
     * effect, it stores the id in the session.
     */
    public static DeviceDetails getDeviceDetails(Context mContext) {
        DecimalFormat df = new DecimalFormat("#.###");
        df.setRoundingMode(RoundingMode.CEILING);
        String android_id = "";
        double availableRamSizePercent = 0.0;
        long availableRamSize = 0;
        long totalRamSize = 0;
        // If reading the id or the memory info throws, the defaults above remain (empty id, zero
        // sizes), and the object is still built, stored and returned.
        try {
            android_id = Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);

            // The total stays in bytes, while the available size is converted to MiB (1048576 is
            // 2^20). The percent field holds a 0 to 1 fraction: 2 GiB free of 4 GiB gives 2048 and
            // 0.5.
            totalRamSize = mi.totalMem;
            availableRamSize = mi.availMem / 1048576L;
            availableRamSizePercent = (double) mi.availMem / totalRamSize;

        } catch (Exception e) {
            e.printStackTrace();
        }

        Session session = new Session(mContext);
        session.setDeviceId(android_id);
        DeviceDetails device = new DeviceDetails();
        device.setDeviceId(android_id);
        device.setDevice(Build.DEVICE);
        device.setModel(Build.MODEL);
        device.setManufacturer(Build.MANUFACTURER);
        device.setProduct(Build.PRODUCT);
        device.setBrand(Build.BRAND);
        device.setSdkVersion(Build.VERSION.SDK_INT);
        // Version and package values are fixed literals, not read from the package manager.
        device.setAppVersionCode(20207);
        device.setAppVersionName("2.2.7");
        device.setPackageID("com.fennera.scanner.camscanner.documentscanner");
        device.setTotalRamSize(totalRamSize);
        device.setAvailableRamSize(availableRamSize);
        device.setAvailableRamSizePercent(availableRamSizePercent);
        return device;
    }

    /**
     * Signs out of Facebook and starts the Google sign-out, then finishes the activity at once.
     * The Firebase sign-out and the restart of MainActivity happen later, in the Google sign-out
     * completion callback.
     */
    public static void signOut(Activity mActivity) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        Session mSession = new Session(mActivity);
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build());
        LoginManager.getInstance().logOut();
        // Session fields are cleared before the asynchronous Google sign-out completes, so the app
        // already reads as logged out while that call is pending.
        mSession.setIsLoggedIn(false);
        mSession.setUserName("");
        mSession.setEmail("");
        mSession.setName("");
        mSession.setProfileUrl("");
        mGoogleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
                public void onComplete(Task<Void> task) {
                    // onComplete fires on both success and failure, so Firebase sign-out and the
                    // restart happen either way.
                    if (mAuth.getCurrentUser() != null) {
                        mAuth.signOut();
                    }
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mActivity.startActivity(intent);
                }
            });
        mActivity.finish();
    }

    public enum FLASH_STATES {
        FLASH_OFF, FLASH_ON, FLASH_AUTO
    }

    public static String longToReadableDate(long epochMillis) {
        String readableDate = "";
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(epochMillis);
        // Gives "Mon D, YYYY" in the default time zone. Calendar.MONTH is zero-based, so month 0
        // looks up key 1, "Jan".
        readableDate = mapOfMonths.get(mCalendar.get(Calendar.MONTH)+1)+" "+mCalendar.get(Calendar.DAY_OF_MONTH)+", "+mCalendar.get(Calendar.YEAR);
        return readableDate;
    }

    /**
     * Builds day, month abbreviation and year run together, then an underscore and the input's
     * last six characters. Null or empty input returns "". Any other input must parse as a long
     * and have at least six characters, or parseLong or substring throws.
     */
    public static String epochToHumanReadable(String startTime) {
        if (startTime ==null || startTime.length() == 0) {
            return "";
        }
        Calendar mCalendar = Calendar.getInstance();
        long currentTime = Long.parseLong(startTime);
        mCalendar.setTimeInMillis(currentTime);
        String mmmm = mapOfMonths.get(mCalendar.get(Calendar.MONTH)+1);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        int year = mCalendar.get(Calendar.YEAR);
        // The suffix comes from the raw string, so it changes within a day: two timestamps one
        // second apart give different suffixes.
        String lastSixDigits = startTime.substring(startTime.length() - 6);
        String humanReadableDate = day+mmmm+year+"_"+lastSixDigits;
        return humanReadableDate;
    }

    public static String humanReadableByteCountSI(long bytes) {
        // Below 1000 in size, the raw count is returned unrounded, e.g. 512 gives "512 B".
        if (-1000 < bytes && bytes < 1000) {
            return bytes + " B";
        }
        CharacterIterator ci = new StringCharacterIterator("kMGTPE");
        // Each division by 1000 moves one unit up from k, and the loop stops once bytes is below
        // 999950. For 1234567, one pass gives 1234 at M, and 1.234 prints as "1 MB". 5000 skips
        // the loop and prints "5 kB".
        while (bytes <= -999_950 || bytes >= 999_950) {
            bytes /= 1000;
            ci.next();
        }
        // %.0f keeps no decimals and rounds half up, so 1500000 prints as "2 MB".
        return String.format("%.0f %cB", bytes / 1000.0, ci.current());
    }

    /**
     * Returns the last path segment with every ".pdf" removed, matching case: "/docs/report.pdf"
     * gives "report". Null, or a string with no '/', is returned as it is, extension included.
     */
    public static String getFileNameWithoutExtension(String filepathWithExtension) {
        if(filepathWithExtension == null || filepathWithExtension.lastIndexOf("/") == -1) {
            return filepathWithExtension;
        } else {
            return filepathWithExtension.substring(filepathWithExtension.lastIndexOf("/")+1).replace(".pdf","");
        }
    }

    public static void shareResult(Context context, String subject, String shareText) {
        // A plain-text send intent shown through a chooser, so the user picks the target app each
        // time.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        context.startActivity(Intent.createChooser(shareIntent, "Share Using"));
    }

    public static void copyToClipboard(Context context, String clipLabel, String copyText) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(clipLabel, copyText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate the package manager reports, under the
     * HASHKEY tag. Failures are only logged, and nothing is returned.
     */
    public static void getHashkey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A fresh digest for each signature, so each logged value covers exactly one
                // certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("HASHKEY", Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Name not found", e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Log.d("Error", e.getMessage(), e);
        }
    }

    public static void copyFile(String from, String to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // Copies in 8 KB chunks until read reports end of file. The destination is created or
            // truncated. Try-with-resources closes both streams even when a read or write throws,
            // and the exception then reaches the caller.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
        }
    }

    /**
     * Renames src to dst, or copies and deletes it where a rename can't (another volume). A failed
     * copy removes the partial dst and returns false.
     */
    public static boolean moveFile(File src, File dst) {
        if (src.renameTo(dst)) {
            return true;
        }
        try {
            copyFile(src.getPath(), dst.getPath());
        } catch (IOException e) {
            dst.delete();
            return false;
        }
        src.delete();
        return true;
    }

}
