/*
 * Collects PDF files, checks each for password protection and merges them into one new PDF in a
 * chosen folder. Three lists are kept index-aligned: paths, encryption flags and passwords.
 * checkIfEncrypted appends to all three, the adapter's delete callback removes from all three, and
 * MergePdf receives all three. Files come from the launching intent's "filePath" extra or from
 * FileExplorerActivity through onActivityResult, and the output folder is picked the same way. On
 * confirm with two or more files, mergeFiles runs MergePdf and raises the converted counts. It
 * then opens the result in PDFViewerActivity, either directly or, for non-subscribers with a
 * loaded interstitial, from that ad's close callback.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.CompressFilesAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityMergePDFBinding;
import calvetec.pdf.converter.interfaces.MergeFilesListener;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.MergePdf;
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

public class MergePDFActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityMergePDFBinding mergePDFBinding;
    /**
     * Paths of the queued PDFs in the order they were added. Index i here matches index i in
     * isEncrypted and mPasswords, and the adapter renders this same list instance.
     */
    private ArrayList<String> mFilePaths;
    private CompressFilesAdapter adapter;
    /**
     * Output folder for merged files. It starts as Utils.getPdfStoragePath, is replaced by a
     * REQ_PICK_DIR result, and is read when mergeFiles builds the output path.
     */
    private String storagePath;
    private Session session;
    /**
     * Output path of the last successful merge. It is set before the interstitial is shown because
     * onAdClosed reads it to open the viewer.
     */
    private String resultPath;
    private CustomLoading customLoading;
    /**
     * File currently being checked or awaiting a password. The password dialog's listener reads
     * this field rather than the checkIfEncrypted argument.
     */
    private String filePath;
    /**
     * True at an index whose file needed a password to open.
     */
    private ArrayList<Boolean> isEncrypted;
    private EnterPasswordDialog enterPasswordDialog;
    private InterstitialAd mInterstitialAd;
    /**
     * Password per queued file, or null for files that opened without one.
     */
    private ArrayList<String> mPasswords;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    private ApiController controller;

    /**
     * ThemeUtils.setThemeApp runs before the layout is inflated. initConfig comes after
     * setContentView because it reaches views through the binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        mergePDFBinding = ActivityMergePDFBinding.inflate(getLayoutInflater());
        setContentView(mergePDFBinding.getRoot());
        initConfig();
    }

    /**
     * Order matters here: the lists must exist before setUpRecyclerView hands mFilePaths to the
     * adapter. The adapter must exist before checkIfEncrypted runs for an intent file, since that
     * call notifies it.
     */
    private void initConfig() {
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Merging...");
        storagePath = Utils.getPdfStoragePath(this);
        mergePDFBinding.tvDownloadLocation.setText(storagePath);
        mFilePaths = new ArrayList<>();
        isEncrypted = new ArrayList<>();
        mPasswords = new ArrayList<>();
        setUpRecyclerView();
        mergePDFBinding.btnBack.setOnClickListener(this);
        mergePDFBinding.rlSelectFile.setOnClickListener(this);
        mergePDFBinding.rlChangeLoc.setOnClickListener(this);
        mergePDFBinding.rlCancel.setOnClickListener(this);
        mergePDFBinding.rlConfirm.setOnClickListener(this);
        // A launcher may pass one "filePath" extra; that file is checked and queued right away, so
        // the user starts with it in the list.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("filePath") != null) {
                filePath = bundle.getString("filePath");
                checkIfEncrypted(filePath);
            }
        }
        // The native feed ad is fetched and shown only when the session is not a subscriber.
        if(session.getIsSubscriber()){
            mergePDFBinding.feedAd.setVisibility(View.GONE);
        } else {
            mergePDFBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this, getString(R.string.nativeHome), mergePDFBinding.feedAd);
        }
        // The interstitial is loaded for every user; mergeFiles decides whether it is actually
        // shown.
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

            // Fires after the user dismisses the interstitial shown by mergeFiles. The file name
            // is the text after the last slash, e.g. "/dir/App_1234.pdf" gives "App_1234.pdf".
            // CLEAR_TASK with NEW_TASK starts the viewer in a fresh task instead of calling finish
            // here.
            @Override
            public void onAdClosed() {
                Intent intent1 = new Intent(MergePDFActivity.this, PDFViewerActivity.class);
                intent1.putExtra("filePath", resultPath);
                intent1.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            }
        });
        // Result 1 is the confirm choice and closes the screen; any other result leaves it open.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(result -> {
            if(result == 1){
                finish();
            }
        });
        // Arguments give the sheet its header, sub-header and button labels. Making it
        // non-cancelable means it closes only through its buttons.
        Bundle bundle = new Bundle();
        bundle.putString("header","Leave?");
        bundle.putString("sub_header","You have unsaved changes");
        bundle.putBoolean("hide_sub_text",false);
        bundle.putString("confirm_text","Exit");
        bundle.putString("cancel_text","Not Now");
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(bundle);
    }

    /**
     * Only the light theme needs these overrides. One TypedValue is reused, so each color is read
     * straight after its own resolveAttribute call, before the next call overwrites it.
     */
    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int colorInt = typedValue.data;
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            @ColorInt int colorIcon = typedValue.data;
            theme.resolveAttribute(R.attr.primaryTextColor_50, typedValue, true);
            @ColorInt int cardBgColor = typedValue.data;
            // MULTIPLY tints the back icon with the primary text color.
            mergePDFBinding.btnBack.setColorFilter(colorInt, PorterDuff.Mode.MULTIPLY);
            mergePDFBinding.labelFiles.setTextColor(cardBgColor);
            mergePDFBinding.tvCancel.setTextColor(colorInt);
            mergePDFBinding.rlConfirm.setBackgroundColor(colorIcon);
        }
    }

    /**
     * The adapter holds the same mFilePaths instance, so adds and removes elsewhere in this class
     * appear after notifyDataSetChanged.
     */
    private void setUpRecyclerView() {
        LinearLayoutManager compressOptionsLayoutManager = new LinearLayoutManager(this);
        mergePDFBinding.rvFiles.setLayoutManager(compressOptionsLayoutManager);
        adapter = new CompressFilesAdapter(this, mFilePaths, new CompressFilesAdapter.onFilesClicked() {
            @Override
            public void onFileDeleted(int position) {
                mFilePaths.remove(position);
                isEncrypted.remove(position);
                mPasswords.remove(position);
                if (mFilePaths.size() == 0) mergePDFBinding.rlNoImages.setVisibility(View.VISIBLE);
                else mergePDFBinding.rlNoImages.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
        mergePDFBinding.rvFiles.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter is switched to light mode only under the light theme.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            adapter.setLightMode(true);
        }
    }

    /**
     * Opens the explorer for one file per pick with selectMultiple false; the user picks again to
     * add more files.
     */
    private void selectFiles() {
        Intent initialIntent = new Intent(this, FileExplorerActivity.class);
        initialIntent.putExtra("pick_type", Constants.PICK_FILE);
        initialIntent.putExtra("selectMultiple", false);
        // The request codes REQ_PICK_FILE and REQ_PICK_DIR tell the two file-explorer results
        // apart in onActivityResult.
        startActivityForResult(initialIntent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    /**
     * Opens the explorer in directory mode to choose where merged files are written.
     */
    private void changeLocation() {
        Intent initialIntent = new Intent(this, FileExplorerActivity.class);
        initialIntent.putExtra("pick_type", Constants.PICK_DIR);
        initialIntent.putExtra("selectMultiple", false);
        startActivityForResult(initialIntent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    /**
     * Both picker results arrive as a "filePaths" string list, and only the first entry is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_PICK_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String file = data.getExtras().getStringArrayList("filePaths").get(0);
                    try {
                        // A name without a dot makes lastIndexOf return -1, so substring throws
                        // and the catch below shows the not-a-PDF message. Only extensions
                        // containing "pdf", in any case, pass.
                        String ext = file.substring(file.lastIndexOf(".")).toLowerCase();
                        if (ext.contains("pdf"))
                            checkIfEncrypted(file);
                        else
                            Toast.makeText(MergePDFActivity.this, "File is not a PDF", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(MergePDFActivity.this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MergePDFActivity.this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(MergePDFActivity.this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Constants.REQ_PICK_DIR) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    storagePath = data.getExtras().getStringArrayList("filePaths").get(0);
                    mergePDFBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    /**
     * Opening with no password is a test of whether the file is readable. On success the file is
     * queued with flag false and password null. On BadPasswordException a password dialog is shown
     * instead. On IOException a toast appears and none of the lists change.
     */
    private void checkIfEncrypted(String file) {
        PdfReader reader;
        try {
            reader = new PdfReader(file);
            mFilePaths.add(file);
            isEncrypted.add(false);
            mPasswords.add(null);
            adapter.notifyDataSetChanged();
            mergePDFBinding.rlNoImages.setVisibility(View.GONE);
            reader.close();
        } catch (BadPasswordException e) {
            // The file is stored in the field so the dialog callbacks can reach it later.
            filePath = file;
            enterPasswordDialog = new EnterPasswordDialog.Builder()
                    .fromAcitivity(this)
                    .setTitle(getResources().getString(R.string.the_pdf_is_protected))
                    .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String password) {
                            try {
                                PdfReader reader = new PdfReader(filePath, password.getBytes());
                                enterPasswordDialog.onPasswordAccepted();
                                mFilePaths.add(filePath);
                                isEncrypted.add(true);
                                mPasswords.add(password);
                                adapter.notifyDataSetChanged();
                                mergePDFBinding.rlNoImages.setVisibility(View.GONE);
                                reader.close();
                            } catch (BadPasswordException ex) {
                                // Wrong password
                                enterPasswordDialog.setError();
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                enterPasswordDialog.onPasswordAccepted();
                                Toast.makeText(MergePDFActivity.this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            filePath = "";
                            enterPasswordDialog.onPasswordAccepted();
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
     * Back and Cancel both go through onBackPressed, so either one asks for confirmation when
     * files are queued.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.rl_select_file) {
            selectFiles();
        } else if (id == R.id.rl_cancel) {
            onBackPressed();
        } else if (id == R.id.rl_change_loc) {
            changeLocation();
        } else if (id == R.id.rl_confirm) {
            // A merge needs at least two files. With zero the user is told to select files, and
            // with one to select more.
            if (mFilePaths.size() > 0) {
                if (mFilePaths.size() > 1) {
                    mergeFiles();
                } else
                    Toast.makeText(this, "Select more files to perform merge", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Select files to continue", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exit needs confirmation only while the queue holds files; otherwise the screen finishes at
     * once.
     */
    @Override
    public void onBackPressed() {
        if (mFilePaths != null && mFilePaths.size() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    /**
     * Builds the output name from the app name and the current milliseconds. For example, "PdfApp"
     * and 1234 give "PdfApp_1234.pdf" inside storagePath.
     */
    private void mergeFiles() {
        String fileName = getResources().getString(R.string.app_name_without_space) + "_" + System.currentTimeMillis() + ".pdf";
        String resultFilePath = storagePath + "/" + fileName;
        // Passes the three aligned lists and the session's master password. onMergeStarted shows
        // the loading dialog, and each outcome of onMergeFinished dismisses it.
        new MergePdf(resultFilePath, mFilePaths, isEncrypted, mPasswords, new MergeFilesListener() {
            @Override
            public void onMergeFinished(boolean success, String outputPath) {
                // On failure only a toast appears: the counts stay unchanged and no viewer opens.
                if (!success) {
                    customLoading.dismissDialog();
                    Toast.makeText(MergePDFActivity.this, "Failed to merge PDF files", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The local converted count and the server count are each raised by one per
                // successful merge.
                int convertedCount = session.getConvertedCount();
                session.setConvertedCount(++convertedCount);
                IncrementRequest request = new IncrementRequest();
                request.setCount(1);
                // The server increment is fired without waiting for it. Both callbacks are empty,
                // so its result does not affect the rest of this flow.
                controller.incrementConverted(request, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
                // resultPath must hold the output before the ad is shown, because onAdClosed
                // builds the viewer intent from it.
                resultPath = outputPath;
                customLoading.dismissDialog();
                // The ad path applies only when the interstitial has loaded and the user is not a
                // subscriber. Otherwise the viewer opens directly with the generated name and this
                // screen finishes.
                if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent1 = new Intent(MergePDFActivity.this, PDFViewerActivity.class);
                    intent1.putExtra("filePath", outputPath);
                    intent1.putExtra("fileName", fileName);
                    startActivity(intent1);
                    finish();
                }
            }

            @Override
            public void onMergeStarted() {
                customLoading.startLoading();
            }
        }, session.getMasterPassword()).execute();
    }

    /**
     * Dismisses any loading dialog still shown, e.g. when the activity is destroyed mid-merge, so
     * it does not remain after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(customLoading != null){
            customLoading.dismissDialog();
        }
    }
}
