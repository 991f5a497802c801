/*
 * Takes a PDF that another app asked to view, copies its content into the app cache, and opens
 * ExtractImagesActivity on that cached copy. In onCreate, a loading dialog is shown and a
 * background task is started to build a Classifier for the application singleton. The intent is
 * then checked and the file copied, both on the main thread. Every path through
 * fetchFilePathFromIntent ends in changeScreen or exitScreen, and both call finish(). Because
 * onCreate never waits for the classifier task, its result is stored only after onCreate has
 * returned.
 */
package calvetec.pdf.converter.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityImportExtractImagesBinding;
import calvetec.pdf.converter.scanner.Classifier;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.opencv.android.OpenCVLoader;

public class ImportExtractImagesActivity extends AppCompatActivity {

    private ActivityImportExtractImagesBinding extractImagesBinding;
    private CustomLoading customLoading;
    /**
     * Asset name handed to the Classifier constructor in the background task.
     */
    private String modelPath = "data.dat";
    private static final String TAG = "ImportExtractImagesActi";
    private String filePath = null, fileName = null;
    private Session session;

    static {
        // Runs once when the class is loaded, before any instance exists. The outcome is only
        // logged, so the screen carries on even if OpenCV's native code did not load.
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
        extractImagesBinding = ActivityImportExtractImagesBinding.inflate(getLayoutInflater());
        setContentView(extractImagesBinding.getRoot());

        customLoading = new CustomLoading(this);
        session = new Session(this);
        customLoading.setMessage("Importing PDF. Please Wait...");
        // The dialog stays up until changeScreen, exitScreen or onDestroy dismisses it.
        customLoading.startLoading();

        // Started before the copy, so the model builds on a worker thread while the file is copied
        // on the main thread.
        classifierInit(this);
        fetchFilePathFromIntent();
    }

    private void fetchFilePathFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();
            // Only a view action whose type is exactly application/pdf is accepted. A null or
            // different type falls through to exitScreen.
            if (Intent.ACTION_VIEW.equals(action) && "application/pdf".equals(type)) {
                Uri fullPhotoUri = intent.getData();
                filePath = getRealPathFromURI(fullPhotoUri);
                if (filePath == null) {
                    exitScreen();
                    return;
                }
                try {
                    // Keeps the text after the last slash, so .../cache/12345.pdf gives 12345.pdf.
                    // With no slash, lastIndexOf returns -1 and the whole path is kept.
                    fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    changeScreen();
                } catch (Exception e) {
                    e.printStackTrace();
                    exitScreen();
                }
            } else {
                exitScreen();
            }
        } else {
            exitScreen();
        }
    }

    /**
     * Shared failure exit: closes the dialog, shows a toast and finishes without opening another
     * screen.
     */
    private void exitScreen() {
        customLoading.dismissDialog();
        Toast.makeText(this, "Unable to open file", Toast.LENGTH_SHORT).show();
        finish();
    }

    private void changeScreen() {
        customLoading.dismissDialog();
        Intent intent = new Intent(this, ExtractImagesActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("fileName", fileName);
        // The target reads the path and name back from the "filePath" and "fileName" extras.
        startActivity(intent);
        // Finishing drops this screen from the back stack, so leaving the target does not return
        // to the loading dialog.
        finish();
    }

    /**
     * Streams the uri's content into a new cache file named by the current time in milliseconds,
     * e.g. 12345.pdf, and returns that file's absolute path. Any exception while opening, creating
     * or copying is caught and becomes null, which the caller treats as failure.
     */
    public String getRealPathFromURI(Uri uri) {
        File realPath;
        ContentResolver contentResolver = getContentResolver();
        String name_for_pdf = System.currentTimeMillis() + ".pdf";
        try {
            try (InputStream inputStream = contentResolver.openInputStream(uri)) {
                realPath = new File(Utils.getCachePath(this) + "/" + name_for_pdf);
                try (OutputStream outputStream = new FileOutputStream(realPath)) {
                    byte[] inputData = new byte[8192];
                    int len;
                    // Reads 8192-byte chunks until read returns -1 at end of stream, writing only
                    // the len bytes each read produced.
                    while ((len = inputStream.read(inputData)) != -1) {
                        outputStream.write(inputData, 0, len);
                    }
                }
                return realPath.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void classifierInit(Context context) {
        // A local AsyncTask builds the Classifier off the main thread and publishes it through
        // MyApplication.
        class ClassifierInit extends AsyncTask<String, Void, Classifier> {

            @Override
            protected Classifier doInBackground(String... filePaths) {
                Classifier classifier = null;
                // execute() is called with no arguments, so filePaths is empty. If the constructor
                // throws, classifier stays null.
                try {
                    classifier = new Classifier(context.getAssets(), modelPath, Utils.getCachePath(ImportExtractImagesActivity.this) + "/d_data.dat");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return classifier;
            }

            @Override
            protected void onPostExecute(Classifier classifier) {
                // Runs on the main thread. A null classifier from a failed build is stored as
                // well, and the log line is written in both cases.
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
        // The null check covers a destroy that happens before onCreate created the dialog.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
