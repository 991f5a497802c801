/*
 * Acts as the entry screen for files opened from other apps. It accepts either a PDF or an image,
 * copies it into the app cache under a timestamp name, and after a three-second delay opens
 * PDFViewerActivity or ImageToPdfActivity with the cached path. Each import attempt's action and
 * type are logged to Firebase Analytics before the intent is checked. The fields fileExtension and
 * intent are set in fetchFilePathFromIntent; getRealPathFromURI reads the extension, and the
 * delayed changeScreen reads the target intent. A background task builds a Classifier and stores
 * it on MyApplication, while onDestroy cancels any pending delayed switch.
 */
package calvetec.pdf.converter.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityImportPdfBinding;
import calvetec.pdf.converter.scanner.Classifier;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.opencv.android.OpenCVLoader;

public class ImportPdfActivity extends AppCompatActivity {

    private ActivityImportPdfBinding importPdfBinding;
    private CustomLoading customLoading;
    /**
     * Asset name used when constructing the Classifier in the background task.
     */
    private String modelPath = "data.dat";
    private static final String TAG = "ImportPdfActivity";
    /**
     * fileExtension must be set before getRealPathFromURI runs, because it becomes the cached
     * file's suffix.
     */
    private String filePath = null, fileName = null, fileExtension = null;
    /**
     * Target-screen intent chosen by the incoming type. It is distinct from the incoming intent
     * that fetchFilePathFromIntent holds in a local of the same name.
     */
    private Intent intent;
    private Handler splashHandler;
    private Runnable splashRunnable;
    private Session session;

    static {
        // Runs once at class load. The result is only logged, and the activity continues either
        // way.
        if (OpenCVLoader.initDebug()) {
            Log.e(TAG, "Opencv initialized");
        } else {
            Log.e(TAG, "Opencv not initialized");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        importPdfBinding = ActivityImportPdfBinding.inflate(getLayoutInflater());
        setContentView(importPdfBinding.getRoot());

        customLoading = new CustomLoading(this);
        session = new Session(this);
        customLoading.setMessage("Importing PDF. Please Wait...");
        customLoading.startLoading();

        // Started before the copy so the model builds in the background while the file is read.
        classifierInit(this);
        fetchFilePathFromIntent();
    }

    // Opens the target screen after a short delay
    private void startTimer() {
        // The runnable is kept in a field so onDestroy can remove it. The 3000 ms delay keeps the
        // loading dialog up for three seconds before changeScreen dismisses it.
        splashHandler = new Handler(getMainLooper());
        splashRunnable = this::changeScreen;
        splashHandler.postDelayed(splashRunnable, 3000L);
    }

    private void fetchFilePathFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // Both values are prefixed for the analytics event, so a missing type is sent as
            // "type: null".
            Bundle params = new Bundle();
            params.putString("action", "action: " + action);
            params.putString("type", "type: " + type);
            FirebaseAnalytics.getInstance(this).logEvent("import", params);
            // PDFs need the exact type application/pdf. Any type containing "image" takes the
            // image branch, and everything else exits before any copy.
            if (Intent.ACTION_VIEW.equals(action) && "application/pdf".equals(type)) {
                fileExtension = "pdf";
                this.intent = new Intent(this, PDFViewerActivity.class);
            } else if (Intent.ACTION_VIEW.equals(action) && type != null && type.contains("image")) {
                // The extension is the text after the last slash of the MIME type, e.g. image/jpeg
                // gives jpeg and the cached file becomes 12345.jpeg.
                fileExtension = type.substring(type.lastIndexOf("/") + 1);
                Log.e(TAG, fileExtension);
                this.intent = new Intent(this, ImageToPdfActivity.class);
            } else {
                exitScreen();
                return;
            }
            // This is the incoming intent, not this.intent, so the uri is the shared file's uri.
            Uri fullPhotoUri = intent.getData();
            filePath = getRealPathFromURI(fullPhotoUri);
            if (filePath == null) {
                exitScreen();
                return;
            }
            try {
                // The name is the text after the final slash of the cached path, e.g. 12345.pdf.
                // With no slash, the whole path is kept.
                fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                startTimer();
            } catch (Exception e) {
                e.printStackTrace();
                exitScreen();
            }
        } else {
            exitScreen();
        }
    }

    /**
     * Failure exit: dismisses the dialog, shows a toast and finishes without opening a target.
     */
    private void exitScreen() {
        customLoading.dismissDialog();
        Toast.makeText(this, "Unable to open file", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void changeScreen() {
        // Runs from the delayed callback. Any exception while starting the target is caught and
        // routed to exitScreen.
        try {
            customLoading.dismissDialog();
            intent.putExtra("filePath", filePath);
            intent.putExtra("fileName", fileName);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            exitScreen();
            e.printStackTrace();
        }
    }

    public String getRealPathFromURI(Uri uri) {
        File realPath;
        ContentResolver contentResolver = getContentResolver();
        // The name pairs the current time in milliseconds with fileExtension, e.g. 12345.pdf or
        // 12345.png.
        String name_for_pdf = System.currentTimeMillis() + "." + fileExtension;
        // A single try-with-resources owns the input stream, so any failure to open, create or
        // copy lands in the catch and returns null.
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            realPath = new File(Utils.getCachePath(this) + "/" + name_for_pdf);
            try (OutputStream outputStream = new FileOutputStream(realPath)) {
                byte[] inputData = new byte[8192];
                int read;
                // Copies until read returns -1, writing only the bytes filled in each 8192-byte
                // pass.
                while ((read = inputStream.read(inputData)) != -1) {
                    outputStream.write(inputData, 0, read);
                }
            }
            return realPath.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void classifierInit(Context context) {
        // Local AsyncTask that builds the Classifier off the main thread and stores it on
        // MyApplication when done.
        class ClassifierInit extends AsyncTask<String, Void, Classifier> {

            @Override
            protected Classifier doInBackground(String... filePaths) {
                Classifier classifier = null;
                try {
                    // execute() supplies no arguments, so filePaths is empty. If construction
                    // throws, the task returns null.
                    classifier = new Classifier(context.getAssets(), modelPath, Utils.getCachePath(ImportPdfActivity.this) + "/d_data.dat");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return classifier;
            }

            @Override
            protected void onPostExecute(Classifier classifier) {
                // Called on the main thread. A null result is stored as well, and the log line is
                // written in every case.
                MyApplication.getInstance().setClassifier(classifier);
                Log.e("MODEL", "Classifier initialized");
            }
        }

        ClassifierInit classifierInit = new ClassifierInit();
        classifierInit.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending callback stops changeScreen from starting the target after this
        // activity is gone.
        if (splashHandler != null && splashRunnable != null) {
            splashHandler.removeCallbacks(splashRunnable);
        }
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
