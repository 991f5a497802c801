/*
 * Lets the user pick a spreadsheet and an output folder through a file explorer screen, converts
 * the spreadsheet to a PDF in the background, and then opens the result in the PDF viewer. Picker
 * results arrive in onActivityResult and set filePath, fileName and storagePath. The confirm
 * button builds the output path from these fields and starts ExcelToPDFAsync, with this activity
 * as its callback. onPDFCreated stores resultPath, raises the local and server-side conversion
 * counts, and then either shows an interstitial ad, whose close handler opens the viewer from
 * resultPath, or opens the viewer directly. Leaving asks for confirmation once a file has been
 * chosen.
 */
package calvetec.pdf.converter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityExcelToPdfBinding;
import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ExcelToPDFAsync;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Serves both as the click listener for every button in the layout and as the creation callback
 * handed to ExcelToPDFAsync.
 */
public class ExcelToPdfActivity extends AppCompatActivity implements View.OnClickListener, OnPDFCreatedInterface {
    private static final String TAG = ExcelToPdfActivity.class.getSimpleName();
    private ActivityExcelToPdfBinding excelToPdfBinding;
    private ApiController controller;
    private Session session;
    private CustomLoading customLoading;
    /**
     * filePath is the chosen source and fileName is its base name without extension. storagePath
     * is the output folder and starts as the app's PDF storage path. resultPath is set only after
     * a successful conversion and is read later by the interstitial close handler.
     */
    private String filePath, resultPath, fileName, storagePath;
    private InterstitialAd mInterstitialAd;
    private BottomSheetConfirmExit bottomSheetConfirmExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        excelToPdfBinding = ActivityExcelToPdfBinding.inflate(getLayoutInflater());
        View view = excelToPdfBinding.getRoot();
        setContentView(view);
        initConfig();
    }

    private void initConfig() {
        // changeTheme touches views through the binding, so initConfig must run after the layout
        // is inflated in onCreate.
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Processing...");
        storagePath = Utils.getPdfStoragePath(this);
        excelToPdfBinding.tvDownloadLocation.setText(storagePath);
        excelToPdfBinding.btnBack.setOnClickListener(this);
        excelToPdfBinding.rlSelectFile.setOnClickListener(this);
        excelToPdfBinding.rlCancel.setOnClickListener(this);
        excelToPdfBinding.rlConfirm.setOnClickListener(this);
        excelToPdfBinding.rlChangeLoc.setOnClickListener(this);
        // Subscribers never see the native ad; everyone else has one fetched into the feed
        // container.
        if (session.getIsSubscriber()) {
            excelToPdfBinding.feedAd.setVisibility(View.GONE);
        } else {
            excelToPdfBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this,getString(R.string.nativeHome),excelToPdfBinding.feedAd);
        }
        // The interstitial is requested up front so that it may already be loaded when a
        // conversion finishes; onPDFCreated checks isLoaded before showing it.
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                // The viewer gets the full path plus the text after the last slash, so
                // "/sd/PDF/Book.pdf" gives the name "Book.pdf". The flags start a fresh task, so
                // back from the viewer does not return to this screen.
                Intent intent = new Intent(ExcelToPdfActivity.this, PDFViewerActivity.class);
                intent.putExtra("filePath", resultPath);
                intent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The sheet reports 1 when the user confirms the exit; any other value leaves the user on
        // this screen.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(data -> {
            if (data == 1) {
                finish();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("header", "Leave?");
        bundle.putString("sub_header", "You have unsaved changes");
        bundle.putBoolean("hide_sub_text", false);
        bundle.putString("confirm_text", "Exit");
        bundle.putString("cancel_text", "Not Now");
        // With cancelable off, the sheet closes only through its own buttons, not through back or
        // an outside tap.
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(bundle);
    }

    private void changeTheme() {
        int theme = ThemeUtils.getTheme(this);
        if (theme == Constants.Themes.THEME_LIGHT) {
            //LIGHT THEME
            // Get the primary text color
            TypedValue typedValue = new TypedValue();
            // typedValue is reused for both attributes, so each resolved colour is copied out of
            // data before the next resolveAttribute call overwrites it.
            Resources.Theme theme1 = getTheme();
            theme1.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int colorPrimary = typedValue.data;
            theme1.resolveAttribute(R.attr.icon_tint, typedValue, true);
            int icon_tint = typedValue.data;
            excelToPdfBinding.tvFilePath.setTextColor(colorPrimary);
            excelToPdfBinding.tvCancel.setTextColor(colorPrimary);
            // Tints the back icon with the primary text colour.
            excelToPdfBinding.btnBack.setColorFilter(colorPrimary, PorterDuff.Mode.MULTIPLY);
            excelToPdfBinding.rlConfirm.setBackgroundColor(icon_tint);
        }
    }

    private void selectExcel() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_FILE);
        intent.putExtra("selectMultiple", false);
        // REQ_PICK_FILE is matched in onActivityResult for the source file; REQ_PICK_DIR below is
        // matched for the output folder.
        startActivityForResult(intent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    private void changeLocation() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        // Uses the same explorer in directory mode; its result comes back under REQ_PICK_DIR.
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Only the first returned path is used, matching the single-selection request.
                    String path = data.getExtras().getStringArrayList("filePaths").get(0);
                    try {
                        // The extension keeps its dot. A path with no dot makes lastIndexOf return
                        // -1, so substring throws and the catch below shows the no-file toast. For
                        // example "/sd/Book.XLSX" gives ".XLSX", which lowercases to contain
                        // "xls", so both .xls and .xlsx files pass.
                        String ext = path.substring(path.lastIndexOf("."));
                        if (ext.toLowerCase().contains("xls")) {
                            filePath = path;
                            // Takes the text between the last slash and the last dot, so
                            // "/sd/Book.xlsx" gives "Book", which later names the output PDF.
                            fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                            excelToPdfBinding.tvFilePath.setText(path);
                            excelToPdfBinding.rlNoImages.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.please_select_excel_file), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
                }
            } else
                Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
        } else if (requestCode == Constants.REQ_PICK_DIR) {
            // A cancelled or empty folder pick keeps the previous storagePath without any message.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    storagePath = data.getExtras().getStringArrayList("filePaths").get(0);
                    excelToPdfBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.rl_select_file) {
            selectExcel();
        } else if (id == R.id.rl_cancel) {
            onBackPressed();
        } else if (id == R.id.rl_confirm) {
            // Conversion is only allowed after a spreadsheet has been accepted in
            // onActivityResult.
            if (filePath != null && filePath.length() != 0) {
                convertExcelToPdf();
            } else {
                Toast.makeText(this, "Please select Excel file", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rl_change_loc) {
            changeLocation();
        }
    }

    private void convertExcelToPdf() {
        // The target is the chosen folder plus the source base name, so storagePath "/sd/PDF" and
        // fileName "Book" give "/sd/PDF/Book.pdf". Progress and the result come back through
        // onPDFCreationStarted and onPDFCreated.
        new ExcelToPDFAsync(filePath, storagePath + "/" + fileName + ".pdf", this, false, null).execute();
    }

    @Override
    public void onPDFCreationStarted() {
        // The loading dialog stays up until onPDFCreated dismisses it, on both the success and the
        // failure branch.
        customLoading.startLoading();
    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        if (success) {
            resultPath = path;
            // The local count goes up right away, whatever the outcome of the server call below,
            // whose callbacks do nothing.
            int convertedCount = session.getConvertedCount();
            session.setConvertedCount(convertedCount + 1);
            IncrementRequest incrementRequest = new IncrementRequest();
            incrementRequest.setCount(1);
            // The stored access token is sent as a bearer authorization value.
            controller.incrementConverted(incrementRequest, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {

                }
            });
            customLoading.dismissDialog();
            // The ad is shown only when it has finished loading and the user is not a subscriber;
            // its close handler then opens the viewer. Otherwise the viewer opens at once.
            if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
                mInterstitialAd.show();
            } else {
                openPDF(path);
            }
        } else {
            customLoading.dismissDialog();
            Toast.makeText(this, "Failed to create PDF. The file may be corrupt or encrypted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the ad path, this path starts the viewer normally and then finishes this activity, so
     * back from the viewer skips this screen.
     */
    private void openPDF(String path) {
        Intent intent = new Intent(this, PDFViewerActivity.class);
        intent.putExtra("filePath", path);
        intent.putExtra("fileName", path.substring(path.lastIndexOf("/") + 1));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The confirmation sheet appears only once a source file has been chosen; with nothing
        // selected, the screen closes straight away.
        if (filePath != null && filePath.length() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the activity is destroyed while a conversion is still
        // running.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
