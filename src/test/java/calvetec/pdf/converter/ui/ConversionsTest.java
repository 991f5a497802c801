package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.EditText;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

/**
 * Images to PDF, PDF to JPEG, Excel to PDF: each started from its Profile row.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Home, Profile tab, then the row: the intent the row starts. */
    private Intent fromProfile(int rowId) {
        new Session(app).setIsFirstTime(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.bottom_nav_action_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(rowId).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static File jpeg(File dir, String name, Color color) throws Exception {
        dir.mkdirs();
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 300, 400);
        g.dispose();
        File file = new File(dir, name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    @Test
    public void imagesFromGalleryAndCameraBecomeWatermarkedPdf() throws Exception {
        Intent start = fromProfile(R.id.rl_img_to_pdf);
        assertEquals(ImageToPdfActivity.class.getName(), start.getComponent().getClassName());
        ImageToPdfActivity activity = Robolectric.buildActivity(ImageToPdfActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.rl_confirm).performClick();
        assertEquals("Please add images", ShadowToast.getTextOfLatestToast());

        // Two images from the gallery picker.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(
                jpeg(pictures, "red.jpg", Color.RED).getPath(), jpeg(pictures, "blue.jpg", Color.BLUE).getPath()));
        activity.findViewById(R.id.rl_select_img).performClick();
        Intent gallery = shadow.getNextStartedActivity();
        assertEquals(ImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(15, gallery.getIntExtra("maxSelections", 0));
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("filePaths", picked));

        // One photo from the camera screen.
        activity.findViewById(R.id.rl_click_img).performClick();
        Intent cameraIntent = shadow.getNextStartedActivity();
        ActivityController<CameraActivity> cameraController = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup();
        CameraActivity camera = cameraController.get();
        PreviewView cameraPreview = camera.findViewById(R.id.cameraPreview);
        TestUtil.waitUntil("camera bound", () -> cameraPreview.getBitmap() != null);
        camera.findViewById(R.id.btn_camera).performClick();
        TestUtil.waitUntil("photo taken",
                () -> ((RecyclerView) camera.findViewById(R.id.rv_previews)).getAdapter().getItemCount() > 0);
        camera.findViewById(R.id.tv_next).performClick();
        ShadowActivity cameraShadow = shadowOf(camera);
        shadow.receiveResult(cameraIntent, cameraShadow.getResultCode(), cameraShadow.getResultIntent());

        RecyclerView pages = activity.findViewById(R.id.rv_pages);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_images).getVisibility());
        // A tile opens the preview on that image.
        shadowOf(Looper.getMainLooper()).idle();
        pages.getChildAt(2).performClick();
        Intent previewIntent = shadow.getNextStartedActivity();
        assertEquals(2, previewIntent.getIntExtra("fileIndex", -1));
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, previewIntent).setup().get();
        TestUtil.waitUntil("preview", () -> preview.findViewById(R.id.rl_progress).getVisibility() == View.GONE);
        assertEquals(3, previewIntent.getStringArrayListExtra("files").size());

        // Output folder changed through the folder picker.
        File folder = new File(app.getExternalFilesDir(null), "out");
        folder.mkdirs();
        activity.findViewById(R.id.rl_change_loc).performClick();
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(1, picker.getIntExtra("pick_type", 0));
        shadow.receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("filePaths", new ArrayList<>(Arrays.asList(folder.getPath()))));

        activity.findViewById(R.id.rl_confirm).performClick();
        TestUtil.waitUntil("viewer", () -> shadow.peekNextStartedActivity() != null);
        Intent viewer = shadow.getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        String path = viewer.getStringExtra("filePath");
        assertEquals(folder.getPath(), new File(path).getParent());
        PdfReader reader = new PdfReader(path);
        assertEquals(3, reader.getNumberOfPages());
        for (int page = 1; page <= 3; page++) {
            assertTrue(PdfTextExtractor.getTextFromPage(reader, page).contains("Scanned By Scanner Go"));
        }
        reader.close();
        assertEquals(1, new Session(app).getConvertedCount());
        assertTrue(activity.isFinishing());
    }

    private static Intent picked(String path) {
        return new Intent().putExtra("filePaths", new ArrayList<>(Arrays.asList(path)));
    }

    /** Picks the file through the activity's own picker request (FileExplorerActivity, pick_type 2). */
    private static void pick(Activity activity, int buttonId, String path) {
        activity.findViewById(buttonId).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileExplorerActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(2, request.getIntExtra("pick_type", 0));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked(path));
    }

    @Test
    public void pdfPagesBecomeJpegsInImagesFolder() throws Exception {
        Intent start = fromProfile(R.id.rl_pdf_to_jpeg);
        assertEquals(PdfToJpegActivity.class.getName(), start.getComponent().getClassName());
        PdfToJpegActivity activity = Robolectric.buildActivity(PdfToJpegActivity.class, start).setup().get();
        activity.findViewById(R.id.rl_confirm).performClick();
        assertEquals("Select a PDF to continue", ShadowToast.getTextOfLatestToast());

        File pdf = TestUtil.makePdf(new File(Utils.getPdfStoragePath(app)), "report.pdf", null, "First page", "Second page");
        pick(activity, R.id.rl_select_pdf, pdf.getPath());
        RecyclerView grid = activity.findViewById(R.id.rv_pages);
        TestUtil.waitUntil("pages rendered", () -> activity.findViewById(R.id.tv_please_wait).getVisibility() != View.VISIBLE);
        assertEquals(2, grid.getAdapter().getItemCount());

        activity.findViewById(R.id.rl_confirm).performClick();
        TestUtil.waitUntil("saved", activity::isFinishing);
        assertEquals("Images saved", ShadowToast.getTextOfLatestToast());
        File[] folders = new File(Utils.getOriginalImagePath(app)).listFiles((dir, name) -> name.startsWith("report_"));
        assertEquals(1, folders.length);
        BufferedImage first = ImageIO.read(new File(folders[0], "report_1.jpg"));
        BufferedImage second = ImageIO.read(new File(folders[0], "report_2.jpg"));
        // A4 pages: 595 x 842 points, rendered at the screen's density.
        assertEquals(842.0 / 595.0, (double) first.getHeight() / first.getWidth(), 0.01);
        assertTrue(hasDarkPixels(first) && hasDarkPixels(second));
        assertEquals(2, folders[0].list().length);
        assertEquals(1, new Session(app).getConvertedCount());
    }

    private static boolean hasDarkPixels(BufferedImage image) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if ((image.getRGB(x, y) & 0xff) < 100) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pdfToJpegRefusesWrongFilesAndPasswords() throws Exception {
        PdfToJpegActivity activity = Robolectric.buildActivity(PdfToJpegActivity.class,
                new Intent(app, PdfToJpegActivity.class)).setup().get();
        File dir = new File(Utils.getPdfStoragePath(app));
        File text = new File(dir, "notes.txt");
        Files.write(text.toPath(), "hello".getBytes());
        pick(activity, R.id.rl_select_pdf, text.getPath());
        assertEquals(activity.getString(R.string.file_is_not_pdf), ShadowToast.getTextOfLatestToast());

        File corrupt = new File(dir, "broken.pdf");
        Files.write(corrupt.toPath(), "not really a pdf".getBytes());
        pick(activity, R.id.rl_select_pdf, corrupt.getPath());
        assertEquals("Failed to load PDF. The file may be corrupt", ShadowToast.getTextOfLatestToast());

        File locked = TestUtil.makePdf(dir, "locked.pdf", "secret", "Hidden page");
        pick(activity, R.id.rl_select_pdf, locked.getPath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.etv_password);
        password.setText("wrong");
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertEquals("Invalid Password", password.getError().toString());
        dialog.findViewById(R.id.rl_cancel).performClick();
        assertEquals("PDF is password protected", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.rl_select_pdf, locked.getPath());
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etv_password)).setText("secret");
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertTrue(!dialog.isShowing());
        TestUtil.waitUntil("page rendered", () -> activity.findViewById(R.id.tv_please_wait).getVisibility() != View.VISIBLE);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_pages)).getAdapter().getItemCount());
    }

    @Test
    public void workbookCellsBecomePdfText() throws Exception {
        Intent start = fromProfile(R.id.rl_excel_to_pdf);
        assertEquals(ExcelToPdfActivity.class.getName(), start.getComponent().getClassName());
        ExcelToPdfActivity activity = Robolectric.buildActivity(ExcelToPdfActivity.class, start).setup().get();
        activity.findViewById(R.id.rl_confirm).performClick();
        assertEquals("Please select Excel file", ShadowToast.getTextOfLatestToast());

        File book = new File(app.getExternalFilesDir(null), "sales.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = workbook.createSheet("Q1");
            XSSFRow header = sheet.createRow(0);
            header.createCell(0).setCellValue("Region");
            header.createCell(1).setCellValue("Amount");
            XSSFRow row = sheet.createRow(1);
            row.createCell(0).setCellValue("North");
            row.createCell(1).setCellValue(1250);
            workbook.write(out);
        }
        pick(activity, R.id.rl_select_file, book.getPath());
        activity.findViewById(R.id.rl_confirm).performClick();
        TestUtil.waitUntil("viewer", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Utils.getPdfStoragePath(app) + "/sales.pdf", viewer.getStringExtra("filePath"));
        assertEquals("sales.pdf", viewer.getStringExtra("fileName"));
        PdfReader reader = new PdfReader(viewer.getStringExtra("filePath"));
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        reader.close();
        for (String cell : new String[]{"Region", "Amount", "North", "1250"}) {
            assertTrue(text, text.contains(cell));
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void excelToPdfRefusesOtherAndCorruptFiles() throws Exception {
        ExcelToPdfActivity activity = Robolectric.buildActivity(ExcelToPdfActivity.class,
                new Intent(app, ExcelToPdfActivity.class)).setup().get();
        File dir = app.getExternalFilesDir(null);
        File csv = new File(dir, "table.csv");
        Files.write(csv.toPath(), "a,b".getBytes());
        pick(activity, R.id.rl_select_file, csv.getPath());
        assertEquals(activity.getString(R.string.please_select_excel_file), ShadowToast.getTextOfLatestToast());

        File corrupt = new File(dir, "broken.xls");
        Files.write(corrupt.toPath(), "not a workbook".getBytes());
        pick(activity, R.id.rl_select_file, corrupt.getPath());
        activity.findViewById(R.id.rl_confirm).performClick();
        TestUtil.waitUntil("failure", () -> "Failed to create PDF. The file may be corrupt or encrypted"
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!activity.isFinishing());
    }
}
