/*
 * Lets the user review scanned pages, pick an output name, folder, optional image watermark and
 * password, then builds a PDF from the processed page images and opens it in a viewer. onCreate
 * inflates the layout and initConfig reads the page list from the launching intent, derives the
 * default name and folder, wires the click handlers and prepares an interstitial ad and a premium
 * prompt sheet. Saving starts in onClick with an existing-file check, then either a password
 * confirmation or the premium sheet, and ends in createPdf, which fills ImageToPDFOptions and runs
 * CreatePdf with this activity as its callback. onPDFCreated updates counters and analytics, then
 * shows the ad, whose close handler opens the viewer, or opens the viewer directly. Results from
 * the reorder, watermark, folder and subscription screens come back through onActivityResult and
 * update the shared fields.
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

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.FileTypeAdapter;
import calvetec.pdf.converter.adapters.PageAdapter;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.analytics.FeatureEvents;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityDocumentSaveBinding;
import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.ImageToPDFOptions;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.models.Watermark;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.CreatePdf;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Serves as the single click listener for every control wired in initConfig and as the listener
 * CreatePdf reports start and result to.
 */
public class DocumentSaveActivity extends AppCompatActivity implements View.OnClickListener, OnPDFCreatedInterface {

    private static final String TAG = "DocumentSaveActivity";
    /**
     * Set in onCreate before initConfig runs; all view access goes through it.
     */
    private ActivityDocumentSaveBinding saveBinding;
    /**
     * Session identifier from Session.getCurrentSession, used both in the default file name and in
     * the cache folder paths built by clearSession.
     */
    private String sessionPath;
    private String defaultOutputStoragePath;
    /**
     * Starts as the default folder and is replaced by the folder picker result; checkIfExists and
     * CreatePdf both use it.
     */
    private String outputStoragePath;
    private String defaultOutputFileName;
    /**
     * Starts as the default name and is replaced on save when the name field is non-empty.
     */
    private String outputFileName;
    private Session session;
    /**
     * The same list instance is handed to the page adapter, so it must be updated in place rather
     * than reassigned.
     */
    private ArrayList<SessionDocument> sessionDocList;
    private ImageToPDFOptions mPdfOptions;
    private PageAdapter pageAdapter;
    private List<String> fileTypes;
    private List<String> fileSecTypes;
    private FileTypeAdapter fileTypeAdapter;
    private FileTypeAdapter fileSecAdapter;
    private BottomSheetConfirmExit goPremiumSheet;
    private CustomLoading customLoading;
    private int mMarginTop = 38;
    private int mMarginBottom = 38;
    private int mMarginLeft = 0;
    private int mMarginRight = 0;
    /**
     * Null means no image watermark; set from the watermark editor result and cleared by the
     * remove button.
     */
    private String watermarkPath;
    private float opacity;
    private float watermarkX;
    private float watermarkY;
    private EnterPasswordDialog enterPasswordDialog;
    /**
     * Null means the PDF is not protected; set by the Add Password dialog and cleared by its
     * Cancel or by Remove in the confirm dialog.
     */
    private String password;
    /**
     * Set in onPDFCreated before the ad is shown, because onAdClosed reads it to open the viewer.
     */
    private String resultPath;
    private InterstitialAd mInterstitialAd;
    private ApiController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        saveBinding = ActivityDocumentSaveBinding.inflate(getLayoutInflater());
        setContentView(saveBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        customLoading = new CustomLoading(this);
        session = new Session(this);
        controller = ApiController.getInstance();
        // Assumes the launching intent carries extras holding the page list under "sessionFiles".
        sessionDocList = getIntent().getExtras().getParcelableArrayList("sessionFiles");
        sessionPath = session.getCurrentSession();
        // For example, if app_name_without_space resolves to "Doc", the name becomes "Doc_"
        // followed by the text Utils.epochToHumanReadable returns for the session path.
        defaultOutputFileName = getResources().getString(R.string.app_name_without_space) + "_" + Utils.epochToHumanReadable(sessionPath);
        outputFileName = defaultOutputFileName;
        saveBinding.etvDocName.setText(outputFileName);
        defaultOutputStoragePath = Utils.getPdfStoragePath(this);
        outputStoragePath = defaultOutputStoragePath;
        loadSession();
        // These two lists back the horizontal adapters built in setUpFileTypes and
        // setUpFileSecTypes.
        fileTypes = Arrays.asList("JPEG", "PDF", "PNG", "TXT", "DOCX", "JPG", "XLS", "ODT", "ZIP", "PPT");
        fileSecTypes = Arrays.asList("Set Pin", "Fingerprint", "Face id");
        saveBinding.btnBack.setOnClickListener(this);
        saveBinding.rlSaveDoc.setOnClickListener(this);
        saveBinding.rlCancel.setOnClickListener(this);
        saveBinding.rlChangeLoc.setOnClickListener(this);
        saveBinding.rlWatermark.setOnClickListener(this);
        saveBinding.cvChangeWatermark.setOnClickListener(this);
        saveBinding.cvRemoveWatermark.setOnClickListener(this);
        saveBinding.rlAddPassword.setOnClickListener(this);
        saveBinding.tvDownloadLocation.setText(outputStoragePath);
        // Loading starts here, well before a PDF exists, so that onPDFCreated can find the ad
        // already loaded.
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

            // Reached after the ad shown from onPDFCreated closes, when resultPath already holds
            // the saved file; the task flags clear the back stack so back does not return here.
            // The file name is the text after the last slash of the path.
            @Override
            public void onAdClosed() {
                Toast.makeText(DocumentSaveActivity.this, "PDF saved", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DocumentSaveActivity.this, PDFViewerActivity.class);
                intent.putExtra("filePath", resultPath);
                intent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Any value other than 1 saves straight away; for non-subscribers createPdf then marks the
        // watermark as added. Logged-in users go to the subscription screen with request 1003, and
        // onActivityResult builds the PDF when that returns RESULT_OK.
        goPremiumSheet = new BottomSheetConfirmExit(which -> {
            // 1 = "Get Premium" confirmed
            if (which == 1) {
                if (session.getIsLoggedIn()) {
                    startActivityForResult(new Intent(this, SubscriptionActivity.class), 1003);
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                createPdf();
            }
        });
        Bundle b = new Bundle();
        b.putString("header", "Remove default Scanner Go watermark ?");
        b.putString("confirm_text", "Get Premium");
        b.putString("cancel_text", "No, Thanks");
        // Not cancelable, so the sheet can only be left through one of its two buttons.
        goPremiumSheet.setCancelable(false);
        goPremiumSheet.setArguments(b);
    }

    /**
     * Applies only in the light theme; in other themes the layout colors stay as inflated.
     */
    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            // One TypedValue is reused, so each color is copied into an int before the next
            // resolveAttribute overwrites it.
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int primaryTextColor = typedValue.data;
            theme.resolveAttribute(R.attr.primaryTextColor_70, typedValue, true);
            @ColorInt int primaryTextColor_70 = typedValue.data;
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            @ColorInt int icon_tint = typedValue.data;
            // MULTIPLY tints the back icon with the resolved icon color.
            saveBinding.btnBack.setColorFilter(icon_tint, PorterDuff.Mode.MULTIPLY);
            saveBinding.tvCancel.setTextColor(primaryTextColor);
            saveBinding.tvTapAndHold.setTextColor(primaryTextColor_70);
            saveBinding.rlAddPassword.setBackgroundColor(icon_tint);
            saveBinding.rlSaveDoc.setBackgroundColor(icon_tint);
        }
    }

