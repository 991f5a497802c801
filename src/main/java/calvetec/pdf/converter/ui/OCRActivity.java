package calvetec.pdf.converter.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.controllers.AnalysisApiController;
import calvetec.pdf.converter.databinding.ActivityOCRBinding;
import calvetec.pdf.converter.databinding.BottomSheetOcrResultPersistantBinding;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.models.AnalysisOCRModel;
import calvetec.pdf.converter.utils.AzureUploadUtil;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;

import net.sourceforge.tess4j.Tesseract;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Shows the image or the first PDF page passed as "filePath", reads its text with Tesseract in
 * the background and shows it in the result sheet. The arrow at the end of the sheet's header
 * opens the text in EditTextActivity.
 */
public class OCRActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "OCRActivity";
    // Debian's tesseract-ocr-eng installs the trained data here.
    private static final String TESSDATA_PATH = "/usr/share/tesseract-ocr/5/tessdata";
    private static final String OCR_LANGUAGE = "eng";
    // PDF pages are rendered at this resolution before recognition.
    private static final int PDF_RENDER_DPI = 300;

    private ActivityOCRBinding ocrBinding;
    private BottomSheetOcrResultPersistantBinding resultBinding;
    private String filePath;
    private boolean isPdf;
    private String resultText;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        ocrBinding = ActivityOCRBinding.inflate(getLayoutInflater());
        setContentView(ocrBinding.getRoot());
        // The result sheet is included in activity_o_c_r; its root carries the id.
        resultBinding = BottomSheetOcrResultPersistantBinding.bind(ocrBinding.getRoot().findViewById(R.id.bottom_sheet_results));
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        session = new Session(this);
        filePath = getIntent().getExtras().getString("filePath");
        ocrBinding.btnBack.setOnClickListener(this);
        resultBinding.rlEnd.setOnClickListener(this);
        // The way on stays hidden until there is text to edit.
        resultBinding.rlEnd.setVisibility(View.GONE);
        isPdf = filePath.toLowerCase().endsWith(".pdf");
        if (isPdf) {
            ocrBinding.srcImgView.setVisibility(View.GONE);
            ocrBinding.pdfView.setVisibility(View.VISIBLE);
            ocrBinding.pdfView.fromFile(new File(filePath)).pages(0).load();
        } else if (Utils.isImage(filePath)) {
            ocrBinding.pdfView.setVisibility(View.GONE);
            ocrBinding.srcImgView.setVisibility(View.VISIBLE);
            Glide.with(this).load(filePath).into(ocrBinding.srcImgView);
        } else {
            Toast.makeText(this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        resultBinding.pbLoading.setVisibility(View.VISIBLE);
        recognizeText();
    }

    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            ocrBinding.btnBack.setColorFilter(typedValue.data, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void recognizeText() {
        // doInBackground runs Tesseract off the main thread; onPostExecute fills the sheet on the
        // main thread. A null result means recognition failed.
        class RecognizeText extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    Tesseract tesseract = new Tesseract();
                    tesseract.setDatapath(TESSDATA_PATH);
                    tesseract.setLanguage(OCR_LANGUAGE);
                    if (isPdf) {
                        // Every page in order, a blank line between their texts.
                        try (PDDocument document = Loader.loadPDF(new File(filePath))) {
                            PDFRenderer renderer = new PDFRenderer(document);
                            StringBuilder text = new StringBuilder();
                            for (int i = 0; i < document.getNumberOfPages(); i++) {
                                BufferedImage page = renderer.renderImageWithDPI(i, PDF_RENDER_DPI);
                                text.append(i > 0 ? "\n\n" : "").append(tesseract.doOCR(page).trim());
                            }
                            return text.toString();
                        }
                    }
                    return tesseract.doOCR(new File(filePath));
                } catch (Throwable e) {
                    // Also catches a missing native Tesseract library (UnsatisfiedLinkError).
                    Log.e(TAG, "recognition failed", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String text) {
                super.onPostExecute(text);
                resultBinding.pbLoading.setVisibility(View.GONE);
                if (text == null) {
                    Toast.makeText(OCRActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                resultText = text.trim();
                resultBinding.tvOcrResult.setText(resultText);
                resultBinding.rlEnd.setVisibility(View.VISIBLE);
                if (!isPdf) {
                    sendData();
                }
            }
        }

        new RecognizeText().execute();
    }

    /**
     * Like ImageCropActivity.sendData: on Wi-Fi only, uploads the image and then reports it with
     * the recognised text. Runs in the background and never holds up the screen.
     */
    private void sendData() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi == null || !wifi.isConnectedOrConnecting()) {
            Log.e(TAG, "WiFi not available, aborting upload");
            return;
        }
        final String predictedText = resultText;
        String fileName = new File(filePath).getName();
        new AzureUploadUtil(filePath, fileName, new onTaskFinishListener() {
            @Override
            public void onTaskFinished(String path) {
                AnalysisApiController.getInstance().sendOcrData(OCRActivity.this, session.getUserId(), new AnalysisOCRModel(path, predictedText));
            }

            @Override
            public void onTaskFailed() {
                Log.e(TAG, "azure upload failed");
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.rl_end) {
            // EditTextActivity turns "scan.jpg" into "scan_ocr.pdf" when saving.
            Intent intent = new Intent(OCRActivity.this, EditTextActivity.class);
            intent.putExtra(Constants.NavigationKeys.RESULT_TEXT, resultText);
            intent.putExtra("fileName", new File(filePath).getName());
            startActivity(intent);
        }
    }
}
