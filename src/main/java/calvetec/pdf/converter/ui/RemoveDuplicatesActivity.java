/*
 * Lets the user pick a PDF, find its duplicate pages and save a copy without them, using two
 * presses of the confirm button. A path arrives from the launching intent or the file picker.
 * checkIfEncrypted opens it and asks for a password if one is needed. The first confirm runs the
 * RemoveDuplicates task, whose callbacks fill the image grid and finally return the page sequence
 * to keep. The second confirm runs SavePDF, which writes only those pages to the chosen folder,
 * and the result opens in PDFViewerActivity, after an interstitial ad for non-subscribers when one
 * is loaded. The fields filePath, password, pageSequence and doSave carry this state between
 * steps, and removing an image from the grid also drops its page from pageSequence.
 */
package calvetec.pdf.converter.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.PdfToJpegAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityRemoveDuplicatesBinding;
import calvetec.pdf.converter.interfaces.OnRemoveCopiesListener;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.RemoveDuplicates;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class RemoveDuplicatesActivity extends AppCompatActivity implements View.OnClickListener, OnRemoveCopiesListener {
    private static final String TAG = "RemoveDuplicatesActivit";
    private ActivityRemoveDuplicatesBinding removeDuplicatesBinding;
    /**
     * Mirrors the delete-original checkbox. Its value is copied into SavePDF when saving starts,
     * so toggling it during a save has no effect on that save.
     */
    private boolean delOrig = false;
    /**
     * Path of the current PDF. An empty string means none is chosen, which makes confirm ask for a
     * file and lets back leave without the exit prompt.
     */
    private String filePath = "";
    /**
     * Password accepted in the dialog, or null for an unprotected PDF. It is passed to the scan
     * and used by SavePDF to open the file.
     */
    private String password;
    /**
     * Comma-separated page numbers to keep. It is set when a scan succeeds and reset to null when
     * a new file is picked.
     */
    private String pageSequence;
    private EnterPasswordDialog enterPasswordDialog;
    /**
     * doSave switches the confirm button from scanning to saving. isSearching stops a second scan
     * from starting while one is still running.
     */
    private boolean doSave = false, isSearching = false;
    private String cacheDir, storagePath;
    private ArrayList<String> filesList;
    /**
     * Where the last save wrote its PDF, read by the interstitial's close handler to open the
     * viewer.
     */
    private String resultPath;
    private CustomLoading customLoading;
    private ApiController controller;
    private Session session;
    private ValueAnimator valueAnimator;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    public interface onPdfSaveResultListener {
        void onPDFSaved(String path);
        void onPDFSaveFailed();
    }
    private Handler textHandler;
    private Runnable textRunnable;
    /**
     * Dot count for the Please Wait text, cycling from 0 to 3. It is kept between runs, so a new
     * scan resumes the cycle where the last one stopped.
     */
    private int numOfDots = 0;
    private PdfToJpegAdapter adapter;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before the layout is inflated so the views are built with its
        // attributes.
        ThemeUtils.setThemeApp(this);
        removeDuplicatesBinding = ActivityRemoveDuplicatesBinding.inflate(getLayoutInflater());
        View view = removeDuplicatesBinding.getRoot();
        setContentView(view);

        initConfig();
    }

    private void initConfig() {
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        storagePath = Utils.getPdfStoragePath(this);
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Processing...");

        removeDuplicatesBinding.tvDownloadLocation.setText(storagePath);
        filesList = new ArrayList<>();

        // Extracted page images go under a subfolder of the cache path named by the current time
        // in milliseconds.
        cacheDir = Utils.getCachePath(this) + "/" + System.currentTimeMillis();
        // Progress here is simulated: the bar only climbs to 90 during the scan, and the finish
        // callback then sets it to 100 or back to 0.
        valueAnimator = ValueAnimator.ofInt(0, 90);

        removeDuplicatesBinding.btnBack.setOnClickListener(this);
        removeDuplicatesBinding.rlConfirm.setOnClickListener(this);
        removeDuplicatesBinding.rlCancel.setOnClickListener(this);
        removeDuplicatesBinding.rlSelectPdf.setOnClickListener(this);
        removeDuplicatesBinding.rlChangeLoc.setOnClickListener(this);
        removeDuplicatesBinding.cbDeleteFile.setOnCheckedChangeListener((buttonView, isChecked) -> delOrig = isChecked);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        removeDuplicatesBinding.rvPages.setLayoutManager(gridLayoutManager);
        // Called when an image is removed from the grid. The adapter holds the same filesList
        // object that the extraction callbacks append to.
        adapter = new PdfToJpegAdapter(this, filesList, position -> {
            String removed = filesList.remove(position);
            if (pageSequence != null) {
                // The saved PDF keeps only the pages left in the grid. Each image is named after
                // its page.
                ArrayList<String> pages = new ArrayList<>(Arrays.asList(pageSequence.split(",")));
                // Example: removing .../4.jpg strips the name to "4", so a sequence of 1,2,4,5
                // becomes 1,2,5. A name with no match leaves the sequence unchanged.
                pages.remove(new File(removed).getName().replace(".jpg", ""));
                pageSequence = TextUtils.join(",", pages);
            }
            // With no images left, the screen returns to its empty state. doSave and filePath are
            // cleared, so confirm asks for a new PDF rather than saving an empty selection.
            if(filesList.size() == 0){
                doSave = false;
                filePath = "";
                removeDuplicatesBinding.tvConfirm.setText(getResources().getString(R.string.remove_copies));
                removeDuplicatesBinding.rlNoImages.setVisibility(View.VISIBLE);
                removeDuplicatesBinding.tvFilePath.setText("");
            }else{
                removeDuplicatesBinding.rlNoImages.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        });
        removeDuplicatesBinding.rvPages.setAdapter(adapter);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A path handed in by the launcher is checked at once, in the same way as a picked
                // file.
                if (getIntent().getExtras().getString("filePath") != null) {
                    filePath = getIntent().getExtras().getString("filePath");
                    checkIfEncrypted();
                }
            }
        }

        if (session.getIsSubscriber()) {
            removeDuplicatesBinding.feedAd.setVisibility(View.GONE);
        } else {
            removeDuplicatesBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this, getString(R.string.nativeHome), removeDuplicatesBinding.feedAd);
        }

        // The interstitial is loaded up front so it is ready to show right after a save.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.exitInterstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                // Runs after the ad shown by a successful save; resultPath was set just before
                // show(). The flags clear the task, so back cannot return to this screen.
                Intent pdfViewerIntent = new Intent(RemoveDuplicatesActivity.this, PDFViewerActivity.class);
                pdfViewerIntent.putExtra("filePath", resultPath);
                pdfViewerIntent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                pdfViewerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(pdfViewerIntent);
            }
        });

        // Exit prompt shown from onBackPressed. A result of 1 closes the screen, and any other
        // result keeps it open.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(result -> {
            if (result == 1) {
                finish();
            }
        });

        Bundle exitBundle = new Bundle();
        exitBundle.putString("header", "Leave?");
        exitBundle.putString("sub_header", "You have unsaved changes");
        exitBundle.putBoolean("hide_sub_text", false);
        exitBundle.putString("confirm_text", "Exit");
        exitBundle.putString("cancel_text", "Not Now");

        // Not cancelable, so back presses and outside taps don't dismiss the sheet.
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(exitBundle);
    }

    /**
     * Only the light theme needs recoloring. Each attribute is resolved from the current theme,
     * and its data is used as a color int.
     */
    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue primaryColor = new TypedValue();
            Resources.Theme theme = this.getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, primaryColor, true);
            int primaryTxtColor = primaryColor.data;

            TypedValue swipeColor = new TypedValue();
            theme.resolveAttribute(R.attr.icon_tint, swipeColor, true);
            int swipeColorInt = swipeColor.data;

            TypedValue secondaryTextColor = new TypedValue();
            theme.resolveAttribute(R.attr.primaryTextColor_70, secondaryTextColor, true);
            int secondaryTxtColor = secondaryTextColor.data;

            removeDuplicatesBinding.btnBack.setColorFilter(primaryTxtColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            removeDuplicatesBinding.tvFilePath.setTextColor(secondaryTxtColor);
            removeDuplicatesBinding.rlConfirm.setBackgroundColor(swipeColorInt);
            removeDuplicatesBinding.tvCancel.setTextColor(primaryTxtColor);
            removeDuplicatesBinding.progress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_progress_bar_light));
        }
    }

    /**
     * Opens the file explorer for a single file. The choice comes back in onActivityResult under
     * REQ_PICK_FILE.
     */
    private void selectPDF() {
        Intent fileIntent = new Intent(this, FileExplorerActivity.class);
        fileIntent.putExtra("pick_type", Constants.PICK_FILE);
        fileIntent.putExtra("selectMultiple", false);
        startActivityForResult(fileIntent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    /**
     * Opens the same picker in folder mode. The chosen folder becomes the save destination,
     * returned under REQ_PICK_DIR.
     */
    private void changeLocation() {
        Intent fileIntent = new Intent(this, FileExplorerActivity.class);
        fileIntent.putExtra("pick_type", Constants.PICK_DIR);
        fileIntent.putExtra("selectMultiple", false);
        startActivityForResult(fileIntent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Only the first returned path is used.
                    ArrayList<String> result = data.getExtras().getStringArrayList("filePaths");
                    String path = result.get(0);
                    try {
                        // The extension is taken from the last dot, so doc.PDF gives .pdf. A path
                        // with no dot makes substring throw, which lands in the catch below with
                        // the same not-a-PDF message.
                        String ext = path.substring(path.lastIndexOf(".")).toLowerCase();
                        if (ext.contains("pdf")) {
                            filePath = path;
                            // A new file drops the previous scan's result, so confirm scans again
                            // instead of saving the old page sequence against this file.
                            doSave = false;
                            pageSequence = null;
                            removeDuplicatesBinding.tvConfirm.setText(getResources().getString(R.string.remove_copies));
                            checkIfEncrypted();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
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
                    ArrayList<String> result = data.getExtras().getStringArrayList("filePaths");
                    // Used as the destination by the next save. A cancelled pick leaves the
                    // previous folder in place.
                    storagePath = result.get(0);
                    removeDuplicatesBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    /**
     * Opens the PDF once without a password to see whether it is readable. On success, only the
     * path label changes.
     */
    private void checkIfEncrypted() {
        try {
            PdfReader reader = new PdfReader(filePath);
            reader.close();
            removeDuplicatesBinding.tvFilePath.setText(filePath);
        } catch (BadPasswordException e) {
            enterPasswordDialog = new EnterPasswordDialog.Builder()
                    .fromAcitivity(this)
                    .setTitle(getResources().getString(R.string.the_pdf_is_protected))
                    .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String pass) {
                            try {
                                // The entered password is checked by opening the file with it.
                                // Only then is it stored for the scan and the save.
                                PdfReader reader = new PdfReader(filePath, pass.getBytes());
                                reader.close();
                                password = pass;
                                removeDuplicatesBinding.tvFilePath.setText(filePath);
                                enterPasswordDialog.onPasswordAccepted();
                            } catch (BadPasswordException badPasswordException) {
                                badPasswordException.printStackTrace();
                                // A wrong password keeps the dialog open with an error so the user
                                // can try again.
                                enterPasswordDialog.setError();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                enterPasswordDialog.onPasswordAccepted();
                                Toast.makeText(RemoveDuplicatesActivity.this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            enterPasswordDialog.onPasswordAccepted();
                            // Cancelling forgets the file, so confirm asks for a PDF again.
                            filePath = "";
                        }
                    }).build();
            // The dialog is asynchronous, so this method returns before any password is entered.
            enterPasswordDialog.showDialog();
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable file is forgotten and its path label cleared.
            filePath = "";
            removeDuplicatesBinding.tvFilePath.setText("");
            Toast.makeText(this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.rl_cancel:
                onBackPressed();
                break;
            // Confirm works in two stages chosen by doSave. The first press scans for duplicates;
            // a press after a successful scan saves.
            case R.id.rl_confirm:
                if (filePath.length() > 0) {
                    if (!doSave) {
                        startExtraction();
                    } else {
                        customLoading.setMessage("Saving...");
                        customLoading.startLoading();
                        // SavePDF receives the current folder, file, page sequence and delete
                        // flag. Changes made on screen afterwards don't affect a save already
                        // running.
                        SavePDF savePDF = new SavePDF(storagePath, filePath, pageSequence, delOrig, new onPdfSaveResultListener() {
                            @Override
                            public void onPDFSaved(String path) {
                                resultPath = path;

                                // The converted count goes up by one locally, and the new total is
                                // sent to the API with the session's bearer token. Both callbacks
                                // are empty, so the viewer opens without waiting for the reply.
                                int currentConverted = session.getConvertedCount();
                                session.setConvertedCount(currentConverted + 1);
                                IncrementRequest request = new IncrementRequest();
                                request.setCount(currentConverted + 1);
                                controller.incrementConverted(request, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                                customLoading.dismissDialog();
                                // Without a loaded ad, or for a subscriber, the viewer opens
                                // directly and this screen finishes. Otherwise the ad's close
                                // handler opens the viewer.
                                if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
                                    mInterstitialAd.show();
                                } else {
                                    Intent pdfViewerIntent = new Intent(RemoveDuplicatesActivity.this, PDFViewerActivity.class);
                                    pdfViewerIntent.putExtra("filePath", path);
                                    pdfViewerIntent.putExtra("fileName", path.substring(path.lastIndexOf("/") + 1));
                                    startActivity(pdfViewerIntent);
                                    finish();
                                }
                            }

                            @Override
                            public void onPDFSaveFailed() {
                                customLoading.dismissDialog();
                                Toast.makeText(RemoveDuplicatesActivity.this, "PDF could not be saved", Toast.LENGTH_SHORT).show();
                            }
                        });
                        savePDF.execute();
                    }
                } else {
                    Toast.makeText(this, "Please select a PDF to continue", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_select_pdf:
                selectPDF();
                break;
            case R.id.rl_change_loc:
                changeLocation();
                break;
        }
    }

    /**
     * Writes the kept pages to a new PDF off the main thread and reports the result back on the
     * main thread. As an inner class it reads the activity's password and session.
     */
    class SavePDF extends AsyncTask<String, Void, Boolean> {

        private final String filePath;
        private final String destination;
        private String destPath;
        private final onPdfSaveResultListener listener;
        private final String seq;
        private final boolean delOrig;

        public SavePDF(String destination, String filePath, String seq, boolean origOrig, onPdfSaveResultListener listener) {
            this.filePath = filePath;
            this.destination = destination;
            this.seq = seq;
            this.delOrig = origOrig;
            this.listener = listener;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            // Example: /docs/report.pdf gives the name report and a destPath of the destination
            // folder plus /report_edited.pdf. Saving the same file into the same folder again
            // overwrites that output.
            String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
            destPath = destination + "/" + name + "_edited" + ".pdf";
            PdfReader reader = null;
            FileOutputStream fos = null;
            try {
                // Opened with the user's password when there is one, and without a password
                // otherwise.
                reader = new PdfReader(filePath, password == null ? null : password.getBytes());
                if (!reader.isOpenedWithFullPermissions()) {
                    // Writing needs the owner password, which is the master password on this app's locked files.
                    reader.close();
                    reader = new PdfReader(filePath, session.getMasterPassword().getBytes());
                }
                String sequence = seq;
                // Keeps only the pages listed in the sequence; for example, 1,2,5 drops pages 3
                // and 4.
                reader.selectPages(sequence);
                fos = new FileOutputStream(destPath);
                // Closing the stamper writes the reduced document to fos.
                PdfStamper stamper = new PdfStamper(reader, fos);
                stamper.close();
                // The original is deleted only after the new file has been written.
                if (delOrig) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                return true;
            } catch (IOException | DocumentException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (reader != null) {
                    reader.close();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean isSaved) {
            super.onPostExecute(isSaved);
            if (isSaved) {
                listener.onPDFSaved(destPath);
            } else {
                listener.onPDFSaveFailed();
            }
        }
    }

    /**
     * Starts the duplicate scan. RemoveDuplicates reports back through this activity's
     * OnRemoveCopiesListener methods.
     */
    private void startExtraction() {
        // Presses are ignored while a scan is running.
        if (isSearching) {
            return;
        }
        isSearching = true;
        removeDuplicatesBinding.tvPleaseWait.setVisibility(View.VISIBLE);
        startTextAnimation();
        RemoveDuplicates removeDuplicates = new RemoveDuplicates(this, filePath, password, cacheDir, this);
        removeDuplicates.execute();

        // The bar runs from 0 to 90 over two seconds, however long the scan actually takes. Old
        // update listeners are removed first so that repeated scans keep only one listener.
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                removeDuplicatesBinding.progress.setProgress((int) valueAnimator.getAnimatedValue());
            }
        });
    }

    @Override
    public void onRemoveCopiesStarted() {
    }

    /**
     * Each reported image path is appended to the grid, and the grid scrolls to the newest image.
     */
    @Override
    public void onSingleCopyExtracted(String path) {
        filesList.add(path);
        if(filesList != null && filesList.size()>0) {
            removeDuplicatesBinding.rlNoImages.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        removeDuplicatesBinding.rvPages.scrollToPosition(filesList.size() - 1);
    }

    /**
     * Ends a scan. On failure, or when no sequence is returned, the bar resets and doSave stays
     * false, so the next confirm scans again.
     */
    @Override
    public void onRemoveCopiesFinished(boolean isSuccess, ArrayList<String> outputImages, int copiesFound, String resultPageSequence) {
        isSearching = false;
        removeDuplicatesBinding.tvPleaseWait.setVisibility(View.INVISIBLE);
        stopTextAnimation();
        if (!isSuccess || resultPageSequence == null) {
            valueAnimator.cancel();
            removeDuplicatesBinding.progress.setProgress(0);
            Toast.makeText(this, "Duplicates could not be removed", Toast.LENGTH_SHORT).show();
            return;
        }
        pageSequence = resultPageSequence;
        // Example: a count of 1 gives "1 copy found", and 3 gives "3 copies found".
        String text = copiesFound + " " + (copiesFound == 1 ? "copy found" : "copies found");
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        valueAnimator.cancel();
        removeDuplicatesBinding.progress.setProgress(100);
        // From now on, confirm saves using this sequence.
        removeDuplicatesBinding.tvConfirm.setText(getResources().getString(R.string.save));
        doSave = true;
    }

    /**
     * Animates Please Wait with 0 to 3 dots, one step every 500 ms. The current count is shown,
     * then raised, and reset to 0 after 3. The runnable reposts itself until stopTextAnimation
     * removes it.
     */
    private void startTextAnimation() {
        textHandler = new Handler(getMainLooper());
        textRunnable = () -> {
            StringBuilder stringBuilder = new StringBuilder("Please Wait");
            for (int i = 1; i <= numOfDots; i++) {
                stringBuilder.append(".");
            }
            numOfDots++;
            if (numOfDots > 3) {
                numOfDots = 0;
            }
            removeDuplicatesBinding.tvPleaseWait.setText(stringBuilder);
            textHandler.postDelayed(textRunnable, 500);
        };
        textHandler.postDelayed(textRunnable, 0);
    }

    /**
     * Must run after startTextAnimation, which creates textHandler.
     */
    private void stopTextAnimation() {
        removeDuplicatesBinding.tvPleaseWait.setVisibility(View.INVISIBLE);
        textHandler.removeCallbacks(textRunnable);
    }

    /**
     * Asks for confirmation before leaving only while a file is chosen.
     */
    @Override
    public void onBackPressed() {
        if (filePath != null && filePath.length() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    /**
     * Dismisses the loading dialog so it isn't left showing over a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
