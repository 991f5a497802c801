package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

/**
 * Each PDF tool started from its Files-tab option, its input picked through the file explorer, run
 * on PDFs made for the purpose, then its output on disk and the viewer it opens; and the messages
 * of the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfToolsTest {

    private Application app;
    private File downloads;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A returning user: Home opens on the Files tab.
        new Session(app).setIsFirstTime(false);
        downloads = new File(Environment.getExternalStorageDirectory(), "Download");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private String pdf(String name, String password, String... pages) throws Exception {
        return TestUtil.makePdf(downloads, name, password, pages).getPath();
    }

    private String file(String name, String content) throws Exception {
        downloads.mkdirs();
        File file = new File(downloads, name);
        Files.write(file.toPath(), content.getBytes());
        return file.getPath();
    }

    /** Taps the option with this code (FileConvertOptionsAdapter's numbering) on Home's Files tab. */
    private Intent tapFilesOption(int code) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = home.getSupportFragmentManager()
                .findFragmentByTag(Constants.FragmentTags.FRAGMENT_FILES_TAG).requireView().findViewById(R.id.rv_options);
        options.scrollToPosition(code - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        options.findViewHolderForAdapterPosition(code - 1).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private <T extends Activity> T startTool(Class<T> tool, int code) {
        Intent intent = tapFilesOption(code);
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tool, intent).setup().get();
    }

    private static Intent picked(String... paths) {
        return new Intent().putStringArrayListExtra("filePaths", new ArrayList<>(Arrays.asList(paths)));
    }

    /** Taps the pick button and answers the file explorer as it answers. */
    private static void pick(Activity screen, int button, String... paths) {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FileExplorerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(request.intent, shadowOf(screen).getNextStartedActivity());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, picked(paths));
    }

    private static void confirm(Activity screen) {
        screen.findViewById(R.id.rl_confirm).performClick();
    }

    private static Intent waitForViewer(Activity screen) throws Exception {
        TestUtil.waitUntil("the viewer", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(viewer.getStringExtra("filePath")).getName(), viewer.getStringExtra("fileName"));
        return viewer;
    }

    private static void waitForToast(String text) throws Exception {
        TestUtil.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the password dialog on screen and presses its confirm button. */
    private static Dialog typePassword(String password, String confirmation) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etv_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.etv_conf_password)).setText(confirmation);
        dialog.findViewById(R.id.rl_confirm).performClick();
        return dialog;
    }

    private static CharSequence passwordError(Dialog dialog, int field) {
        return ((EditText) dialog.findViewById(field)).getError();
    }

    private static String text(PdfReader reader, int page) throws Exception {
        return PdfTextExtractor.getTextFromPage(reader, page).trim();
    }

    /** The inverted copy of a two-page black-on-white PDF: both pages turn black. */
    private static void assertTwoBlackPages(File out, String password) throws Exception {
        try (PDDocument doc = Loader.loadPDF(out, password)) {
            assertEquals(2, doc.getNumberOfPages());
            for (int page = 0; page < 2; page++) {
                assertEquals("page " + page + " turns black", 0, new PDFRenderer(doc).renderImage(page).getRGB(5, 5) & 0xFFFFFF);
            }
        }
    }

    @Test
    public void mergeTwoPdfsIntoFivePages() throws Exception {
        String two = pdf("two.pdf", null, "A1", "A2");
        String three = pdf("three.pdf", null, "B1", "B2", "B3");
        MergePDFActivity merge = startTool(MergePDFActivity.class, 12);
        pick(merge, R.id.rl_select_file, two);
        pick(merge, R.id.rl_select_file, three);
        confirm(merge);
        File out = new File(waitForViewer(merge).getStringExtra("filePath"));
        assertEquals(Utils.getPdfStoragePath(app), out.getParent());
        assertTrue(out.getName(), out.getName().matches("PDFConverter_\\d+\\.pdf"));
        PdfReader reader = new PdfReader(out.getPath());
        assertEquals(5, reader.getNumberOfPages());
        assertEquals("A2", text(reader, 2));
        assertEquals("B1", text(reader, 3));
        reader.close();
    }

    @Test
    public void lockPdfFromFilesTab() throws Exception {
        String path = pdf("contract.pdf", null, "Terms");
        Intent chooser = tapFilesOption(11);
        assertEquals(FileExplorerActivity.class.getName(), chooser.getComponent().getClassName());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, picked(path));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LockFileActivity.class.getName(), intent.getComponent().getClassName());
        LockFileActivity lock = Robolectric.buildActivity(LockFileActivity.class, intent).setup().get();
        typePassword("s3cret", "s3cret");
        assertEquals("PDF encrypted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        try {
            new PdfReader(path).close();
            fail("opened without the password");
        } catch (BadPasswordException expected) {
        }
        PdfReader reader = new PdfReader(path, "s3cret".getBytes());
        assertEquals("Terms", text(reader, 1));
        reader.close();
    }

    @Test
    public void removeRepeatedPage() throws Exception {
        String path = pdf("minutes.pdf", null, "Page one", "Page two", "Page one");
        RemoveDuplicatesActivity tool = startTool(RemoveDuplicatesActivity.class, 8);
        pick(tool, R.id.rl_select_pdf, path);
        confirm(tool);
        waitForToast("1 copy found");
        confirm(tool);
        File out = new File(waitForViewer(tool).getStringExtra("filePath"));
        assertEquals(new File(Utils.getPdfStoragePath(app), "minutes_edited.pdf"), out);
        PdfReader reader = new PdfReader(out.getPath());
        assertEquals(2, reader.getNumberOfPages());
        assertEquals("Page one", text(reader, 1));
        assertEquals("Page two", text(reader, 2));
        reader.close();
        assertTrue("the original is kept unless asked", new File(path).exists());
    }

    @Test
    public void removeRepeatedPageOfALockedPdf() throws Exception {
        String path = pdf("minutes.pdf", null, "Page one", "Page two", "Page one");
        lock(path, "s3cret");
        RemoveDuplicatesActivity tool = startTool(RemoveDuplicatesActivity.class, 8);
        pick(tool, R.id.rl_select_pdf, path);
        typePassword("s3cret", "");
        confirm(tool);
        waitForToast("1 copy found");
        confirm(tool);
        File out = new File(waitForViewer(tool).getStringExtra("filePath"));
        PdfReader reader = new PdfReader(out.getPath(), "s3cret".getBytes());
        assertEquals(2, reader.getNumberOfPages());
        reader.close();
    }

    /** Locks the file with the Lock tool, as a user does from the Files tab. */
    private void lock(String path, String password) {
        Intent intent = new Intent(app, LockFileActivity.class).putExtra("filePath", path);
        Robolectric.buildActivity(LockFileActivity.class, intent).setup();
        typePassword(password, password);
        assertEquals("PDF encrypted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invertPdf() throws Exception {
        String path = pdf("plain.pdf", null, "Black on white", "Second");
        InvertPdfActivity tool = startTool(InvertPdfActivity.class, 7);
        pick(tool, R.id.rl_select_pdf, path);
        confirm(tool);
        File out = new File(waitForViewer(tool).getStringExtra("filePath"));
        assertEquals(new File(Utils.getPdfStoragePath(app), "plain_inverted.pdf"), out);
        assertTwoBlackPages(out, "");
    }

    @Test
    public void invertPdfLockedByLock() throws Exception {
        String path = pdf("statement.pdf", null, "Black on white", "Second");
        lock(path, "s3cret");

        InvertPdfActivity tool = startTool(InvertPdfActivity.class, 7);
        pick(tool, R.id.rl_select_pdf, path);
        typePassword("s3cret", "");
        confirm(tool);
        File out = new File(waitForViewer(tool).getStringExtra("filePath"));
        assertEquals(new File(Utils.getPdfStoragePath(app), "statement_inverted.pdf"), out);
        assertTwoBlackPages(out, "s3cret");
    }

    @Test
    public void extractImageAsJpeg() throws Exception {
        BufferedImage red = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = red.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 60, 40);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(red, "png", png);
        downloads.mkdirs();
        File photo = new File(downloads, "photo.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(photo));
        document.open();
        document.add(Image.getInstance(png.toByteArray()));
        document.close();

        ExtractImagesActivity tool = startTool(ExtractImagesActivity.class, 4);
        pick(tool, R.id.rl_select_pdf, photo.getPath());
        confirm(tool);
        TextView button = tool.findViewById(R.id.tv_confirm);
        TestUtil.waitUntil("extraction", () -> "Save".contentEquals(button.getText()));
        confirm(tool);
        waitForToast("Images Saved");
        assertTrue(tool.isFinishing());

        File[] folders = new File(Utils.getOriginalImagePath(app)).listFiles((dir, name) -> name.matches("photo_\\d+"));
        assertEquals(1, folders.length);
        assertArrayEquals(new String[]{"photo_1.jpg"}, folders[0].list());
        File jpeg = new File(folders[0], "photo_1.jpg");
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        BufferedImage image = ImageIO.read(jpeg);
        assertEquals(60, image.getWidth());
        assertEquals(40, image.getHeight());
        assertTrue(((image.getRGB(30, 20) >> 16) & 0xFF) > 200);
    }

    @Test
    public void compressPickedFilesIntoZip() throws Exception {
        String two = pdf("two.pdf", null, "A1", "A2");
        String notes = file("notes.txt", "shopping list");
        CompressFileActivity tool = startTool(CompressFileActivity.class, 5);
        pick(tool, R.id.rl_select_files, two, notes);
        confirm(tool);
        waitForToast("Files Compressed Successfully");
        File[] zips = new File(Utils.getOriginalImagePath(app)).listFiles((dir, name) -> name.matches("PDFConverter_\\d+\\.zip"));
        assertEquals(1, zips.length);
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(zips[0].toPath()))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), zip.readAllBytes());
            }
        }
        assertEquals(2, entries.size());
        assertArrayEquals(Files.readAllBytes(new File(two).toPath()), entries.get("two.pdf"));
        assertArrayEquals("shopping list".getBytes(), entries.get("notes.txt"));
    }

    @Test
    public void mergeRefusesWhatItCannotMergeAndAsksForPasswords() throws Exception {
        String two = pdf("two.pdf", null, "A1", "A2");
        String locked = pdf("locked.pdf", "pw", "L1");
        MergePDFActivity merge = Robolectric.buildActivity(MergePDFActivity.class, new Intent(app, MergePDFActivity.class)).setup().get();
        confirm(merge);
        assertEquals("Select files to continue", ShadowToast.getTextOfLatestToast());
        pick(merge, R.id.rl_select_file, two);
        confirm(merge);
        assertEquals("Select more files to perform merge", ShadowToast.getTextOfLatestToast());
        pick(merge, R.id.rl_select_file, file("notes.txt", "text"));
        assertEquals("File is not a PDF", ShadowToast.getTextOfLatestToast());
        pick(merge, R.id.rl_select_file, file("broken.pdf", "%PDF-1.4 not really"));
        assertEquals("Failed to load PDF. The file may be corrupt", ShadowToast.getTextOfLatestToast());

        pick(merge, R.id.rl_select_file, locked);
        Dialog dialog = typePassword("wrong", "");
        assertEquals("Invalid Password", String.valueOf(passwordError(dialog, R.id.etv_password)));
        assertTrue(dialog.isShowing());
        typePassword("pw", "");
        assertTrue(!dialog.isShowing());
        confirm(merge);
        PdfReader reader = new PdfReader(waitForViewer(merge).getStringExtra("filePath"));
        assertEquals(3, reader.getNumberOfPages());
        assertEquals("L1", text(reader, 3));
        reader.close();
    }

    @Test
    public void lockRefusesEmptyMismatchedCancelledAndLocked() throws Exception {
        String path = pdf("contract.pdf", null, "Terms");
        Intent intent = new Intent(app, LockFileActivity.class).putExtra("filePath", path);
        LockFileActivity lock = Robolectric.buildActivity(LockFileActivity.class, intent).setup().get();
        Dialog dialog = typePassword("", "");
        assertEquals("This field cannot be empty", String.valueOf(passwordError(dialog, R.id.etv_password)));
        typePassword("one", "two");
        assertEquals("Passwords do not match", String.valueOf(passwordError(dialog, R.id.etv_conf_password)));
        dialog.findViewById(R.id.rl_cancel).performClick();
        assertEquals("Add password cancelled.", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
        new PdfReader(path).close();

        String locked = pdf("locked.pdf", "pw", "L1");
        intent = new Intent(app, LockFileActivity.class).putExtra("filePath", locked);
        lock = Robolectric.buildActivity(LockFileActivity.class, intent).setup().get();
        typePassword("new", "new");
        assertEquals("Failed to add password. The file may be corrupt or already encrypted", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void singleFileToolsShowTheirErrors() throws Exception {
        String notes = file("notes.txt", "text");
        String broken = file("broken.pdf", "%PDF-1.4 not really");
        String locked = pdf("locked.pdf", "pw", "L1");

        ExtractImagesActivity extract = Robolectric.buildActivity(ExtractImagesActivity.class, new Intent(app, ExtractImagesActivity.class)).setup().get();
        confirm(extract);
        assertEquals("Please select a PDF to continue", ShadowToast.getTextOfLatestToast());
        pick(extract, R.id.rl_select_pdf, notes);
        assertEquals("File is not a PDF", ShadowToast.getTextOfLatestToast());
        pick(extract, R.id.rl_select_pdf, broken);
        assertEquals("Failed to load PDF. The file may be corrupt", ShadowToast.getTextOfLatestToast());
        pick(extract, R.id.rl_select_pdf, locked);
        assertEquals("Invalid Password", String.valueOf(passwordError(typePassword("wrong", ""), R.id.etv_password)));

        InvertPdfActivity invert = Robolectric.buildActivity(InvertPdfActivity.class, new Intent(app, InvertPdfActivity.class)).setup().get();
        confirm(invert);
        assertEquals("No PDF selected", ShadowToast.getTextOfLatestToast());
        pick(invert, R.id.rl_select_pdf, notes);
        assertEquals("File is not a PDF", ShadowToast.getTextOfLatestToast());
        pick(invert, R.id.rl_select_pdf, broken);
        assertEquals("Failed to load PDF. The file may be corrupt", ShadowToast.getTextOfLatestToast());
        pick(invert, R.id.rl_select_pdf, locked);
        assertEquals("Invalid Password", String.valueOf(passwordError(typePassword("wrong", ""), R.id.etv_password)));

        RemoveDuplicatesActivity remove = Robolectric.buildActivity(RemoveDuplicatesActivity.class, new Intent(app, RemoveDuplicatesActivity.class)).setup().get();
        confirm(remove);
        assertEquals("Please select a PDF to continue", ShadowToast.getTextOfLatestToast());

        CompressFileActivity compress = Robolectric.buildActivity(CompressFileActivity.class, new Intent(app, CompressFileActivity.class)).setup().get();
        confirm(compress);
        assertEquals("Add a file to continue", ShadowToast.getTextOfLatestToast());
        compress.findViewById(R.id.rl_select_files).performClick();
        shadowOf(compress).receiveResult(shadowOf(compress).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
    }
}