    /**
     * Builds a horizontal list of the security options; the item click handler is empty, so a tap
     * changes no state here.
     */
    private void setUpFileSecTypes() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        saveBinding.rvFileSec.setLayoutManager(layoutManager);
        fileSecAdapter = new FileTypeAdapter(this, fileSecTypes, new onItemClickListener() {
            @Override
            public void onClick(int pos) {

            }
        }, false);
        saveBinding.rvFileSec.setAdapter(fileSecAdapter);
        fileSecAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a horizontal list of the file type labels; as with the security list, taps have no
     * effect in this class.
     */
    private void setUpFileTypes() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        saveBinding.rvDocTypes.setLayoutManager(layoutManager);
        fileTypeAdapter = new FileTypeAdapter(this, fileTypes, new onItemClickListener() {
            @Override
            public void onClick(int pos) {
            }
        }, true);
        saveBinding.rvDocTypes.setAdapter(fileTypeAdapter);
        fileTypeAdapter.notifyDataSetChanged();
    }

    /**
     * A three-column grid of pages. Tapping any page opens the reorder screen with the whole list
     * under REQ_REORDER_SLIDES.
     */
    private void loadSession() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        saveBinding.rvPages.setLayoutManager(layoutManager);
        // The tapped position is ignored; the reorder screen always receives the whole list.
        pageAdapter = new PageAdapter(this, sessionDocList, pos -> {
            Intent reorderActivity = new Intent(DocumentSaveActivity.this, ReorderActivity.class);
            reorderActivity.putParcelableArrayListExtra("sessionFiles", sessionDocList);
            startActivityForResult(reorderActivity, Constants.REQ_REORDER_SLIDES);
        });
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            pageAdapter.setLightMode();
        }
        saveBinding.rvPages.setAdapter(pageAdapter);
        // Posted through runOnUiThread; on the main thread this runs at once.
        runOnUiThread(pageAdapter::notifyDataSetChanged);
    }

    /**
     * Opens the file explorer with PICK_DIR and single selection; the chosen folder comes back
     * under REQ_PICK_DIR.
     */
    private void changeLocation() {
        Intent changeLocation = new Intent(DocumentSaveActivity.this, FileExplorerActivity.class);
        changeLocation.putExtra("pick_type", Constants.PICK_DIR);
        changeLocation.putExtra("selectMultiple", false);
        startActivityForResult(changeLocation, Constants.REQ_PICK_DIR);
        // Called right after startActivityForResult so the picker slides up from the bottom.
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK; cancelled or failed results leave all state unchanged.
        if (requestCode == Constants.REQ_REORDER_SLIDES && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<SessionDocument> newSessionDocList = data.getParcelableArrayListExtra("sessionFiles");
                // Clearing and refilling keeps the list instance shared with pageAdapter, so
                // notifyDataSetChanged shows the new order.
                sessionDocList.clear();
                sessionDocList.addAll(newSessionDocList);
                pageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == Constants.REQ_ADD_WATERMARK && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                watermarkPath = data.getStringExtra("filePath");
                // Missing extras fall back to 0.5 opacity and position 0,0.
                opacity = data.getFloatExtra("opacity", 0.5f);
                watermarkX = data.getFloatExtra("x", 0);
                watermarkY = data.getFloatExtra("y", 0);
                // Memory and disk caches are skipped so the preview is always read from the file,
                // even when a new watermark reuses the same path.
                Glide.with(this).load(watermarkPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(saveBinding.imgWatermarkPreview);
                saveBinding.rlNoWatermark.setVisibility(View.GONE);
                saveBinding.rlWatermarkPreview.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == Constants.REQ_PICK_DIR && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the first picked path is used, matching the single selection asked for in
                // changeLocation.
                outputStoragePath = data.getExtras().getStringArrayList("filePaths").get(0);
                saveBinding.tvDownloadLocation.setText(outputStoragePath);
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            createPdf();
        }
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Hands the possibly reordered page list back to the caller under "sessionFiles" before
        // finishing.
        if (vId == R.id.btn_back) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("sessionFiles", sessionDocList);
            setResult(1214, intent);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (vId == R.id.rl_save_doc) {
            // The typed name is adopted only when non-empty; an empty field keeps the previous
            // name.
            if (!saveBinding.etvDocName.getText().toString().equalsIgnoreCase("") || saveBinding.etvDocName.getText().toString().length() != 0) {
                outputFileName = saveBinding.etvDocName.getText().toString();
            }
            // The check uses the current folder and name, so a new name or folder must be applied
            // before this line.
            if (!checkIfExists()) {
                // With a password set, the user must retype it: a match builds the PDF, a mismatch
                // shows the error, and Remove clears the password without saving. This path builds
                // the PDF without showing the premium sheet.
                if (password != null) {
                    enterPasswordDialog = new EnterPasswordDialog.Builder().fromAcitivity(this)
                            .setTitle("Confirm Password")
                            .setPositiveBtnText("Confirm")
                            .setNegativeButtonText("Remove")
                            .setErrorText("Passwords do not match")
                            .setCancelable(false)
                            .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                                @Override
                                public void onPositiveClicked(String input) {
                                    if (input.equals(password)) {
                                        enterPasswordDialog.onPasswordAccepted();
                                        createPdf();
                                    } else {
                                        enterPasswordDialog.setError();
                                    }
                                }

                                @Override
                                public void onNegativeClicked() {
                                    enterPasswordDialog.onPasswordAccepted();
                                    password = null;
                                    Toast.makeText(DocumentSaveActivity.this, "Password removed", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .build();
                    enterPasswordDialog.showDialog();
                } else {
                    // Subscribers save at once; everyone else decides through the premium sheet.
                    if (session.getIsSubscriber()) {
                        createPdf();
                    } else {
                        goPremiumSheet.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_GET_PREMIUM);
                    }
                }
            } else {
                Toast.makeText(this, "File name already exists.", Toast.LENGTH_SHORT).show();
            }
        } else if (vId == R.id.rl_cancel) {
            finish();
        } else if (vId == R.id.rl_change_loc) {
            changeLocation();
        } else if (vId == R.id.rl_watermark || vId == R.id.cv_change_watermark) {
            // The first page's processed image is sent as the editor's preview, so this expects at
            // least one page.
            final String imgPath = sessionDocList.get(0).getFilePathProcessed();
            Intent watermarkIntent = new Intent(this, AddWatermarkActivity.class);
            watermarkIntent.putExtra("filePath", imgPath);
            watermarkIntent.putExtra("doReturn", true);
            startActivityForResult(watermarkIntent, Constants.REQ_ADD_WATERMARK);
        } else if (vId == R.id.cv_remove_watermark) {
            // Only the path is cleared; opacity and position are left as they are but ignored,
            // since createPdf checks the path.
            watermarkPath = null;
            saveBinding.rlNoWatermark.setVisibility(View.VISIBLE);
            saveBinding.rlWatermarkPreview.setVisibility(View.GONE);
        } else if (vId == R.id.rl_add_password) {
            showEnterPasswordDialog();
        }
    }

    /**
     * Prefilled with the current password; Ok stores the typed text as it is, so any string it
     * returns counts as a set password, and Cancel clears it.
     */
    private void showEnterPasswordDialog() {
        enterPasswordDialog = new EnterPasswordDialog.Builder().fromAcitivity(this)
                .setCancelable(true)
                .setTitle("Add Password")
                .setEditText(password == null ? "" : password)
                .setPositiveBtnText("Ok")
                .setNegativeButtonText("Cancel")
                .setCancelable(false)
                .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                    @Override
                    public void onPositiveClicked(String input) {
                        enterPasswordDialog.onPasswordAccepted();
                        password = input;
                    }

                    @Override
                    public void onNegativeClicked() {
                        enterPasswordDialog.onPasswordAccepted();
                        password = null;
                    }
                })
                .build();
        enterPasswordDialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("sessionFiles", sessionDocList);
        setResult(1214, intent);
        finish();
    }

    /**
     * For folder "/x" and name "Doc" this checks "/x/Doc.pdf", the path the save is expected to
     * write.
     */
    private boolean checkIfExists() {
        File file = new File(outputStoragePath + "/" + outputFileName + ".pdf");
        return file.exists();
    }

    /**
     * Page order in the PDF follows sessionDocList, as last set by the reorder screen.
     */
    private void createPdf() {
        ArrayList<String> listOfImages = new ArrayList<>();
        for (SessionDocument doc : sessionDocList) {
            listOfImages.add(doc.getFilePathProcessed());
        }
        mPdfOptions = new ImageToPDFOptions();
        mPdfOptions.setImagesUri(listOfImages);
        mPdfOptions.setPageSize("A4");
        mPdfOptions.setImageScaleType("maintain_aspect_ratio");
        // A protected PDF gets the user's password plus the master password kept in Session.
        if (password != null) {
            mPdfOptions.setMasterPwd(session.getMasterPassword());
            mPdfOptions.setPassword(password);
            mPdfOptions.setPasswordProtected(true);
        } else {
            mPdfOptions.setPasswordProtected(false);
        }
        // The text watermark is always configured; whether it is drawn is decided by
        // setWatermarkAdded below.
        Watermark watermark = new Watermark();
        watermark.setWatermarkText("Scanned By Scanner Go");
        watermark.setTextColor(BaseColor.BLACK);
        watermark.setFontStyle(Font.UNDERLINE);
        watermark.setFontFamily(Font.FontFamily.HELVETICA);
        watermark.setRotationAngle(0);
        watermark.setTextSize(16);
        // Image settings are applied only for a non-empty watermark path.
        if (watermarkPath != null && watermarkPath.length() > 0) {
            watermark.setImage(true);
            watermark.setImagePath(watermarkPath);
            watermark.setOpacity(opacity);
            watermark.setPositionX(watermarkX);
            watermark.setPositionY(watermarkY);
        }
        mPdfOptions.setWatermark(watermark);
        // Watermark is flagged as added for every non-subscriber, including those who dismissed
        // the premium sheet.
        mPdfOptions.setWatermarkAdded(!session.getIsSubscriber());
        mPdfOptions.setPageColor(getResources().getColor(R.color.white));
        mPdfOptions.setOutFileName(outputFileName);
        // Results come back through onPDFCreationStarted and onPDFCreated on this activity.
        CreatePdf createPdf = new CreatePdf(mPdfOptions, outputStoragePath, this);
        createPdf.execute();
    }

    @Override
    public void onPDFCreationStarted() {
        // Shows the blocking loader while CreatePdf runs.
        customLoading.setMessage("Generating PDF...");
        customLoading.startLoading();
    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        // UI work is wrapped in runOnUiThread so it runs on the main thread whichever thread
        // reports the result.
        if (!success) {
            runOnUiThread(() -> {
                customLoading.dismissDialog();
                Toast.makeText(DocumentSaveActivity.this, "PDF could not be saved", Toast.LENGTH_SHORT).show();
            });
            return;
        }
        // Stored before the ad is shown so onAdClosed can open the same file.
        resultPath = path;
        // Both logging methods read mPdfOptions, which createPdf set for this save.
        logEvent();
        logFeatureEvent();
        // The local counter goes up by one and the server is asked to add one; both server
        // callbacks are empty, so its outcome does not affect the flow.
        int scannedCount = session.getScannedCount();
        session.setScannedCount(scannedCount + 1);
        IncrementRequest incrementRequest = new IncrementRequest();
        incrementRequest.setCount(1);
        controller.incrementScanned(incrementRequest, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess() {
            }
        });
        session.setShowRatingHome(true);
        runOnUiThread(() -> customLoading.dismissDialog());
        // The ad is shown only to non-subscribers and only if it finished loading; otherwise the
        // viewer opens directly.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(DocumentSaveActivity.this, "PDF saved", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(DocumentSaveActivity.this, PDFViewerActivity.class);
            intent.putExtra("filePath", path);
            // For "/a/b/Doc.pdf" the name is "Doc.pdf"; with no slash lastIndexOf returns -1 and
            // the whole path is used.
            intent.putExtra("fileName", path.substring(path.lastIndexOf("/") + 1));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Records the name, watermark flag and password flag taken from the options just used.
     */
    private void logEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_DOC_NAME, mPdfOptions.getOutFileName());
        bundle.putBoolean(EventConstants.Properties.PROP_WATERMARK_ADDED, mPdfOptions.isWatermarkAdded());
        bundle.putBoolean(EventConstants.Properties.PROP_PASSWORD_ADDED, mPdfOptions.isPasswordProtected());
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_DOCUMENT_SAVED, bundle);
    }

    /**
     * Sends every entry of the shared feature map as a boolean, then the total image count as a
     * separate event.
     */
    private void logFeatureEvent() {
        Bundle bundle1 = new Bundle();
        for (Map.Entry<String, Boolean> entry : FeatureEvents.getInstance().getFeatureMap().entrySet()) {
            bundle1.putBoolean(entry.getKey(), entry.getValue());
        }
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_TRIED_FEATURES, bundle1);
        Bundle bundle2 = new Bundle();
        bundle2.putInt(EventConstants.Properties.PROP_TOTAL_IMAGES, FeatureEvents.getInstance().getTotalImages());
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FINAL_IMAGES, bundle2);
    }

    /**
     * Removes the session's working files: the watermark file, the contents of the crop and proc
     * folders and those folders, then moves each page's original image into the originals folder
     * as its file name plus ".jpg".
     */
    private void clearSession() {
        String cropImgPath = Utils.getCachePath(this) + "/" + sessionPath + "/crop";
        String procImgPath = Utils.getCachePath(this) + "/" + sessionPath + "/proc";
        String originalImgPath = Utils.getOriginalImagePath(this);
        String del = Utils.getCachePath(this) + "/" + sessionPath;
        File cropDir = new File(cropImgPath);
        File procDir = new File(procImgPath);
        File originalDir = new File(originalImgPath);
        if (watermarkPath != null) {
            File watermarkFile = new File(watermarkPath);
            if (watermarkFile.exists()) {
                watermarkFile.delete();
            }
        }
        // Files are deleted first because File.delete cannot remove a directory that still has
        // entries.
        if (cropDir.exists()) {
            File[] cropFiles = cropDir.listFiles();
            if (cropFiles != null) {
                for (File file : cropFiles) {
                    file.delete();
                }
            }
            cropDir.delete();
        }
        if (procDir.exists()) {
            File[] procFiles = procDir.listFiles();
            if (procFiles != null) {
                for (File file : procFiles) {
                    file.delete();
                }
            }
            procDir.delete();
        }
        // mkdir creates only the last path level, so the parent of the originals folder must
        // already exist.
        if (!originalDir.exists()) {
            originalDir.mkdir();
        }
        // Each move is wrapped so a failure on one page still lets the others be moved.
        for (SessionDocument doc : sessionDocList) {
            try {
                final File cloneFile = new File(doc.getFilePath());
                boolean isMoved = cloneFile.renameTo(new File(originalImgPath + "/" + doc.getFileName() + ".jpg"));
                if (isMoved) {
                    cloneFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The session folder is removed only if earlier steps left it empty, since File.delete
        // fails on a non-empty directory.
        File deleteFile = new File(del);
        if (deleteFile.exists()) {
            deleteFile.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loader so its dialog does not stay attached to a destroyed activity.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
