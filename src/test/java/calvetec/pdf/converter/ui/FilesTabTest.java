package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetCreateFolder;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetFileHistory;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetMoreOptions;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetMoveFile;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetRenameFile;
import calvetec.pdf.converter.ui.fragments.FilesHistoryFragment;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

import com.itextpdf.text.pdf.PdfReader;

/**
 * The Files tab, reached from Home with sign-in skipped (not the first run, so it shows): the list
 * of the app's PDFs and folders, search, sort, new folder, a folder's contents, the viewer, and
 * each row menu action on the files on disk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // every row on screen
public class FilesTabTest {

    private Application app;
    private File pdfDir;
    private HomeActivity home;
    private Fragment files;

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        // The database keeps its first instance, made for an earlier test's app.
        Field database = AppDatabase.class.getDeclaredField("sInstance");
        database.setAccessible(true);
        database.set(null, null);
        // The sort order is kept for the process; a test starts ascending.
        Field sort = FilesHistoryFragment.class.getDeclaredField("SORT_DIRECTION");
        sort.setAccessible(true);
        sort.set(null, 1);
        // FileProvider keeps the roots it read first, which lie in an earlier test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Session session = new Session(app);
        session.setSkippedLogin(true);
        session.setIsFirstTime(false);
        pdfDir = new File(Utils.getPdfStoragePath(app));
        TestUtil.makePdf(pdfDir, "alpha.pdf", null, "one", "two");
        TestUtil.makePdf(pdfDir, "beta.pdf", null, "one");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Home as the launcher reaches it after the first run: the Files tab, once its rows are listed. */
    private void openFilesTab(int rows) throws InterruptedException {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        files = home.getSupportFragmentManager().findFragmentByTag(Constants.FragmentTags.FRAGMENT_FILES_TAG);
        assertNotNull("Files is the tab after the first run", files);
        waitForRows(files.getView(), rows);
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.rv_files);
    }

    private static void waitForRows(View root, int count) throws InterruptedException {
        TestUtil.waitUntil(count + " rows", () -> list(root).getAdapter() != null
                && list(root).getAdapter().getItemCount() == count && list(root).getChildCount() == count);
    }

    /** Names shown in the list, top to bottom. */
    private static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_file_name);
            if (name == null) {
                name = rv.getChildAt(i).findViewById(R.id.tv_folder_name);
            }
            names.add(name.getText().toString());
        }
        return names;
    }

    private static View row(View root, String name) {
        RecyclerView rv = list(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView file = row.findViewById(R.id.tv_file_name);
            TextView folder = row.findViewById(R.id.tv_folder_name);
            if ((file != null && file.getText().toString().equals(name))
                    || (folder != null && folder.getText().toString().equals(name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + names(root));
    }

    /**
     * The sheet of that type on screen. (The sheets' show() removes and adds them in two transactions,
     * which leaves them without their tag.)
     */
    private static <T extends DialogFragment> T sheet(FragmentManager manager, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + manager.getFragments());
    }

    /** The row's "⋮" menu. */
    private BottomSheetFileHistory rowMenu(String name) {
        View row = row(files.getView(), name);
        View dots = row.findViewById(R.id.ic_file_options);
        (dots != null ? dots : row.findViewById(R.id.ic_folder_options)).performClick();
        return sheet(files.getChildFragmentManager(), BottomSheetFileHistory.class);
    }

    /** The row's "⋮" menu, then one of its rows. */
    private BottomSheetFileHistory rowMenu(String name, int option) {
        BottomSheetFileHistory menu = rowMenu(name);
        menu.getView().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void listsPdfsWithThumbnailsAndOpensOneInTheViewer() throws Exception {
        openFilesTab(2);
        assertEquals(List.of("alpha.pdf", "beta.pdf"), names(files.getView()));
        View alpha = row(files.getView(), "alpha.pdf");
        assertEquals("2 pages", ((TextView) alpha.findViewById(R.id.tv_file_num_pages)).getText().toString());
        assertTrue(new File(Utils.getImageCachePath(app), "alpha.jpg").length() > 0);

        // The row's share icon hands on a content URI that the receiving app may read.
        alpha.findViewById(R.id.ic_file_share).performClick();
        Intent shared = shadowOf(home).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".provider", shared.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
        assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        alpha.performClick();
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PDFViewerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(pdfDir, "alpha.pdf").getAbsolutePath(), open.getStringExtra("filePath"));
        PDFViewerActivity viewer = Robolectric.buildActivity(PDFViewerActivity.class, open).setup().get();
        TextView pages = viewer.findViewById(R.id.tv_num_pages);
        TestUtil.waitUntil("page count", () -> pages.getVisibility() == View.VISIBLE);
        assertEquals("1/2", pages.getText().toString());
        assertEquals("alpha.pdf", ((TextView) viewer.findViewById(R.id.tv_toolbar_title)).getText().toString());

        viewer.findViewById(R.id.ic_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
    }

    private PDFViewerActivity viewer(File file) {
        Intent open = new Intent(app, PDFViewerActivity.class)
                .putExtra("filePath", file.getAbsolutePath()).putExtra("fileName", file.getName());
        return Robolectric.buildActivity(PDFViewerActivity.class, open).setup().get();
    }

    @Test
    public void viewerAsksForThePasswordAndRefusesABrokenFile() throws Exception {
        File locked = TestUtil.makePdf(pdfDir, "locked.pdf", "secret", "one", "two", "three");
        PDFViewerActivity viewer = viewer(locked);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.etv_password);
        password.setText("wrong");
        dialog.findViewById(R.id.rl_confirm).performClick();
        assertEquals("Invalid Password", password.getError().toString());
        password.setText("secret");
        dialog.findViewById(R.id.rl_confirm).performClick();
        TextView pages = viewer.findViewById(R.id.tv_num_pages);
        TestUtil.waitUntil("page count", () -> pages.getVisibility() == View.VISIBLE);
        assertEquals("1/3", pages.getText().toString());
        assertFalse(dialog.isShowing());

        viewer = viewer(locked);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_cancel).performClick();
        assertEquals("PDF is password protected", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        File broken = new File(pdfDir, "broken.pdf");
        Files.write(broken.toPath(), "not a pdf".getBytes());
        viewer = viewer(broken);
        assertEquals("Failed to open PDF file", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deniedStorageShowsWhyTheListIsEmpty() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Allow Permissions to read files", ShadowToast.getTextOfLatestToast());
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(Constants.FragmentTags.FRAGMENT_FILES_TAG);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_no_files).getVisibility());
    }

    @Test
    public void renameFromTheRowMenu() throws Exception {
        openFilesTab(2);
        rowMenu("beta.pdf", R.id.layout_rename);
        DialogFragment rename = sheet(files.getChildFragmentManager(), BottomSheetRenameFile.class);
        EditText name = rename.getView().findViewById(R.id.etv_folder_name);
        assertEquals("beta", name.getText().toString());

        name.setText("");
        rename.getView().findViewById(R.id.rl_rename).performClick();
        assertEquals("File name cannot be empty", ShadowToast.getTextOfLatestToast());
        name.setText("   ");
        rename.getView().findViewById(R.id.rl_rename).performClick();
        assertEquals("File name cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(pdfDir, "beta.pdf").exists());

        name.setText("alpha");
        rename.getView().findViewById(R.id.rl_rename).performClick();
        assertEquals("File already exists. Please try again.", name.getError().toString());
        assertTrue(new File(pdfDir, "beta.pdf").exists());

        name.setText("gamma ");
        rename.getView().findViewById(R.id.rl_rename).performClick();
        assertFalse(new File(pdfDir, "beta.pdf").exists());
        assertTrue(new File(pdfDir, "gamma.pdf").exists());
        waitForRows(files.getView(), 2);
        assertEquals(List.of("alpha.pdf", "gamma.pdf"), names(files.getView()));
    }

    @Test
    public void favouriteFromTheRowMenu() throws Exception {
        openFilesTab(2);
        View heart = row(files.getView(), "beta.pdf").findViewById(R.id.ic_favourite);
        assertEquals(View.GONE, heart.getVisibility());
        rowMenu("beta.pdf", R.id.layout_fav);
        assertEquals(app.getString(R.string.file_fav), ShadowToast.getTextOfLatestToast());
        TestUtil.waitUntil("heart on beta", () -> list(files.getView()).getChildCount() == 2
                && row(files.getView(), "beta.pdf").findViewById(R.id.ic_favourite).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(files.getView(), "alpha.pdf").findViewById(R.id.ic_favourite).getVisibility());

        // The menu of a favourite offers to remove it, and does.
        BottomSheetFileHistory menu = rowMenu("beta.pdf");
        assertEquals(app.getString(R.string.remove_fav),
                ((TextView) menu.getView().findViewById(R.id.tv_fav)).getText().toString());
        menu.getView().findViewById(R.id.layout_fav).performClick();
        TestUtil.waitUntil("heart off beta", () -> list(files.getView()).getChildCount() == 2
                && row(files.getView(), "beta.pdf").findViewById(R.id.ic_favourite).getVisibility() == View.GONE);
    }

    /** The row's menu, "Move", a folder of the move sheet, then move or copy. */
    private void moveOrCopy(String name, int folder, int button) {
        rowMenu(name, R.id.layout_move);
        BottomSheetMoveFile move = sheet(files.getChildFragmentManager(), BottomSheetMoveFile.class);
        RecyclerView folders = move.getView().findViewById(R.id.rv_folders);
        folders.getChildAt(folder).performClick();
        move.getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moveAndCopyIntoAFolder() throws Exception {
        File archive = new File(pdfDir, "archive");
        assertTrue(archive.mkdir());
        File work = new File(pdfDir, "work");
        TestUtil.makePdf(work, "beta.pdf", null, "older beta");
        openFilesTab(4);

        moveOrCopy("alpha.pdf", 0, R.id.rl_move);
        assertEquals("File moved successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(pdfDir, "alpha.pdf").exists());
        assertTrue(new File(archive, "alpha.pdf").exists());
        waitForRows(files.getView(), 3);

        moveOrCopy("beta.pdf", 1, R.id.rl_make_copy);
        assertEquals("File with identical name already exists in folder", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new PdfReader(new File(work, "beta.pdf").getPath()).getNumberOfPages());

        moveOrCopy("beta.pdf", 0, R.id.rl_make_copy);
        TestUtil.waitUntil("copy", () -> new File(archive, "beta.pdf").length() == new File(pdfDir, "beta.pdf").length());
        assertTrue(new File(pdfDir, "beta.pdf").exists());
    }

    @Test
    public void deleteAfterConfirming() throws Exception {
        openFilesTab(2);
        DialogFragment menu = rowMenu("alpha.pdf", R.id.layout_delete);
        DialogFragment confirm = sheet(menu.getChildFragmentManager(), BottomSheetConfirmExit.class);
        assertEquals("Delete File", ((TextView) confirm.getView().findViewById(R.id.tv_header)).getText().toString());
        confirm.getView().findViewById(R.id.rl_confirm).performClick();
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(pdfDir, "alpha.pdf").exists());
        waitForRows(files.getView(), 1);
        assertEquals(List.of("beta.pdf"), names(files.getView()));
    }

    @Test
    public void zipAndZipAndEmailIntoAPickedFolder() throws Exception {
        openFilesTab(2);
        rowMenu("alpha.pdf", R.id.layout_compress);
        FileExplorerActivity explorer = PickersTest.explorer(home);
        assertEquals(1, explorer.getIntent().getIntExtra("pick_type", 0));
        PickersTest.openPdfFolder(explorer);
        PickersTest.finishAndReturn(explorer, home);
        TestUtil.waitUntil("zip written", () -> "Files Compressed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        try (ZipFile zip = new ZipFile(new File(pdfDir, "alpha.zip"))) {
            assertEquals(1, zip.size());
            assertEquals(new File(pdfDir, "alpha.pdf").length(), zip.getEntry("alpha.pdf").getSize());
        }

        rowMenu("beta.pdf", R.id.layout_compress_email);
        explorer = PickersTest.explorer(home);
        PickersTest.openPdfFolder(explorer);
        PickersTest.finishAndReturn(explorer, home);
        TestUtil.waitUntil("email chooser", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/beta.zip"));
        assertTrue(new File(pdfDir, "beta.zip").length() > 0);
    }

    @Test
    public void moreOpensAToolWithTheFile() throws Exception {
        openFilesTab(2);
        BottomSheetFileHistory menu = rowMenu("alpha.pdf", R.id.layout_more);
        BottomSheetMoreOptions more = sheet(menu.getChildFragmentManager(), BottomSheetMoreOptions.class);
        more.getView().findViewById(R.id.layout_pdf_to_jpeg).performClick();
        Intent tool = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfToJpegActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals(new File(pdfDir, "alpha.pdf").getAbsolutePath(), tool.getStringExtra("filePath"));
    }

    @Test
    public void sortAndSearchAsYouType() throws Exception {
        assertTrue(new File(pdfDir, "work").mkdir());
        openFilesTab(3);
        View root = files.getView();
        assertEquals(List.of("work", "alpha.pdf", "beta.pdf"), names(root));
        root.findViewById(R.id.ic_sort).performClick();
        TestUtil.waitUntil("descending", () -> names(root).equals(List.of("work", "beta.pdf", "alpha.pdf")));
        root.findViewById(R.id.ic_sort).performClick();
        TestUtil.waitUntil("ascending", () -> names(root).equals(List.of("work", "alpha.pdf", "beta.pdf")));

        root.findViewById(R.id.ic_search).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_search).getVisibility());
        EditText search = root.findViewById(R.id.etv_search);
        search.setText("ALP");
        TestUtil.waitUntil("filtered", () -> names(root).equals(List.of("alpha.pdf")));
        search.setText("");
        TestUtil.waitUntil("unfiltered", () -> names(root).equals(List.of("work", "alpha.pdf", "beta.pdf")));
    }

    @Test
    public void newFolderAndItsErrors() throws Exception {
        openFilesTab(2);
        View root = files.getView();
        root.findViewById(R.id.ic_new_folder).performClick();
        BottomSheetCreateFolder create = sheet(files.getChildFragmentManager(), BottomSheetCreateFolder.class);
        EditText name = create.getView().findViewById(R.id.etv_folder_name);
        create.getView().findViewById(R.id.rl_create).performClick();
        assertEquals("This field is required", name.getError().toString());
        name.setText("reports");
        create.getView().findViewById(R.id.rl_create).performClick();
        assertEquals("New Folder created", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(pdfDir, "reports").isDirectory());
        TestUtil.waitUntil("folder listed first", () -> names(root).equals(List.of("reports", "alpha.pdf", "beta.pdf")));

        root.findViewById(R.id.ic_new_folder).performClick();
        create = sheet(files.getChildFragmentManager(), BottomSheetCreateFolder.class);
        name = create.getView().findViewById(R.id.etv_folder_name);
        name.setText("reports");
        create.getView().findViewById(R.id.rl_create).performClick();
        assertEquals("A folder with this name already exists", name.getError().toString());
        name.setText("missing/inner");
        create.getView().findViewById(R.id.rl_create).performClick();
        assertEquals("New Folder cannot be created", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(pdfDir, "missing").exists());
    }

    @Test
    public void aFolderOpensItsContentsAsListOrGrid() throws Exception {
        File work = new File(pdfDir, "work");
        TestUtil.makePdf(work, "inner.pdf", null, "one", "two", "three");
        assertTrue(new File(pdfDir, "empty").mkdir());
        openFilesTab(4);
        row(files.getView(), "empty").performClick();
        assertEquals("Folder is empty", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).peekNextStartedActivity());

        // A folder's menu has no move and no more.
        BottomSheetFileHistory menu = rowMenu("work");
        assertEquals(View.GONE, menu.getView().findViewById(R.id.layout_move).getVisibility());
        assertEquals(View.GONE, menu.getView().findViewById(R.id.layout_more).getVisibility());
        menu.dismiss();

        row(files.getView(), "work").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FolderContentsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(work.getAbsolutePath(), open.getStringExtra("filePath"));
        FolderContentsActivity folder = Robolectric.buildActivity(FolderContentsActivity.class, open).setup().get();
        View root = folder.findViewById(android.R.id.content);
        assertEquals("work", ((TextView) folder.findViewById(R.id.tv_title)).getText().toString());
        waitForRows(root, 1);
        assertEquals("3 pages", ((TextView) list(root).getChildAt(0).findViewById(R.id.tv_file_num_pages)).getText().toString());

        folder.findViewById(R.id.btn_switch).performClick();
        assertTrue(new Session(app).showFilesInGrid());
        assertTrue(list(root).getLayoutManager() instanceof GridLayoutManager);
        waitForRows(root, 1);
        assertEquals(List.of("inner.pdf"), names(root));
        list(root).getChildAt(0).performClick();
        assertEquals(new File(work, "inner.pdf").getAbsolutePath(),
                shadowOf(folder).getNextStartedActivityForResult().intent.getStringExtra("filePath"));
    }
}
