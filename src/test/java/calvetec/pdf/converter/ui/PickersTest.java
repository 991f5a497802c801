package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetGallery;
import calvetec.pdf.converter.utils.Utils;

/**
 * The file/folder picker (FileExplorerActivity) and the image picker (ImageGalleryActivity) as the
 * tools open them: what comes back to the tool, and the picking rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every row on screen
public class PickersTest {

    private Application app;
    private File pdfDir;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        // The database keeps its first instance, made for an earlier test's app.
        Field database = AppDatabase.class.getDeclaredField("sInstance");
        database.setAccessible(true);
        database.set(null, null);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pdfDir = new File(Utils.getPdfStoragePath(app));
        TestUtil.makePdf(pdfDir, "alpha.pdf", null, "one");
        TestUtil.makePdf(pdfDir, "beta.pdf", null, "one");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    // ---- the file and folder picker ----

    /** Starts the explorer the tool asked for, as the system would. */
    static FileExplorerActivity explorer(Activity caller) {
        Intent request = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(FileExplorerActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(FileExplorerActivity.class, request).setup().get();
    }

    /** The rows the explorer shows, by name. */
    static List<String> entries(FileExplorerActivity explorer) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = explorer.findViewById(R.id.rv_files);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_folder_name)).getText().toString());
        }
        return names;
    }

    static void tap(FileExplorerActivity explorer, String name) {
        RecyclerView rv = explorer.findViewById(R.id.rv_files);
        int index = entries(explorer).indexOf(name);
        assertTrue(name + " in " + entries(explorer), index >= 0);
        rv.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the storage root down to the app's pdf folder. */
    static void openPdfFolder(FileExplorerActivity explorer) {
        File pdf = new File(Utils.getPdfStoragePath(explorer));
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        for (String part : pdf.getAbsolutePath().substring(root.length() + 1).split("/")) {
            tap(explorer, part);
        }
    }

    /** FAB, then the explorer's result handed back to the tool. */
    static Intent finishAndReturn(FileExplorerActivity explorer, Activity caller) {
        explorer.findViewById(R.id.fab_select).performClick();
        assertTrue(explorer.isFinishing());
        ShadowActivity shadow = shadowOf(explorer);
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getResultIntent();
    }

    private static Intent mergeScreen() {
        return new Intent(RuntimeEnvironment.getApplication(), MergePDFActivity.class);
    }

    @Test
    public void aPdfIsPickedForMerge() {
        MergePDFActivity merge = Robolectric.buildActivity(MergePDFActivity.class, mergeScreen()).setup().get();
        merge.findViewById(R.id.rl_select_file).performClick();
        FileExplorerActivity explorer = explorer(merge);
        assertEquals(2, explorer.getIntent().getIntExtra("pick_type", 0));
        assertEquals("Phone Storage", ((TextView) explorer.findViewById(R.id.tv_dir_name)).getText().toString());
        openPdfFolder(explorer);
        assertEquals(List.of("alpha.pdf", "beta.pdf"), entries(explorer));
        tap(explorer, "beta.pdf");

        Intent result = finishAndReturn(explorer, merge);
        assertEquals(Activity.RESULT_OK, shadowOf(explorer).getResultCode());
        assertEquals(List.of(new File(pdfDir, "beta.pdf").getAbsolutePath()), result.getStringArrayListExtra("filePaths"));
        RecyclerView picked = merge.findViewById(R.id.rv_files);
        assertEquals(1, picked.getAdapter().getItemCount());
        assertEquals(View.GONE, merge.findViewById(R.id.rl_no_images).getVisibility());
    }

    @Test
    public void aFolderIsPickedForTheOutput() throws Exception {
        assertTrue(new File(pdfDir, "merged").mkdir());
        MergePDFActivity merge = Robolectric.buildActivity(MergePDFActivity.class, mergeScreen()).setup().get();
        merge.findViewById(R.id.rl_change_loc).performClick();
        FileExplorerActivity explorer = explorer(merge);
        assertEquals(1, explorer.getIntent().getIntExtra("pick_type", 0));
        openPdfFolder(explorer);
        assertEquals("only folders are offered", List.of("merged"), entries(explorer));
        tap(explorer, "merged");

        finishAndReturn(explorer, merge);
        assertEquals(new File(pdfDir, "merged").getAbsolutePath(),
                ((TextView) merge.findViewById(R.id.tv_download_location)).getText().toString());
    }

    @Test
    public void pickingNothingShowsTheToolsMessage() {
        PdfToJpegActivity tool = Robolectric.buildActivity(PdfToJpegActivity.class,
                new Intent(app, PdfToJpegActivity.class)).setup().get();
        tool.findViewById(R.id.rl_select_pdf).performClick();
        FileExplorerActivity explorer = explorer(tool);
        openPdfFolder(explorer);
        finishAndReturn(explorer, tool);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(explorer).getResultCode());
        assertEquals(app.getString(R.string.no_file_selected), ShadowToast.getTextOfLatestToast());

        // Back at the storage root cancels as well.
        tool.findViewById(R.id.rl_select_pdf).performClick();
        explorer = explorer(tool);
        explorer.onBackPressed();
        assertTrue(explorer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(explorer).getResultCode());
    }

    @Test
    public void oneOrSeveralFilesAreSelected() throws Exception {
        TestUtil.makePdf(pdfDir, "gamma.pdf", null, "one");
        Intent single = new Intent(app, FileExplorerActivity.class).putExtra("pick_type", 2).putExtra("selectMultiple", false);
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, single).setup().get();
        openPdfFolder(explorer);
        tap(explorer, "alpha.pdf");
        tap(explorer, "gamma.pdf");
        explorer.findViewById(R.id.fab_select).performClick();
        assertEquals(List.of(new File(pdfDir, "gamma.pdf").getAbsolutePath()),
                shadowOf(explorer).getResultIntent().getStringArrayListExtra("filePaths"));

        Intent multiple = new Intent(app, FileExplorerActivity.class).putExtra("pick_type", 2).putExtra("selectMultiple", true);
        explorer = Robolectric.buildActivity(FileExplorerActivity.class, multiple).setup().get();
        openPdfFolder(explorer);
        tap(explorer, "alpha.pdf");
        tap(explorer, "beta.pdf");
        tap(explorer, "gamma.pdf");
        tap(explorer, "alpha.pdf"); // a second tap takes it out again
        explorer.findViewById(R.id.fab_select).performClick();
        assertEquals(List.of(new File(pdfDir, "beta.pdf").getAbsolutePath(), new File(pdfDir, "gamma.pdf").getAbsolutePath()),
                shadowOf(explorer).getResultIntent().getStringArrayListExtra("filePaths"));
    }

    @Test
    public void searchFiltersAndTheBreadcrumbGoesBack() {
        Intent pick = new Intent(app, FileExplorerActivity.class).putExtra("pick_type", 2).putExtra("selectMultiple", false);
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, pick).setup().get();
        List<String> rootEntries = entries(explorer);
        openPdfFolder(explorer);

        Toolbar toolbar = explorer.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("BET", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("beta.pdf"), entries(explorer));
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("alpha.pdf", "beta.pdf"), entries(explorer));

        // Back goes up one folder; the breadcrumb's first entry goes to the root.
        explorer.onBackPressed();
        assertEquals(pdfDir.getParentFile().getName(), ((TextView) explorer.findViewById(R.id.tv_dir_name)).getText().toString());
        RecyclerView crumbs = explorer.findViewById(R.id.rv_dir_path);
        crumbs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Phone Storage", ((TextView) explorer.findViewById(R.id.tv_dir_name)).getText().toString());
        assertEquals(1, crumbs.getAdapter().getItemCount());
        assertEquals(rootEntries, entries(explorer));
    }

    // ---- the image picker ----

    /** MediaStore's images table as the gallery queries it, held in SQLite. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }
    }

    /** A picture written under Pictures/<bucket> and inserted into MediaStore. */
    private String addImage(String bucket, String name, long dateAdded) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateAdded);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getAbsolutePath();
    }

    private void setUpMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private static RecyclerView grid(ImageGalleryActivity gallery, int count) throws InterruptedException {
        RecyclerView rv = gallery.findViewById(R.id.rv_gallery);
        TestUtil.waitUntil(count + " images", () -> rv.getAdapter() != null && rv.getChildCount() == count);
        return rv;
    }

    @Test
    public void twoImagesArePickedForImagesToPdf() throws Exception {
        setUpMediaStore();
        String first = addImage("Camera", "first.jpg", 100);
        String second = addImage("Camera", "second.jpg", 200);
        ImageToPdfActivity tool = Robolectric.buildActivity(ImageToPdfActivity.class,
                new Intent(app, ImageToPdfActivity.class)).setup().get();
        tool.findViewById(R.id.rl_select_img).performClick();
        Intent request = shadowOf(tool).peekNextStartedActivityForResult().intent;
        assertEquals(ImageGalleryActivity.class.getName(), request.getComponent().getClassName());
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, request).setup().get();
        RecyclerView rv = grid(gallery, 2);
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        assertEquals("2 selected", ((TextView) gallery.findViewById(R.id.tv_num_selected)).getText().toString());
        gallery.findViewById(R.id.rl_floating_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(List.of(second, first), result.getStringArrayListExtra("filePaths")); // newest first
        shadowOf(tool).receiveResult(shadowOf(tool).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals(2, ((RecyclerView) tool.findViewById(R.id.rv_pages)).getAdapter().getItemCount());
    }

    @Test
    public void aTileTappedAfterTheCacheRefreshReturnsItsOwnImage() throws Exception {
        setUpMediaStore();
        String old = addImage("Camera", "old.jpg", 100);
        AppDatabase db = AppDatabase.getInstance(app);
        Intent one = new Intent(app, ImageGalleryActivity.class).putExtra("selectMultiple", false);
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, one).setup().get();
        grid(gallery, 1);
        TestUtil.waitUntil("the cache", () -> db.bucketImagesDao().countImages() == 1);
        gallery.findViewById(R.id.ic_back).performClick();

        addImage("Camera", "new.jpg", 200);
        gallery = Robolectric.buildActivity(ImageGalleryActivity.class, one).setup().get();
        RecyclerView rv = grid(gallery, 1); // the cached image
        TestUtil.waitUntil("the refresh", () -> db.bucketImagesDao().countImages() == 2);
        Thread.sleep(200); // the refresh's onPostExecute
        shadowOf(Looper.getMainLooper()).idle();
        rv.getChildAt(0).performClick();
        gallery.findViewById(R.id.rl_floating_btn).performClick();
        assertEquals(List.of(old), shadowOf(gallery).getResultIntent().getStringArrayListExtra("filePaths"));
    }

    @Test
    public void galleryRulesMaxSelectionsSingleBucketsAndCancel() throws Exception {
        setUpMediaStore();
        addImage("Camera", "a.jpg", 300);
        String b = addImage("Camera", "b.jpg", 200);
        String c = addImage("Camera", "c.jpg", 100);
        String shot = addImage("Screenshots", "shot.png", 400);

        Intent several = new Intent(app, ImageGalleryActivity.class).putExtra("selectMultiple", true).putExtra("maxSelections", 2);
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, several).setup().get();
        RecyclerView rv = grid(gallery, 3);
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performClick();
        rv.getChildAt(0).performClick();
        assertEquals("Maximum selections reached", ShadowToast.getTextOfLatestToast());
        gallery.findViewById(R.id.rl_floating_btn).performClick();
        assertEquals(List.of(b, c), shadowOf(gallery).getResultIntent().getStringArrayListExtra("filePaths"));

        // One at a time: a second pick replaces the first. The bucket sheet switches the grid.
        Intent one = new Intent(app, ImageGalleryActivity.class).putExtra("selectMultiple", false);
        gallery = Robolectric.buildActivity(ImageGalleryActivity.class, one).setup().get();
        rv = grid(gallery, 3);
        gallery.findViewById(R.id.ic_drop_down).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetGallery sheet = (BottomSheetGallery) gallery.getSupportFragmentManager().getFragments().get(0);
        RecyclerView buckets = sheet.getView().findViewById(R.id.rv_buckets);
        TestUtil.waitUntil("buckets", () -> buckets.getChildCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < buckets.getChildCount(); i++) {
            names.add(((TextView) buckets.getChildAt(i).findViewById(R.id.tv_bucket_name)).getText().toString());
        }
        assertEquals(List.of("Camera", "Screenshots"), names);
        buckets.getChildAt(1).performClick();
        rv = grid(gallery, 1);
        assertEquals("Screenshots", ((TextView) gallery.findViewById(R.id.tv_current_path)).getText().toString());
        rv.getChildAt(0).performClick();
        assertEquals("1 selected", ((TextView) gallery.findViewById(R.id.tv_num_selected)).getText().toString());
        gallery.findViewById(R.id.rl_floating_btn).performClick();
        assertEquals(List.of(shot), shadowOf(gallery).getResultIntent().getStringArrayListExtra("filePaths"));

        gallery = Robolectric.buildActivity(ImageGalleryActivity.class, one).setup().get();
        gallery.findViewById(R.id.ic_back).performClick();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }
}
