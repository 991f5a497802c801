/*
 * Lets the user pick a PDF, extract its embedded images, preview them in a three-column grid where
 * single images can be deleted, and then move the remaining images into a destination folder. The
 * confirm button has two phases driven by isSave: the first press runs ExtractImages, and once
 * onExtractionCompleted sets isSave a second press runs saveBitmaps. ExtractImages reports back
 * through the listener callbacks, which append paths to the images list that the adapter also
 * holds, so every change to that list is followed by notifyDataSetChanged. Picking a new file,
 * cancelling a password prompt or deleting the last image resets the screen to the extract phase.
 */
package calvetec.pdf.converter.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.PdfToJpegAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityExtractImagesBinding;
import calvetec.pdf.converter.interfaces.ExtractImagesListener;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.ExtractImages;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ExtractImagesActivity extends AppCompatActivity implements View.OnClickListener, ExtractImagesListener {

    private static final String TAG = "ExtractImagesActivity";

    private ActivityExtractImagesBinding extractImagesBinding;

    /**
     * filePath being empty means no PDF is ready, which onClick checks before extracting or
     * saving; folderName is "<pdf name>_<millis>" and storagePath is the destination folder that
     * includes it; password stays null for unprotected files.
     */
    private String cacheDir, storagePath, filePath = "", fileName = "", folderName, password;
    private CustomLoading customLoading;
    private EnterPasswordDialog enterPasswordDialog;
    /**
     * The same list instance is handed to the adapter, so it is mutated in place and never
     * reassigned.
     */
    private ArrayList<String> images;
    private PdfToJpegAdapter adapter;
    private int total;
    /**
     * isSave decides what the confirm button does; isExtracting stops a second tap from starting
     * another extraction while one runs.
     */
    private boolean isSave, isExtracting, reqPass = false;
    /**
     * Drives the progress bar from 0 to 90 while extraction runs; completion then sets the bar to
     * 100 directly.
     */
    private ValueAnimator valueAnimator;
    private Session session;
    private Handler textHandler;
    private Runnable textRunnable;

    /**
     * Cycles 0, 1, 2, 3 to give "Please Wait" that many trailing dots.
     */
    private int numOfDots = 0;

    private ApiController controller;
    private BottomSheetConfirmExit bottomSheetConfirmExit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        extractImagesBinding = ActivityExtractImagesBinding.inflate(getLayoutInflater());
        setContentView(extractImagesBinding.getRoot());
        initConfig();

    }

    private void initConfig() {

        changeTheme();

        controller = ApiController.getInstance();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Loading...");

        // Starts as the bare timestamp; a picked file later prefixes its name, e.g.
        // "report_<millis>".
        folderName = String.valueOf(System.currentTimeMillis());
        storagePath = Utils.getOriginalImagePath(this) + "/" + folderName;
        extractImagesBinding.tvDownloadLocation.setText(storagePath);

        images = new ArrayList<>();
        cacheDir = Utils.getCachePath(this) + "/" + System.currentTimeMillis();
        isSave = false;
        valueAnimator = ValueAnimator.ofInt(0, 90);

        extractImagesBinding.rlChangeLoc.setOnClickListener(this);
        extractImagesBinding.rlCancel.setOnClickListener(this);
        extractImagesBinding.btnBack.setOnClickListener(this);
        extractImagesBinding.rlSelectPdf.setOnClickListener(this);
        extractImagesBinding.rlConfirm.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        extractImagesBinding.rvPages.setLayoutManager(gridLayoutManager);
        // Deleting a grid item removes its path from the shared list, so saveBitmaps later moves
        // only what is left.
        adapter = new PdfToJpegAdapter(this, images, new PdfToJpegAdapter.onItemClickListener() {
            @Override
            public void onBitmapDeleted(int position) {
                images.remove(position);
                // With the last image gone, filePath is cleared, so confirm shows the "select a
                // PDF" toast until a file is picked again.
                if (images.size() == 0) {
                    filePath = "";
                    fileName = "";
                    isSave = false;
                    extractImagesBinding.tvConfirm.setText(getResources().getString(R.string.extract));
                    extractImagesBinding.tvFilePath.setText("");
                    extractImagesBinding.rlNoImages.setVisibility(View.VISIBLE);
                } else {
                    extractImagesBinding.rlNoImages.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        extractImagesBinding.rvPages.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A path passed by the launching screen is handled like a picked file. For
                // "/docs/report.pdf" the name is the text between the last '/' and the last '.',
                // giving "report".
                if (getIntent().getExtras().getString("filePath") != null) {
                    filePath = getIntent().getExtras().getString("filePath");
                    fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                    folderName = fileName + "_" + folderName;
                    storagePath = Utils.getOriginalImagePath(this) + "/" + folderName;
                    extractImagesBinding.tvDownloadLocation.setText(storagePath);
                    checkIfEncrypted(filePath);
                }
            }
        }
        if (session.getIsSubscriber()) {
            extractImagesBinding.feedAd.setVisibility(View.GONE);
        } else {
            extractImagesBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this, getString(R.string.nativeHome), extractImagesBinding.feedAd);

        }
        // Result 1 is the confirm choice and closes the screen; any other result leaves it open.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(result -> {
            if (result == 1) {
                finish();
            }
        });
        // Texts and flags read by the exit sheet; setCancelable(false) means it is closed only
        // through its own buttons.
        Bundle bundle = new Bundle();
        bundle.putString("header", "Leave?");
        bundle.putString("sub_header", "You have unsaved changes");
        bundle.putBoolean("hide_sub_text", false);
        bundle.putString("confirm_text", "Exit");
        bundle.putString("cancel_text", "Not Now");
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(bundle);

    }

    private void changeTheme() {
        // Only the light theme recolours these views; other themes keep the layout's colours.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int colorTextPrimary = typedValue.data;
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);

            // MULTIPLY blends the resolved text colour with the icon's existing pixels instead of
            // replacing them.
            extractImagesBinding.btnBack.setColorFilter(colorTextPrimary, PorterDuff.Mode.MULTIPLY);

            extractImagesBinding.tvFilePath.setTextColor(colorTextPrimary);
            extractImagesBinding.tvCancel.setTextColor(colorTextPrimary);

            extractImagesBinding.progress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_progress_bar_light));

        }
    }


    private void selectPDF() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_FILE);
        intent.putExtra("selectMultiple", false);
        // REQ_PICK_FILE is handled in onActivityResult as a PDF pick.
        startActivityForResult(intent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    private void changeLocation() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picker returns a list even in single mode; only its first entry is used.
                    String pdf = data.getExtras().getStringArrayList("filePaths").get(0);
                    try {
                        // The extension is taken from the last '.', so ".PDF" passes after
                        // lowercasing; a path with no '.' makes substring throw and falls into the
                        // catch, showing the same toast.
                        String extension = pdf.substring(pdf.lastIndexOf("."));
                        if (extension.toLowerCase().contains("pdf")) {
                            fileName = pdf.substring(pdf.lastIndexOf("/") + 1, pdf.lastIndexOf("."));
                            // Keeps the timestamp after the last '_' and swaps the name in front.
                            // Since the timestamp has no underscore this works for names
                            // containing '_', e.g. "old_123" with "my_file" gives "my_file_123".
                            folderName = fileName + "_" + folderName.substring(folderName.lastIndexOf("_") + 1);
                            storagePath = Utils.getOriginalImagePath(this) + "/" + folderName;
                            extractImagesBinding.tvDownloadLocation.setText(storagePath);
                            checkIfEncrypted(pdf);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Constants.REQ_PICK_DIR) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String pdf = data.getExtras().getStringArrayList("filePaths").get(0);
                    // The chosen directory replaces the default parent, while the folder name is
                    // kept.
                    storagePath = pdf + "/" + folderName;
                    extractImagesBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    /**
     * Opening the file with PdfReader is the encryption test: success means no password is needed,
     * BadPasswordException asks for one, and other IO errors only show a toast and leave the
     * current state as it was.
     */
    private void checkIfEncrypted(String pdf) {
        try {
            PdfReader pdfReader = new PdfReader(pdf);
            // Clearing the password matters when a protected file was opened before, or
            // ExtractImages would get the old password.
            password = null;
            filePath = pdf;
            extractImagesBinding.tvFilePath.setText(pdf);
            images.clear();
            adapter.notifyDataSetChanged();
            extractImagesBinding.rlNoImages.setVisibility(View.VISIBLE);
            isSave = false;
            extractImagesBinding.tvConfirm.setText(getResources().getString(R.string.extract));
            pdfReader.close();
        } catch (BadPasswordException bpe) {
            // filePath is set before the dialog so the positive handler retries this same file.
            filePath = pdf;
            enterPasswordDialog = new EnterPasswordDialog.Builder().
                    fromAcitivity(this).
                    setTitle(getResources().getString(R.string.the_pdf_is_protected)).
                    setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String password) {
                            try {
                                // The typed password is converted with the platform default
                                // charset before being checked by reopening the file.
                                PdfReader pdfReader = new PdfReader(filePath, password.getBytes());
                                // onPasswordAccepted is called on both the accept and cancel
                                // paths, but not on a wrong password.
                                enterPasswordDialog.onPasswordAccepted();
                                ExtractImagesActivity.this.password = password;
                                extractImagesBinding.tvFilePath.setText(filePath);
                                images.clear();
                                adapter.notifyDataSetChanged();
                                extractImagesBinding.rlNoImages.setVisibility(View.VISIBLE);
                                isSave = false;
                                extractImagesBinding.tvConfirm.setText(getResources().getString(R.string.extract));
                                pdfReader.close();
                            } catch (BadPasswordException bpe) {
                                // A wrong password leaves the dialog up with an error and changes
                                // no screen state.
                                enterPasswordDialog.setError();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            // Cancelling leaves no file selected, so confirm refuses until another
                            // PDF is chosen.
                            filePath = "";
                            images.clear();
                            adapter.notifyDataSetChanged();
                            extractImagesBinding.tvFilePath.setText(getResources().getString(R.string.no_file_selected));
                            extractImagesBinding.tvConfirm.setText(getResources().getString(R.string.extract));
                            extractImagesBinding.rlNoImages.setVisibility(View.VISIBLE);
                            isSave = false;
                            enterPasswordDialog.onPasswordAccepted();
                        }
                    }).build();
            enterPasswordDialog.showDialog();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_cancel) {
            onBackPressed();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.rl_change_loc) {
            changeLocation();
        } else if (id == R.id.rl_select_pdf) {
            selectPDF();
        } else if (id == R.id.rl_confirm) {
            // The same button extracts first and saves second, switched by isSave.
            if (filePath.length() > 0) {
                if (!isSave) {
                    startExtraction();
                } else {
                    saveBitmaps(storagePath, fileName, images);
                }
            } else {
                Toast.makeText(this, "Please select a PDF to continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs the file moves off the main thread; the local class captures the method's parameters
     * directly instead of using execute's arguments.
     */
    private void saveBitmaps(String destPath, String fileName, ArrayList<String> images) {
        @SuppressLint("StaticFieldLeak")
        class SaveBitmaps extends AsyncTask<String, Void, Void> {

            private boolean failed = false;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                customLoading.setMessage("Saving Images...");
                customLoading.startLoading();
            }

            @Override
            protected Void doInBackground(String... strings) {
                File folder = new File(destPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Move the extracted images into the destination folder with sequential names
                int i = 1;
                for (String imagePath : images) {
                    // Files are numbered in list order, so after deletions the saved names stay
                    // contiguous, e.g. three remaining images become report_1.jpg, report_2.jpg
                    // and report_3.jpg.
                    String destFile = destPath + "/" + fileName + "_" + i + ".jpg";
                    File image = new File(imagePath);
                    // One failed move flags the whole save as failed but the loop continues, so
                    // later images are still moved.
                    if (!Utils.moveFile(image, new File(destFile))) {
                        failed = true;
                    }
                    i++;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // On failure the screen stays open and the converted count is not incremented.
                if (failed) {
                    customLoading.dismissDialog();
                    Toast.makeText(ExtractImagesActivity.this, "Failed to save images", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Success raises the local converted count and reports one conversion to the
                // server with the stored access token. Both callbacks are empty, so the screen
                // closes whatever the server answers.
                int converted = session.getConvertedCount();
                session.setConvertedCount(converted + 1);
                IncrementRequest request = new IncrementRequest();
                request.setCount(1);
                controller.incrementConverted(request, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                customLoading.dismissDialog();
                Toast.makeText(ExtractImagesActivity.this, "Images Saved", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        SaveBitmaps task = new SaveBitmaps();
        task.execute();
    }

    private void startExtraction() {
        // Guards against double taps, since isSave only turns true when extraction completes.
        if (isExtracting) {
            return;
        }
        isExtracting = true;
        extractImagesBinding.tvPleaseWait.setVisibility(View.VISIBLE);
        startTextAnimation();
        // Passing this as the listener routes started, per-image and completed events back to this
        // activity.
        ExtractImages extractImages = new ExtractImages(filePath, storagePath, password, this);
        extractImages.execute();
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        valueAnimator.addUpdateListener(animation -> {
            int percentage = (int) animation.getAnimatedValue();
            extractImagesBinding.progress.setProgress(percentage);
        });
    }

    @Override
    public void onExtractionStarted(int totalPages) {
        // Records the page count reported when extraction begins.
        this.total = totalPages;
    }

    @Override
    public void onExtractionCompleted(int noOfImages, ArrayList<String> images) {
        extractImagesBinding.tvPleaseWait.setVisibility(View.INVISIBLE);
        stopTextAnimation();
        valueAnimator.cancel();
        // Deleting is enabled only once extraction has finished, so the list is not changed while
        // images are still arriving.
        adapter.allowDelete();
        extractImagesBinding.progress.setProgress(100);
        extractImagesBinding.tvConfirm.setText(getResources().getString(R.string.save));
        isSave = true;
        isExtracting = false;
        // The "no images" panel stays visible in this case, now with this text.
        if (noOfImages == 0) {
            extractImagesBinding.tvNoImages.setText("No Images Found");
        }
    }

    /**
     * Every 500 ms the label shows "Please Wait" followed by 0 to 3 dots: "Please Wait", then ".",
     * "..", "...", then back to none.
     */
    private void startTextAnimation() {
        textHandler = new Handler(getMainLooper());
        textRunnable = () -> {
            StringBuilder ellipsis = new StringBuilder("Please Wait");
            for (int i = 1; i <= numOfDots; i++) {
                ellipsis.append(".");
            }
            // The count is advanced after building the text, so the first frame shows no dots; it
            // wraps from 4 back to 0.
            numOfDots = numOfDots + 1;
            if (numOfDots > 3) {
                numOfDots = 0;
            }

            extractImagesBinding.tvPleaseWait.setText(ellipsis);
            // Each run schedules the next on the main looper; the chain continues until
            // stopTextAnimation removes the pending runnable.
            textHandler.postDelayed(textRunnable, 500);
        };
        textHandler.postDelayed(textRunnable, 0);
    }

    private void stopTextAnimation() {
        extractImagesBinding.tvPleaseWait.setVisibility(View.INVISIBLE);
        // removeCallbacks drops the scheduled next frame, which ends the self-posting loop.
        textHandler.removeCallbacks(textRunnable);

    }

    @Override
    public void onImageExtracted(String bitmap) {
        Log.e(TAG, "got an image");
        this.images.add(bitmap);
        // The first image to arrive hides the empty-state panel.
        if (images != null && images.size() > 0) {
            extractImagesBinding.rlNoImages.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        try {
            // Keeps the newest image in view as they arrive; the call sits in a try block so a
            // scrolling error cannot interrupt the extraction callbacks.
            extractImagesBinding.rvPages.scrollToPosition(images.size() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Any images on screen, whether saved or not, trigger the exit confirmation; an empty
        // screen closes at once.
        if (images != null && images.size() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog may still be showing if the screen is destroyed while a save is
        // running, so it is dismissed here.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
