package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetOCROptions;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

/**
 * OCR from its callers: the camera tab in OCR mode, the Files tab's OCR option and the Profile row, and
 * on from the OCR screen to the text editor, whose options sheet saves the text as <name>_ocr.pdf.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        new Session(app).setSkippedLogin(true);
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.frame");
    }

    private static Intent next(Activity activity, String what) throws Exception {
        TestUtil.waitUntil(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 3000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void textPhotographedInOcrModeIsReadAndSavedAsPdf() throws Exception {
        BufferedImage page = new BufferedImage(1200, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = page.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1200, 300);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 72));
        g.drawString("Invoice Total 42", 60, 180);
        g.dispose();
        File photo = File.createTempFile("text_photo", ".png");
        ImageIO.write(page, "png", photo);
        System.setProperty("camera.frame", photo.getAbsolutePath());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        tap(home.findViewById(R.id.rv_doc_types), 2); // "OCR"
        home.findViewById(R.id.fab_camera).performClick();
        Intent ocrIntent = next(home, "the OCR screen");
        assertEquals(OCRActivity.class.getName(), ocrIntent.getComponent().getClassName());
        String shot = ocrIntent.getStringExtra("filePath");
        assertTrue(shot.startsWith(Utils.getCachePath(app) + "/" + new Session(app).getCurrentSession() + "/"));

        OCRActivity ocr = Robolectric.buildActivity(OCRActivity.class, ocrIntent).setup().get();
        TestUtil.waitUntil("the recognised text", () -> ocr.findViewById(R.id.rl_end).getVisibility() == View.VISIBLE);
        assertEquals("Invoice Total 42", ocr.<TextView>findViewById(R.id.tv_ocr_result).getText().toString());
        ocr.findViewById(R.id.rl_end).performClick();
        Intent editIntent = shadowOf(ocr).getNextStartedActivity();

        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, editIntent).setup().get();
        editor.findViewById(R.id.ic_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetOCROptions) {
                ((DialogFragment) fragment).getDialog().findViewById(R.id.layout_save_pdf).performClick();
            }
        }
        Intent viewer = next(editor, "the viewer");
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        String name = new File(shot).getName();
        File pdf = new File(Utils.getOCRStoragePath(app), name.substring(0, name.lastIndexOf('.')) + "_ocr.pdf");
        assertEquals(pdf.getAbsolutePath(), viewer.getStringExtra("filePath"));
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertTrue(new PDFTextStripper().getText(document).contains("Invoice Total 42"));
        }
    }

    @Test
    public void filesOptionAndProfileRowPickAFileForOcr() throws Exception {
        new Session(app).setIsFirstTime(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        File statement = TestUtil.makePdf(new File(Utils.getPdfStoragePath(app)), "statement.pdf", null,
                "Account Statement March", "Closing Balance 1234");
        File text = File.createTempFile("notes", ".txt");

        // Files tab, option 6 (OCR): the picker, then the OCR screen reads every page of the picked PDF.
        tap(home.findViewById(R.id.rv_options), 5);
        Intent pick = next(home, "the file picker");
        assertEquals(FileExplorerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(2, pick.getIntExtra("pick_type", 0));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, picked(statement.getAbsolutePath()));
        Intent ocrIntent = next(home, "the OCR screen");
        assertEquals(OCRActivity.class.getName(), ocrIntent.getComponent().getClassName());
        assertEquals(statement.getAbsolutePath(), ocrIntent.getStringExtra("filePath"));
        OCRActivity ocr = Robolectric.buildActivity(OCRActivity.class, ocrIntent).setup().get();
        TestUtil.waitUntil("the recognised text", () -> ocr.findViewById(R.id.rl_end).getVisibility() == View.VISIBLE);
        String both = "Account Statement March\n\nClosing Balance 1234";
        assertEquals(both, ocr.<TextView>findViewById(R.id.tv_ocr_result).getText().toString());
        ocr.findViewById(R.id.rl_end).performClick();
        assertEquals(both, shadowOf(ocr).getNextStartedActivity().getStringExtra("result_text"));

        // Profile row: a text file, a name without a type, and a cancelled pick each say why.
        home.findViewById(R.id.bottom_nav_action_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] paths = {text.getAbsolutePath(), "/sdcard/README", null};
        String[] messages = {app.getString(R.string.file_is_not_pdf), "This file type is not supported",
                app.getString(R.string.no_file_selected)};
        for (int i = 0; i < paths.length; i++) {
            home.findViewById(R.id.rl_ocr).performClick();
            pick = next(home, "the file picker");
            shadowOf(home).receiveResult(pick, paths[i] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                    paths[i] == null ? null : picked(paths[i]));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(home).peekNextStartedActivity());
        }
    }

    private static Intent picked(String path) {
        return new Intent().putStringArrayListExtra("filePaths", new ArrayList<>(List.of(path)));
    }
}
