/*
 * Shows OCR result text in a rich-text editor and lets the user format it, share it, or save it as
 * an A4 PDF to open in PDFViewerActivity. initConfig reads the text and source file name from the
 * intent, builds the exit confirmation sheet, preloads an interstitial ad, and wires the toolbar
 * and options sheet. Tapping the editor switches doEdit on and shows the formatting tools; the
 * save and share buttons switch it off. Choosing savePDF normalises the editor's HTML and writes
 * the PDF on an AsyncTask. It then either shows the ad, whose closing opens the viewer, or opens
 * the viewer directly.
 */
package calvetec.pdf.converter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityEditTextBinding;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetOCROptions;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.chinalwb.are.styles.ARE_ToolItem_MyBold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EditTextActivity";
    /**
     * True while the formatting toolbar is shown; showTools reads it to choose which bars are
     * visible.
     */
    private boolean doEdit = false;
    private ActivityEditTextBinding editTextBinding;
    private String originalText;
    /**
     * Output name built in initConfig from the source name, e.g. scan.jpg becomes scan_ocr.pdf.
     */
    private String fileName;
    private BottomSheetOCROptions ocrOptions;
    CustomLoading customLoading;
    InterstitialAd mInterstitialAd;
    Session session;
    /**
     * Path of the last saved PDF; it is set before the ad is shown because onAdClosed reads it to
     * open the viewer.
     */
    String resultPath;
    private BottomSheetConfirmExit confirmExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        editTextBinding = ActivityEditTextBinding.inflate(getLayoutInflater());
        setContentView(editTextBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        session = new Session(this);
        // getExtras() is expected to be non-null and to carry both result_text and fileName.
        originalText = getIntent().getExtras().getString("result_text");
        fileName = getIntent().getExtras().getString("fileName");
        // Drops everything from the last dot and appends _ocr.pdf, so the name must contain a dot:
        // report.v2.png becomes report.v2_ocr.pdf.
        fileName = fileName.substring(0, fileName.lastIndexOf(".")) + "_ocr" + ".pdf";
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Saving...");
        Bundle bundle = new Bundle();
        bundle.putString("header", "All changes will be lost");
        bundle.putString("confirm_text", "Leave");
        bundle.putString("cancel_text", "Stay");
        // Only result 1, the Leave button, closes the screen; any other result keeps the user
        // here.
        confirmExit = new BottomSheetConfirmExit(result -> {
            if (result == 1) {
                finish();
            }
        });
        confirmExit.setArguments(bundle);
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.exitInterstitial));
        // Loaded up front so the ad may be ready by the time a save finishes.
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
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdClosed() {
                // NEW_TASK combined with CLEAR_TASK clears the existing back stack, this editor
                // included, so back from the viewer does not return here.
                Intent intent = new Intent(EditTextActivity.this, PDFViewerActivity.class);
                intent.putExtra("filePath", resultPath);
                intent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        editTextBinding.richText.setText(originalText);
        // Returning false lets the editor still handle the touch, for example for cursor
        // placement. Only the first finger lift while not editing switches to edit mode.
        editTextBinding.richText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!doEdit) {
                    doEdit = true;
                    showTools();
                }
            }
            return false;
        });
        ARE_ToolItem_MyBold myBold = new ARE_ToolItem_MyBold();
        ARE_ToolItem_Italic italic = new ARE_ToolItem_Italic();
        ARE_ToolItem_Underline underline = new ARE_ToolItem_Underline();
        ARE_ToolItem_AlignmentLeft alignmentLeft = new ARE_ToolItem_AlignmentLeft();
        ARE_ToolItem_AlignmentCenter alignmentCenter = new ARE_ToolItem_AlignmentCenter();
        ARE_ToolItem_AlignmentRight alignmentRight = new ARE_ToolItem_AlignmentRight();
        editTextBinding.richToolbar.addToolbarItem(myBold);
        editTextBinding.richToolbar.addToolbarItem(italic);
        editTextBinding.richToolbar.addToolbarItem(underline);
        editTextBinding.richToolbar.addToolbarItem(alignmentLeft);
        editTextBinding.richToolbar.addToolbarItem(alignmentCenter);
        editTextBinding.richToolbar.addToolbarItem(alignmentRight);
        // Links the editor to the toolbar so the added tool items act on its text.
        editTextBinding.richText.setToolbar(editTextBinding.richToolbar);
        editTextBinding.icBack.setOnClickListener(this);
        editTextBinding.icSave.setOnClickListener(this);
        editTextBinding.icShare.setOnClickListener(this);
        editTextBinding.icOptions.setOnClickListener(this);
        ocrOptions = new BottomSheetOCROptions(action -> {
            // Only the savePDF action is handled; any other action from the sheet does nothing.
            if (action.equals("savePDF")) {
                customLoading.startLoading();
                String path = Utils.getOCRStoragePath(this) + "/" + fileName;
                String htmlText = editTextBinding.richText.getHtml();
                // Matches <br>, <BR> or <br > case-insensitively and rewrites each as <br/>, since
                // XMLWorker parses XHTML and needs closed tags. For example, a<BR>b becomes
                // a<br/>b. An existing <br/> does not match and stays as it is.
                String lineBreakerRegex = "(?i)<br *?>";
                Pattern htmlLineBreaker = Pattern.compile(lineBreakerRegex);
                Matcher matcher = htmlLineBreaker.matcher(htmlText);
                htmlText = matcher.replaceAll("<br/>");
                createPDF(path, htmlText, new onTaskFinishListener() {
                    @Override
                    public void onTaskFinished(String resultPath) {
                        EditTextActivity.this.resultPath = resultPath;
                        customLoading.dismissDialog();
                        // Subscribers, and sessions where the ad has not loaded, go straight to
                        // the viewer; otherwise navigation waits for onAdClosed.
                        if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
                            mInterstitialAd.show();
                        } else {
                            String fileName = resultPath.substring(resultPath.lastIndexOf("/") + 1);
                            Intent intent = new Intent(EditTextActivity.this, PDFViewerActivity.class);
                            intent.putExtra("fileName", fileName);
                            intent.putExtra("filePath", resultPath);
                            startActivity(intent);
                            // finish removes the editor so back from the viewer does not return
                            // here.
                            finish();
                        }
                    }

                    @Override
                    public void onTaskFailed() {
                        customLoading.dismissDialog();
                        // The editor stays open with its text, so the save can be retried.
                        Toast.makeText(EditTextActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void changeTheme() {
        int theme = ThemeUtils.getTheme(this);
        // Only the light theme changes colors here; other themes keep the layout's defaults.
        if (theme == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme_ = this.getTheme();
            theme_.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int primaryTextColor = typedValue.data;
            editTextBinding.rlBack.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_light));
            editTextBinding.rlRight.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_light));
            editTextBinding.icBack.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            editTextBinding.icOptions.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            editTextBinding.icShare.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
            editTextBinding.icSave.setColorFilter(primaryTextColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void showTools() {
        // Edit mode shows llTools and rlEdit and hides rlOptions; view mode does the reverse.
        int toolsVisibility = doEdit ? View.VISIBLE : View.GONE;
        int optionsVisibility = doEdit ? View.GONE : View.VISIBLE;
        editTextBinding.llTools.setVisibility(toolsVisibility);
        editTextBinding.rlEdit.setVisibility(toolsVisibility);
        editTextBinding.rlOptions.setVisibility(optionsVisibility);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so the only way out is Leave in the sheet. The isAdded check
        // stops repeated presses from showing the sheet twice.
        if (confirmExit != null && !confirmExit.isAdded())
            confirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_back) {
            onBackPressed();
        } else if (id == R.id.ic_save) {
            // This button only leaves edit mode and writes no file; saving to PDF goes through the
            // options sheet.
            doEdit = false;
            hideSoftInput();
            showTools();
        } else if (id == R.id.ic_share) {
            doEdit = false;
            hideSoftInput();
            showTools();
            // Shares both the plain text and an HTML form built from the editor's spans.
            Spanned richText = editTextBinding.richText.getText();
            shareText(editTextBinding.richText.getText().toString(), Html.toHtml(richText));
        } else if (id == R.id.ic_options) {
            hideSoftInput();
            if (ocrOptions != null && !ocrOptions.isAdded()) {
                ocrOptions.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_OCR_OPTIONS);
            }
        }
    }

    private void shareText(String text, String textHtml) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Typed as text/html with EXTRA_HTML_TEXT, while EXTRA_TEXT carries the plain text for
        // apps that ignore HTML.
        sharingIntent.setType("text/html");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Extracted text from " + getResources().getString(R.string.app_name_without_space));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.putExtra(Intent.EXTRA_HTML_TEXT, textHtml);
        startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

    private void createPDF(String destinationPath, String text, onTaskFinishListener onTaskFinishListener) {
        // doInBackground writes the file off the main thread, and onPostExecute reports back on
        // the main thread, so the listener callbacks can touch views.
        class CreatePDF extends AsyncTask<Void, Void, Boolean> {
            @Override
            protected Boolean doInBackground(Void... params) {
                // Wraps the editor HTML in html and body tags so XMLWorker receives a complete
                // document.
                String htmlText = "<html>" +
                        "<body>" +
                        text +
                        "</body>" +
                        "</html>";
                Document document = new Document();
                PdfWriter writer;
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(destinationPath);
                    writer = PdfWriter.getInstance(document, outputStream);
                    // Page size is set before open, because iText applies it to the first page
                    // created when the document opens.
                    document.setPageSize(PageSize.A4);
                    document.open();
                    XMLWorkerHelper.getInstance().parseXHtml(writer, document, new ByteArrayInputStream(htmlText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    // Success is reported only once the document has closed and the PDF is
                    // finished.
                    document.close();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure after the stream opened, the stream is closed and the partial
                    // file deleted, so no broken PDF is left at the path.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                        new File(destinationPath).delete();
                    }
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean flag) {
                super.onPostExecute(flag);
                customLoading.dismissDialog();
                // Success passes destinationPath to the listener; failure calls onTaskFailed.
                if (flag) {
                    onTaskFinishListener.onTaskFinished(destinationPath);
                } else {
                    onTaskFinishListener.onTaskFailed();
                }
            }
        }

        new CreatePDF().execute();
    }

    public void hideSoftInput() {
        // Focus is cleared first so the editor stops holding the cursor; the keyboard is then
        // hidden using the root view's window token. If there is no InputMethodManager, the method
        // just returns.
        editTextBinding.richText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        IBinder iBinder = editTextBinding.getRoot().getWindowToken();
        imm.hideSoftInputFromWindow(iBinder, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the saving dialog from outliving the activity if it is destroyed in the middle of
        // a save.
        if (customLoading != null) customLoading.dismissDialog();
    }
}
