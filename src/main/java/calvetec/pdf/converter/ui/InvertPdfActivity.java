/*
 * Lets the user invert the colours of a PDF. The input path comes either from a "filePath" extra
 * in the launching intent or from the file picker. It is opened once to check for a password, and
 * the user is asked for one if needed. The user can pick an output folder, then starts an
 * InvertPdf task that writes "<name>_inverted.pdf" into that folder. filePath, password and
 * storagePath are set by the picking steps and read by startInvert. A timed animation moves the
 * progress bar while onPDFCreated is awaited, and that callback then opens the viewer, directly or
 * after an interstitial ad closes.
 */
package calvetec.pdf.converter.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.PdfToJpegAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityInvertPdfBinding;
import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.InvertPdf;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the click listener for every button and is passed to InvertPdf in startInvert as the
 * OnPDFCreatedInterface.
 */
public class InvertPdfActivity extends AppCompatActivity implements View.OnClickListener, OnPDFCreatedInterface {

    private static final String TAG = "InvertPdfActivity";
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    private ArrayList<Bitmap> bitmaps;
    /**
     * filePath is the selected PDF and becomes "" when password entry is cancelled. password stays
     * null for an unprotected file. storagePath is the output folder, and resultPath is the
     * created file that the ad close handler opens.
     */
    private String filePath, resultPath, password, storagePath;
    /**
     * isInverting blocks a second start. Only the failure path resets it, so after a success the
     * confirm button starts nothing.
     */
    private boolean doSave = false, reqPass = false, isInverting = false;
    private CustomLoading customLoading;
    private ApiController controller;
    private Session session;
    private ActivityInvertPdfBinding invertPdfBinding;
    private PdfToJpegAdapter adapter;
    private EnterPasswordDialog enterPasswordDialog;
    private InterstitialAd mInterstitialAd;
    private ValueAnimator valueAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        invertPdfBinding = ActivityInvertPdfBinding.inflate(getLayoutInflater());
        setContentView(invertPdfBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();

        controller = ApiController.getInstance();
        session = new Session(this);

        customLoading = new CustomLoading(this);
        customLoading.setMessage("Loading...");

        // Counts only to 90, so the bar never shows complete until onPDFCreated sets it to 100
        // itself.
        valueAnimator = ValueAnimator.ofInt(0, 90);

        bitmaps = new ArrayList<>();
        // The default output folder is shown until the user picks another one through
        // changeLocation.
        storagePath = Utils.getPdfStoragePath(this);
        invertPdfBinding.tvDownloadLocation.setText(storagePath);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A path handed in by the launching screen goes through the same password check as
                // a path picked from the file explorer.
                if (bundle.getString("filePath") != null) {
                    filePath = getIntent().getExtras().getString("filePath");
                    checkIfEncrypted(filePath);
                }
            }
        }

        invertPdfBinding.btnBack.setOnClickListener(this);
        invertPdfBinding.rlCancel.setOnClickListener(this);
        invertPdfBinding.rlConfirm.setOnClickListener(this);
        invertPdfBinding.rlChangeLoc.setOnClickListener(this);
        invertPdfBinding.rlSelectPdf.setOnClickListener(this);

        // Subscribers get no native ad. Everyone else gets one fetched into the feedAd container.
        if (session.getIsSubscriber()){
            invertPdfBinding.feedAd.setVisibility(View.GONE);
        }else {
            invertPdfBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(InvertPdfActivity.this, getString(R.string.nativeHome), invertPdfBinding.feedAd);
        }

        //Initialize interstitial ad
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is requested when the screen opens so it can be ready when inversion
        // ends. onPDFCreated shows it only if it has loaded and the user is not a subscriber.
        mInterstitialAd.setAdUnitId(getString(R.string.exitInterstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                // Runs after a shown interstitial closes, using the resultPath that onPDFCreated
                // stored before showing it. For example, "/x/Docs/report_inverted.pdf" gives the
                // fileName "report_inverted.pdf". The flags clear the task, so back from the
                // viewer does not return here.
                Intent newIntent = new Intent(InvertPdfActivity.this, PDFViewerActivity.class);
                newIntent.putExtra("filePath", resultPath);
                newIntent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newIntent);
            }
        });

        bottomSheetConfirmExit = new BottomSheetConfirmExit(which -> {
            // Only choice 1 (the confirm button) closes the screen. Any other choice leaves the
            // user where they were.
            if (which == 1) {
                finish();
            }
        });
        // Texts for the exit sheet. Because the sheet is not cancelable, the user must press one
        // of its two buttons.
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
        // Only the light theme recolours these views from theme attributes. Other themes keep the
        // layout's own colours. The single TypedValue is reused, so each data value is read before
        // the next resolveAttribute overwrites it.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            // wire toolbar color
            int colorIconToolbar, colorTextToolbar, colorTextToolbarDelegator;
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            colorTextToolbarDelegator = typedValue.data;

            theme.resolveAttribute(R.attr.primaryTextColor_70, typedValue, true);
            colorIconToolbar = typedValue.data;

            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            colorTextToolbar = typedValue.data;

            invertPdfBinding.tvFilePath.setTextColor(colorIconToolbar);
            invertPdfBinding.btnBack.setColorFilter(colorTextToolbarDelegator, PorterDuff.Mode.MULTIPLY);
            invertPdfBinding.tvCancel.setTextColor(colorTextToolbarDelegator);
            invertPdfBinding.rlConfirm.setBackgroundColor(colorTextToolbar);

            invertPdfBinding.progress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.bg_progress_bar_light));
        }
    }

    private void selectPDF() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_FILE);
        intent.putExtra("selectMultiple", false);
        // REQ_PICK_FILE is matched in onActivityResult as the PDF pick.
        startActivityForResult(intent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    private void changeLocation() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        // REQ_PICK_DIR is matched in onActivityResult as the output-folder pick.
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picker is opened with selectMultiple false, so only the first returned
                    // path is used.
                    String filePath = data.getExtras().getStringArrayList("filePaths").get(0);

                    try {
                        // A name with no "." gives lastIndexOf -1, so substring throws and the
                        // catch shows the not-a-PDF toast. The match ignores case, so ".PDF"
                        // is accepted too.
                        String extension = filePath.substring(filePath.lastIndexOf("."));

                        // The extension runs from the last dot, so "report.v2.pdf" yields ".pdf"
                        // and passes, while "notes.txt" is rejected.
                        if (extension.toLowerCase().contains("pdf")) {
                            checkIfEncrypted(filePath);
                        } else {
                            Toast.makeText(this, "File is not a PDF", Toast.LENGTH_SHORT).show();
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
            // A cancelled folder pick silently keeps the previous storagePath.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    storagePath = data.getExtras().getStringArrayList("filePaths").get(0);
                    invertPdfBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    /**
     * Opens the PDF without a password to test it. On success it adopts the path, clears any
     * password from an earlier file and shows the path. A BadPasswordException starts the password
     * dialog. An IOException only shows a toast and leaves the earlier selection unchanged.
     */
    private void checkIfEncrypted(String path) {
        PdfReader reader = null;

        try {
            reader = new PdfReader(path);
            password = null;
            filePath = path;

            invertPdfBinding.tvFilePath.setText(path);
            bitmaps.clear();

            // The reader serves only this check and is closed right away. The actual inversion
            // reopens the file by path.
            reader.close();
        } catch (BadPasswordException e) {
            // Set before the dialog so that the listener below reopens this new file, even though
            // it is not yet unlocked.
            filePath = path;
            enterPasswordDialog = new EnterPasswordDialog.Builder()
                    .fromAcitivity(this)
                    .setTitle(getResources().getString(R.string.the_pdf_is_protected))
                    .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String passwordIn) {
                            try {
                                // Retries the open with the typed password's bytes. Only a wrong
                                // password leaves the dialog up with setError; success and other
                                // failures both call onPasswordAccepted.
                                PdfReader reader = new PdfReader(filePath, passwordIn.getBytes());
                                reqPass = false;

                                enterPasswordDialog.onPasswordAccepted();
                                // Kept so that startInvert can pass it to InvertPdf for the
                                // protected input.
                                password = passwordIn;

                                invertPdfBinding.tvFilePath.setText(filePath);
                                bitmaps.clear();

                                reader.close();
                            } catch (BadPasswordException badPasswordException) {
                                enterPasswordDialog.setError();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                enterPasswordDialog.onPasswordAccepted();
                                Toast.makeText(InvertPdfActivity.this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            // Cancelling drops the selection: with filePath empty, confirm reports
                            // "No PDF selected" and back exits without asking.
                            enterPasswordDialog.onPasswordAccepted();
                            password = null;
                            filePath = "";
                            bitmaps.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            invertPdfBinding.tvFilePath.setText("");
                        }
                    })
                    .build();

            enterPasswordDialog.showDialog();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the output name from the part between the last "/" and the last ".". For example,
     * "/x/Docs/report.pdf" becomes storagePath + "/report_inverted.pdf". password may be null
     * here.
     */
    private void startInvert() {
        if (isInverting) {
            return;
        }
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")) + "_inverted.pdf";
        isInverting = true;
        InvertPdf generateAsyncTask = new InvertPdf(filePath, storagePath + "/" + fileName, password, this);
        generateAsyncTask.execute();

        valueAnimator.setDuration(2000);
        valueAnimator.start();
        // Old listeners are removed before one is added, so each new run drives the bar through a
        // single listener. The value climbs from 0 to 90 over 2000 ms.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invertPdfBinding.progress.setProgress((Integer) animation.getAnimatedValue());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_confirm) {
            // An empty path, left after a cancelled password prompt, counts as no selection.
            if (filePath != null && filePath.length() > 0) {
                startInvert();
            } else {
                Toast.makeText(this, "No PDF selected", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rl_cancel) {
            onBackPressed();
        } else if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.rl_change_loc) {
            changeLocation();
        } else if (id == R.id.rl_select_pdf) {
            selectPDF();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when a file is selected. With no file, back closes the screen
        // at once.
        if (filePath != null && filePath.length() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String result) {
        // A failure resets the guard, the animation and the bar, so the user can press confirm
        // again.
        if (!success) {
            isInverting = false;
            valueAnimator.cancel();
            invertPdfBinding.progress.setProgress(0);
            Toast.makeText(this, "Failed to invert PDF", Toast.LENGTH_SHORT).show();
            return;
        }
        resultPath = result;
        // The converted count goes up locally and is also reported to the server with the bearer
        // token. Both server callbacks are empty, so the local count changes whether or not the
        // request succeeds.
        int count = session.getConvertedCount();
        session.setConvertedCount(count + 1);
        IncrementRequest request = new IncrementRequest();
        request.setCount(1);
        controller.incrementConverted(request, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
        doSave = true;
        valueAnimator.cancel();
        // Replaces the bar's capped 90 with 100, and the button label changes to the save text.
        invertPdfBinding.progress.setProgress(100);
        invertPdfBinding.tvConfirm.setText(getResources().getString(R.string.save));
        Toast.makeText(this, "PDF Inverted", Toast.LENGTH_SHORT).show();

        // When the ad is shown, navigation waits for onAdClosed, which clears the task. Otherwise
        // the viewer opens now and this screen finishes.
        if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
            mInterstitialAd.show();
        } else {
            Intent newIntent = new Intent(this, PDFViewerActivity.class);
            newIntent.putExtra("filePath", result);
            newIntent.putExtra("fileName", result.substring(result.lastIndexOf("/") + 1));
            startActivity(newIntent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the loading dialog still being attached when the activity is destroyed.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
