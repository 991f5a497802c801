package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import backend.BackendServer;
import net.sourceforge.tess4j.Tesseract;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.customViews.entity.ImageEntity;
import calvetec.pdf.converter.customViews.entity.TextEntity;
import calvetec.pdf.converter.ui.fragments.TextEditorDialogFragment;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

/**
 * A text or image watermark stamped on every page of a PDF, or returned as a PNG to the scan save
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WatermarkTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home, Profile tab, the watermark row, the file picked: the intent the Profile tab starts. */
    private Intent fromProfile(String pdfPath) {
        new Session(app).setIsFirstTime(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_nav_action_profile).performClick();
        idle();
        home.findViewById(R.id.rl_watermark).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(FileExplorerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("filePaths", new ArrayList<>(Arrays.asList(pdfPath))));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AddWatermarkActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen and waits until page 1 is shown (Save is ignored before that). */
    private static AddWatermarkActivity open(Intent intent) throws Exception {
        AddWatermarkActivity activity = Robolectric.buildActivity(AddWatermarkActivity.class, intent).setup().get();
        ViewGroup pdfView = activity.findViewById(R.id.pdfView);
        TestUtil.waitUntil("page 1 shown", () -> pdfView.getChildCount() > 0);
        return activity;
    }

    /** Per page: the stamped image (with its transparency, over white) and the fill opacity it is drawn with. */
    private static List<Object[]> stamps(File pdf) throws Exception {
        List<Object[]> stamps = new ArrayList<>();
        try (PDDocument document = Loader.loadPDF(pdf)) {
            for (PDPage page : document.getPages()) {
                PDResources resources = page.getResources();
                BufferedImage stamp = null;
                for (COSName name : resources.getXObjectNames()) {
                    PDXObject object = resources.getXObject(name);
                    // iText lists the PNG's alpha mask too; the stamp is the image that uses it.
                    if (object instanceof PDImageXObject && (stamp == null || ((PDImageXObject) object).getSoftMask() != null)) {
                        BufferedImage argb = ((PDImageXObject) object).getImage();
                        stamp = new BufferedImage(argb.getWidth(), argb.getHeight(), BufferedImage.TYPE_INT_RGB);
                        Graphics2D g = stamp.createGraphics();
                        g.setColor(Color.WHITE);
                        g.fillRect(0, 0, argb.getWidth(), argb.getHeight());
                        g.drawImage(argb, 0, 0, null);
                        g.dispose();
                    }
                }
                Float opacity = null;
                for (COSName name : resources.getExtGStateNames()) {
                    opacity = resources.getExtGState(name).getNonStrokingAlphaConstant();
                }
                stamps.add(new Object[]{stamp, opacity});
            }
        }
        return stamps;
    }

    private static String ocr(BufferedImage image) throws Exception {
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath("/usr/share/tesseract-ocr/5/tessdata");
        tesseract.setLanguage("eng");
        return tesseract.doOCR(image);
    }

    @Test
    public void typedTextIsStampedOnEveryPage() throws Exception {
        File pdf = TestUtil.makePdf(new File(Utils.getPdfStoragePath(app)), "report.pdf", null, "Page one", "Page two");
        AddWatermarkActivity activity = open(fromProfile(pdf.getPath()));

        activity.findViewById(R.id.ic_add_text).performClick();
        idle();
        DialogFragment editor = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TextEditorDialogFragment.class.getName());
        EditText text = editor.getDialog().findViewById(R.id.edit_text_view);
        text.setText("CONFIDENTIAL");
        editor.getDialog().findViewById(R.id.text_editor_root).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(TextEditorDialogFragment.class.getName()));
        // The text replaces the logo. Opacity progress p gives alpha 127 + p, at most 255.
        assertEquals(1, activity.motionCanvas.getEntities().size());
        TextEntity entity = (TextEntity) activity.motionCanvas.getSelectedEntity();
        assertEquals("CONFIDENTIAL", entity.getLayer().getText());
        SeekBar opacity = activity.findViewById(R.id.opacity_seekbar);
        opacity.setProgress(opacity.getMax());
        assertEquals(255, entity.getLayer().getAlpha());
        opacity.setProgress(64);

        activity.findViewById(R.id.tv_save).performClick();
        TestUtil.waitUntil("stamped", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The stamped file replaced the original.
        assertEquals(pdf.getPath(), viewer.getStringExtra("filePath"));
        assertFalse(new File(Utils.getPdfStoragePath(app), "report").exists());
        List<Object[]> stamps = stamps(pdf);
        assertEquals(2, stamps.size());
        for (Object[] stamp : stamps) {
            assertTrue(ocr((BufferedImage) stamp[0]).contains("CONFIDENTIAL"));
            assertEquals(0.75f, (Float) stamp[1], 0.001f);
        }
        assertEquals(1, new Session(app).getConvertedCount());
    }

    @Test
    public void typedTextIsStampedWhereDecimalsTakeAComma() throws Exception {
        // A German device formats the opacity as "0,75"; the stamp must still replace the original.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            typedTextIsStampedOnEveryPage();
        } finally {
            Locale.setDefault(locale);
        }
    }

    private static Intent watermarkIntent(String filePath, boolean doReturn) {
        return new Intent(RuntimeEnvironment.getApplication(), AddWatermarkActivity.class)
                .putExtra("filePath", filePath).putExtra("doReturn", doReturn);
    }

    private static File redPicture(File dir) throws Exception {
        dir.mkdirs();
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 200, 100);
        g.dispose();
        File file = new File(dir, "stamp.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void pickedImageIsStampedOnEveryPage() throws Exception {
        File pdf = TestUtil.makePdf(new File(Utils.getPdfStoragePath(app)), "letter.pdf", null, "Dear", "Regards");
        AddWatermarkActivity activity = open(watermarkIntent(pdf.getPath(), false));
        activity.findViewById(R.id.tv_touch_to_edit).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_touch_to_edit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_add_image).getVisibility());
        activity.findViewById(R.id.rl_add_image).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertFalse(gallery.getBooleanExtra("selectMultiple", true));
        File picture = redPicture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putExtra("filePaths", new ArrayList<>(Arrays.asList(picture.getPath()))));
        idle();
        // The picture replaces the logo.
        assertEquals(1, activity.motionCanvas.getEntities().size());
        assertEquals(200, ((ImageEntity) activity.motionCanvas.getEntities().get(0)).getBitmap().getWidth());

        activity.findViewById(R.id.tv_save).performClick();
        TestUtil.waitUntil("stamped", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(pdf.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("filePath"));
        List<Object[]> stamps = stamps(pdf);
        assertEquals(2, stamps.size());
        // The preview maps onto the 595 x 842 page: widths by 595 / its width, heights by 842 / its height.
        View preview = activity.findViewById(R.id.pdfView);
        double shape = (200.0 * 595 / preview.getWidth()) / (100.0 * 842 / preview.getHeight());
        for (Object[] stamp : stamps) {
            BufferedImage image = (BufferedImage) stamp[0];
            assertEquals(shape, (double) image.getWidth() / image.getHeight(), 0.05);
            Color centre = new Color(image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
            assertTrue(centre.getRed() > 200 && centre.getGreen() < 60 && centre.getBlue() < 60);
            assertEquals(1f, (Float) stamp[1], 0.001f);
        }
    }

    @Test
    public void protectedPdfAsksPasswordAndCancelLeaves() throws Exception {
        File pdf = TestUtil.makePdf(new File(Utils.getPdfStoragePath(app)), "locked.pdf", "1234", "Secret");
        AddWatermarkActivity activity = Robolectric.buildActivity(AddWatermarkActivity.class,
                watermarkIntent(pdf.getPath(), false)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.etv_password);
        password.setText("0000");
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertEquals(activity.getString(R.string.invalid_password), password.getError().toString());
        dialog.findViewById(R.id.rl_cancel).performClick();
        assertEquals("PDF is password protected", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnModeHandsBackPngOpacityAndPosition() throws Exception {
        // As the scan save screen starts it: the first processed page image, doReturn = true.
        File page = redPicture(new File(Utils.getCachePath(app), "session"));
        AddWatermarkActivity activity = Robolectric.buildActivity(AddWatermarkActivity.class,
                watermarkIntent(page.getPath(), true)).setup().get();
        idle();
        ((SeekBar) activity.findViewById(R.id.opacity_seekbar)).setProgress(0);
        // Save is ignored until the picture has loaded.
        TestUtil.waitUntil("returned", () -> {
            activity.findViewById(R.id.tv_save).performClick();
            return activity.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        File png = new File(result.getStringExtra("filePath"));
        assertEquals(new File(Utils.getCachePath(app), "watermark.png"), png);
        assertNotNull(ImageIO.read(png));
        assertEquals(0.5f, result.getFloatExtra("opacity", -1), 0.001f);
        assertTrue(result.getFloatExtra("x", -1) > 0 && result.getFloatExtra("y", -1) > 0);
    }
}
