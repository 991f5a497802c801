package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import calvetec.pdf.converter.TestUtil;

/**
 * Another app sends ACTION_VIEW with a content URI; the manifest's filters pick the import screens,
 * which copy the file into the cache and hand it to the viewer or the tool.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    private static final String AUTHORITY = "other.app.files";
    private static File shared;

    /** The sending app's provider: serves the files of one folder. */
    public static class SharedFiles extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(shared, uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shared = tmp.getRoot();
        Robolectric.setupContentProvider(SharedFiles.class, AUTHORITY);
    }

    private static Intent view(String name, String type) {
        return new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://" + AUTHORITY + "/" + name), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** Runs the screen the system would start for this resolved intent; returns it after its timer. */
    private Activity run(ResolveInfo target, Intent intent) throws Exception {
        Intent explicit = new Intent(intent).setClassName(target.activityInfo.packageName, target.activityInfo.name);
        Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, explicit).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return screen;
    }

    @Test
    public void viewIntentsReachViewerAndTools() throws Exception {
        File pdf = TestUtil.makePdf(shared, "report.pdf", null, "Shared page");
        File jpeg = new File(shared, "photo.jpg");
        Files.write(jpeg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 1, 2, 3});

        Map<String, String> expected = new TreeMap<>();
        expected.put(ImportPdfActivity.class.getName(), PDFViewerActivity.class.getName());
        expected.put(ImportAddWatermarkActivity.class.getName(), AddWatermarkActivity.class.getName());
        expected.put(ImportExtractImagesActivity.class.getName(), ExtractImagesActivity.class.getName());
        expected.put(ImportInvertPdfActivity.class.getName(), InvertPdfActivity.class.getName());
        expected.put(ImportPdfToJpegActivity.class.getName(), PdfToJpegActivity.class.getName());

        Intent pdfView = view("report.pdf", "application/pdf");
        TreeSet<String> resolved = new TreeSet<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(pdfView, 0)) {
            resolved.add(info.activityInfo.name);
            Activity screen = run(info, pdfView);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertNotNull(info.activityInfo.name + " handed on nothing", next);
            assertEquals(expected.get(info.activityInfo.name), next.getComponent().getClassName());
            File copy = new File(next.getStringExtra("filePath"));
            assertEquals(app.getExternalCacheDir(), copy.getParentFile());
            assertTrue(copy.getName().endsWith(".pdf"));
            assertEquals(copy.getName(), next.getStringExtra("fileName"));
            assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(copy.toPath()));
            assertTrue(screen.isFinishing());
        }
        assertEquals(expected.keySet(), resolved);

        Intent imageView = view("photo.jpg", "image/jpeg");
        ResolveInfo imageTarget = app.getPackageManager().resolveActivity(imageView, 0);
        assertEquals(ImportPdfActivity.class.getName(), imageTarget.activityInfo.name);
        Intent next = shadowOf(run(imageTarget, imageView)).getNextStartedActivity();
        assertEquals(ImageToPdfActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("filePath").endsWith(".jpeg"));
        assertArrayEquals(Files.readAllBytes(jpeg.toPath()), Files.readAllBytes(new File(next.getStringExtra("filePath")).toPath()));
    }

    @Test
    public void wrongTypeOrUnreadableUriIsRefused() throws Exception {
        TestUtil.makePdf(shared, "report.pdf", null, "Shared page");
        assertNull("no filter takes text", app.getPackageManager().resolveActivity(view("notes.txt", "text/plain"), 0));
        Intent pdfView = view("report.pdf", "application/pdf");
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(pdfView, 0)) {
            for (Intent bad : new Intent[]{view("report.pdf", "text/plain"), view("gone.pdf", "application/pdf")}) {
                ShadowToast.reset();
                Activity screen = run(info, bad);
                assertEquals(info.activityInfo.name, "Unable to open file", ShadowToast.getTextOfLatestToast());
                assertTrue(screen.isFinishing());
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
        }
    }
}
