package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.adapters.ReorderAdapter;
import calvetec.pdf.converter.customViews.PolygonView;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.Utils;

/**
 * The camera tab's shutter, the crop screen, the batch screen, gallery import, the page editor and
 * the save screen, each started as its caller starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    // The photo the camera stand-in sees: a cream page at (150,150)-(750,1050) on a dark desk.
    private static final int PHOTO_W = 900, PHOTO_H = 1200;
    private static final int PAGE_L = 150, PAGE_T = 150, PAGE_R = 750, PAGE_B = 1050;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestUtil.startBackend();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = File.createTempFile("page_photo", ".png");
        ImageIO.write(pagePhoto(), "png", photo);
        System.setProperty("camera.frame", photo.getAbsolutePath());
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.frame");
        BackendServer.stop();
    }

    private static BufferedImage pagePhoto() {
        BufferedImage image = new BufferedImage(PHOTO_W, PHOTO_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x30, 0x30, 0x30));
        g.fillRect(0, 0, PHOTO_W, PHOTO_H);
        g.setColor(new Color(0xF0, 0xE0, 0xB0));
        g.fillRect(PAGE_L, PAGE_T, PAGE_R - PAGE_L, PAGE_B - PAGE_T);
        g.setColor(new Color(0x10, 0x20, 0x80));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
        for (int i = 0; i < 8; i++) {
            g.drawString("Quarterly report line " + i, PAGE_L + 40, PAGE_T + 100 + i * 100);
        }
        g.dispose();
        return image;
    }

    /** Starts the app from its launcher, as a user who skipped sign-in, and returns Home on its first run. */
    private HomeActivity homeFromAppStart() throws Exception {
        new Session(app).setSkippedLogin(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The splash timer (3 s) passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return (HomeActivity) start(next);
    }

    /** Home as the splash opens it for a user who skipped sign-in; on the first run it shows the camera tab. */
    private HomeActivity home() throws Exception {
        new Session(app).setSkippedLogin(true);
        return (HomeActivity) start(new Intent(app, HomeActivity.class));
    }

    /** Starts the screen an intent names, with that intent as it arrives from another screen (parcelled). */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, parcelled(intent)).setup().get();
    }

    /** A copy of the intent through a Parcel, as it crosses between screens on a device. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(SessionDocument.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    private static void returnResult(Activity caller, Intent request, Activity finished) {
        Intent data = shadowOf(finished).getResultIntent();
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), data == null ? null : parcelled(data));
    }

    /** Waits for the next screen the activity starts, with or without a result. */
    private static Intent nextScreen(Activity activity, String what) throws Exception {
        TestUtil.waitUntil(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The dialog of the bottom sheet of that class now showing. (The app's sheets remove themselves before
     * showing, which drops their tag, so they are found by class.)
     */
    static android.app.Dialog sheet(FragmentManager manager, Class<? extends DialogFragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return ((DialogFragment) fragment).getDialog();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not showing");
    }

    private static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("item " + position + " not laid out", holder);
        holder.itemView.performClick();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** On Wi-Fi the crop screen also uploads the page and its corners (to the backend stand-in). */
    private static void wifiOn() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static BufferedImage read(String path) throws Exception {
        BufferedImage image = ImageIO.read(new File(path));
        assertNotNull(path, image);
        return image;
    }

    private static int pages(File pdf) throws Exception {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            return document.getNumberOfPages();
        }
    }

    /**
     * From the editor on: next, the save screen with its name typed, save, "No, Thanks" on the premium sheet an
     * unpaid user sees; returns the viewer's intent for <pdf folder>/<name>.pdf.
     */
    private Intent saveFromEditor(DocumentEditActivity edit, String name) throws Exception {
        TestUtil.waitUntil("the editor's pages", () -> !edit.sessionDocList.isEmpty());
        edit.findViewById(R.id.tv_next).performClick();
        Intent saveIntent = nextScreen(edit, "the save screen");
        assertEquals(DocumentSaveActivity.class.getName(), saveIntent.getComponent().getClassName());
        DocumentSaveActivity save = (DocumentSaveActivity) start(saveIntent);
        save.<EditText>findViewById(R.id.etv_doc_name).setText(name);
        save.findViewById(R.id.rl_save_doc).performClick();
        sheet(save.getSupportFragmentManager(), BottomSheetConfirmExit.class).findViewById(R.id.rl_cancel).performClick();
        Intent viewerIntent = nextScreen(save, "the viewer");
        assertEquals(PDFViewerActivity.class.getName(), viewerIntent.getComponent().getClassName());
        assertEquals(new File(Utils.getPdfStoragePath(app), name + ".pdf").getAbsolutePath(), viewerIntent.getStringExtra("filePath"));
        return viewerIntent;
    }

    /** The crop screen, after its first layout has placed the image and the frame. */
    private static ImageCropActivity cropScreen(Intent intent) throws Exception {
        ImageCropActivity crop = (ImageCropActivity) start(intent);
        TestUtil.waitUntil("the crop frame", () -> crop.<PolygonView>findViewById(R.id.polygonView).getPoints().size() == 4);
        return crop;
    }

    @Test
    public void photoFromTheCameraTabIsCroppedFilteredAndSavedAsOnePagePdf() throws Exception {
        wifiOn();
        HomeActivity home = homeFromAppStart();
        home.findViewById(R.id.fab_camera).performClick();
        Intent cropIntent = nextScreen(home, "the crop screen");
        assertEquals(ImageCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        assertEquals("false", cropIntent.getStringExtra("selectMultiple"));
        SessionDocument captured = cropIntent.getParcelableExtra("sessionDoc");
        // No classifier: no corners were found.
        assertEquals(-1f, captured.getTopLeftX(), 0);
        BufferedImage photo = read(captured.getFilePath());
        assertEquals(PHOTO_W, photo.getWidth());

        // The user drags the four corners of the frame onto the page's corners.
        ImageCropActivity crop = cropScreen(cropIntent);
        PolygonView polygon = crop.findViewById(R.id.polygonView);
        float scale = crop.scaledOriginal.getWidth() / (float) PHOTO_W;
        Map<Integer, PointF> corners = polygon.getPoints();
        float[][] targets = {{PAGE_L, PAGE_T}, {PAGE_R, PAGE_T}, {PAGE_L, PAGE_B}, {PAGE_R, PAGE_B}};
        for (int i = 0; i < 4; i++) {
            drag(polygon, corners.get(i).x, corners.get(i).y, targets[i][0] * scale, targets[i][1] * scale);
        }
        assertTrue(polygon.didMoveEdges());
        crop.findViewById(R.id.tv_next).performClick();
        Intent editIntent = nextScreen(crop, "the editor");
        assertEquals(DocumentEditActivity.class.getName(), editIntent.getComponent().getClassName());
        ArrayList<SessionDocument> pages = editIntent.getParcelableArrayListExtra("sessionFiles");
        assertEquals(1, pages.size());
        // Cropped to the frame: the page alone.
        BufferedImage cropped = read(pages.get(0).getFilePathCropped());
        assertEquals((PAGE_R - PAGE_L) * scale, cropped.getWidth(), 2);
        assertEquals((PAGE_B - PAGE_T) * scale, cropped.getHeight(), 2);
        assertTrue(((cropped.getRGB(3, 3) >> 16) & 0xFF) > 200);

        // "Gray" filter on the page, then on to the save screen.
        DocumentEditActivity edit = (DocumentEditActivity) start(editIntent);
        TestUtil.waitUntil("the editor's pages", () -> !edit.sessionDocList.isEmpty());
        String processedPath = edit.sessionDocList.get(0).getFilePathProcessed();
        clickItem(edit.findViewById(R.id.rv_filters), 5);
        TestUtil.waitUntil("the gray page", () -> {
            try {
                int p = read(processedPath).getRGB(40, 40);
                return Math.abs(((p >> 16) & 0xFF) - (p & 0xFF)) < 4 && ((p >> 16) & 0xFF) > 150;
            } catch (Throwable e) {
                return false;
            }
        });
        Intent viewerIntent = saveFromEditor(edit, "Receipt");
        File pdf = new File(viewerIntent.getStringExtra("filePath"));
        assertEquals(1, pages(pdf));
        // Unpaid: the default text watermark stays.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertTrue(new PDFTextStripper().getText(document).contains("Scanned By Scanner Go"));
        }
        PDFViewerActivity viewer = (PDFViewerActivity) start(viewerIntent);
        TestUtil.waitUntil("the viewer's page count", () ->
                viewer.<TextView>findViewById(R.id.tv_num_pages).getText().toString().equals("1/1"));
    }

    @Test
    public void batchOfTwoCapturesGivesTwoPages() throws Exception {
        HomeActivity home = home();
        clickItem(home.findViewById(R.id.rv_doc_types), 1); // "Multi"
        home.findViewById(R.id.fab_camera).performClick();
        Intent cropIntent = nextScreen(home, "the crop screen");
        assertEquals("true", cropIntent.getStringExtra("selectMultiple"));
        // The default frame is kept: the crop is the frame's bounding box.
        ImageCropActivity crop = cropScreen(cropIntent);
        Map<Integer, PointF> frame = crop.<PolygonView>findViewById(R.id.polygonView).getPoints();
        crop.findViewById(R.id.tv_next).performClick();
        Intent prepareIntent = nextScreen(crop, "the batch screen");
        assertEquals(DocumentPrepareActivity.class.getName(), prepareIntent.getComponent().getClassName());
        ArrayList<SessionDocument> first = prepareIntent.getParcelableArrayListExtra("sessionFiles");
        BufferedImage cropped = read(first.get(0).getFilePathCropped());
        assertEquals(frame.get(1).x - frame.get(0).x, cropped.getWidth(), 2);
        assertEquals(frame.get(2).y - frame.get(0).y, cropped.getHeight(), 2);

        // The second page from the batch screen's own shutter, through the crop screen and back.
        DocumentPrepareActivity prepare = (DocumentPrepareActivity) start(prepareIntent);
        prepare.findViewById(R.id.btn_camera).performClick();
        Intent secondCrop = nextScreen(prepare, "the crop screen for page 2");
        assertEquals(1, secondCrop.getIntExtra("route", 0));
        ImageCropActivity crop2 = cropScreen(secondCrop);
        crop2.findViewById(R.id.tv_next).performClick();
        TestUtil.waitUntil("the crop screen to return", crop2::isFinishing);
        returnResult(prepare, secondCrop, crop2);
        assertEquals("2", prepare.<TextView>findViewById(R.id.tv_num_slides).getText().toString());
        prepare.findViewById(R.id.tv_next).performClick();
        Intent editIntent = nextScreen(prepare, "the editor");
        assertEquals(2, editIntent.getParcelableArrayListExtra("sessionFiles").size());

        File pdf = new File(saveFromEditor((DocumentEditActivity) start(editIntent), "Batch").getStringExtra("filePath"));
        assertEquals(2, pages(pdf));

        // The camera tab opened later (Home now opens on Files) starts in single mode again, and its
        // shutter scans one page.
        HomeActivity again = home();
        again.findViewById(R.id.fab_camera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.fab_camera).performClick();
        assertEquals("false", nextScreen(again, "the crop screen").getStringExtra("selectMultiple"));
    }

    @Test
    public void galleryImagesAreImported() throws Exception {
        File a = File.createTempFile("gallery_a", ".jpg"), b = File.createTempFile("gallery_b", ".jpg");
        ImageIO.write(pagePhoto(), "jpg", a);
        ImageIO.write(pagePhoto(), "jpg", b);
        HomeActivity home = home();

        // Several images (multi mode): straight to the editor, one page each, then a two-page PDF.
        clickItem(home.findViewById(R.id.rv_doc_types), 1);
        home.findViewById(R.id.ic_gallery).performClick();
        Intent pick = nextScreen(home, "the gallery");
        assertEquals(ImageGalleryActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("selectMultiple", false));
        assertEquals(10, pick.getIntExtra("maxSelections", 0));
        ArrayList<String> picked = new ArrayList<>(List.of(a.getAbsolutePath(), b.getAbsolutePath()));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("filePaths", picked));
        Intent editIntent = nextScreen(home, "the editor");
        assertEquals(DocumentEditActivity.class.getName(), editIntent.getComponent().getClassName());
        assertEquals(2, editIntent.getParcelableArrayListExtra("sessionFiles").size());
        File pdf = new File(saveFromEditor((DocumentEditActivity) start(editIntent), "Gallery").getStringExtra("filePath"));
        assertEquals(2, pages(pdf));

        // One image (single mode): copied into a new session and handed to the crop screen, which looks for
        // the corners with the classifier; without one it says so and closes.
        clickItem(home.findViewById(R.id.rv_doc_types), 0);
        home.findViewById(R.id.ic_gallery).performClick();
        pick = nextScreen(home, "the gallery");
        assertTrue(!pick.getBooleanExtra("selectMultiple", true));
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("filePaths", new ArrayList<>(List.of(a.getAbsolutePath()))));
        Intent cropIntent = nextScreen(home, "the crop screen");
        SessionDocument doc = cropIntent.getParcelableExtra("sessionDoc");
        assertEquals(new Session(app).getCurrentSession(), doc.getSession());
        assertEquals(a.length(), new File(doc.getFilePath()).length());
        ImageCropActivity crop = (ImageCropActivity) start(cropIntent);
        TestUtil.waitUntil("the crop screen to close", crop::isFinishing);
        assertEquals("Failed to initialize engine. Please try again", ShadowToast.getTextOfLatestToast());

        // A cancelled pick.
        home.findViewById(R.id.ic_gallery).performClick();
        shadowOf(home).receiveResult(nextScreen(home, "the gallery"), Activity.RESULT_CANCELED, null);
        assertEquals("No file selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorTakesAPdfsPagesDeletesOneAndAddsMore() throws Exception {
        new Session(app).setIsFirstTime(false);
        HomeActivity home = home();
        File source = TestUtil.makePdf(new File(Utils.getPdfStoragePath(app)), "Contract.pdf", null, "Page one", "Page two");
        // Profile, "Edit": the picker, then the editor with the PDF.
        home.findViewById(R.id.bottom_nav_action_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rl_edit).performClick();
        Intent pick = nextScreen(home, "the file picker");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("filePaths", new ArrayList<>(List.of(source.getAbsolutePath()))));
        Intent editIntent = nextScreen(home, "the editor");
        assertTrue(editIntent.getBooleanExtra("isPdf", false));
        DocumentEditActivity edit = (DocumentEditActivity) start(editIntent);
        TestUtil.waitUntil("the PDF's pages", () -> edit.sessionDocList.size() == 2);
        TextView count = edit.findViewById(R.id.tv_num_slides);
        assertEquals("2", count.getText().toString());

        edit.findViewById(R.id.ic_delete_slide).performClick();
        assertEquals("1", count.getText().toString());

        // "Add more": the batch screen, one more photo through the crop screen, back with both pages.
        edit.findViewById(R.id.rl_add_more).performClick();
        Intent prepareIntent = nextScreen(edit, "the batch screen");
        DocumentPrepareActivity prepare = (DocumentPrepareActivity) start(prepareIntent);
        prepare.findViewById(R.id.btn_camera).performClick();
        Intent cropIntent = nextScreen(prepare, "the crop screen");
        ImageCropActivity crop = cropScreen(cropIntent);
        crop.findViewById(R.id.tv_next).performClick();
        TestUtil.waitUntil("the crop screen to return", crop::isFinishing);
        returnResult(prepare, cropIntent, crop);
        prepare.findViewById(R.id.tv_next).performClick();
        returnResult(edit, prepareIntent, prepare);
        TestUtil.waitUntil("both pages in the editor", () -> edit.sessionDocList.size() == 2);
        assertEquals("2", count.getText().toString());

        edit.findViewById(R.id.tv_next).performClick();
        ArrayList<SessionDocument> pages = nextScreen(edit, "the save screen").getParcelableArrayListExtra("sessionFiles");
        assertEquals(2, pages.size());
        for (SessionDocument page : pages) {
            assertTrue(new File(page.getFilePathProcessed()).isFile());
        }
    }

    /** A page of the editor's list: one colour, its processed image written as the editor writes it. */
    private static SessionDocument page(File dir, String name, Color colour) throws Exception {
        BufferedImage image = new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 200, 300);
        g.dispose();
        File file = new File(dir, name + "_proc.jpg");
        ImageIO.write(image, "jpg", file);
        SessionDocument doc = new SessionDocument();
        doc.setSession(dir.getName());
        doc.setFileName(name);
        doc.setFilePath(file.getAbsolutePath());
        doc.setFilePathCropped(file.getAbsolutePath());
        doc.setFilePathProcessed(file.getAbsolutePath());
        doc.setFileWithoutFilters(file.getAbsolutePath());
        return doc;
    }

    private static void drag(RecyclerView list, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        View a = from.itemView, b = to.itemView;
        float x0 = a.getLeft() + a.getWidth() / 2f, y0 = a.getTop() + a.getHeight() / 2f;
        // A little past the target's centre, as a finger carries a page over another.
        float x1 = b.getLeft() + b.getWidth() / 2f + 10, y1 = b.getTop() + b.getHeight() / 2f + 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        a.performLongClick();
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int centreColour(PDDocument document, int page) throws Exception {
        BufferedImage image = new org.apache.pdfbox.rendering.PDFRenderer(document).renderImage(page, 0.5f);
        return image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF;
    }

    @Test
    public void saveScreenChecksTheNameReordersAndAddsWatermarkAndPassword() throws Exception {
        Session session = new Session(app);
        session.setCurrentSession("1700000000000");
        File dir = new File(Utils.getCachePath(app), "1700000000000/proc");
        dir.mkdirs();
        ArrayList<SessionDocument> docs = new ArrayList<>(List.of(page(dir, "red", Color.RED), page(dir, "blue", Color.BLUE)));
        DocumentSaveActivity save = (DocumentSaveActivity) start(new Intent(app, DocumentSaveActivity.class)
                .putParcelableArrayListExtra("sessionFiles", docs));
        EditText name = save.findViewById(R.id.etv_doc_name);
        assertTrue(name.getText().toString().startsWith(app.getString(R.string.app_name_without_space) + "_"));

        // An existing file name is refused.
        assertTrue(new File(Utils.getPdfStoragePath(app), "Taken.pdf").createNewFile());
        name.setText("Taken");
        save.findViewById(R.id.rl_save_doc).performClick();
        assertEquals("File name already exists.", ShadowToast.getTextOfLatestToast());
        assertTrue(save.getSupportFragmentManager().getFragments().isEmpty());

        // The tile after the pages opens the reorder screen; the first page is dragged onto the second and saved.
        clickItem(save.findViewById(R.id.rv_pages), 2);
        Intent reorderIntent = nextScreen(save, "the reorder screen");
        ReorderActivity reorder = (ReorderActivity) start(reorderIntent);
        RecyclerView grid = reorder.findViewById(R.id.rv_pages);
        drag(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        reorder.findViewById(R.id.ic_save).performClick();
        returnResult(save, reorderIntent, reorder);

        // An image watermark from the watermark screen, which previews it on the (now) first page.
        save.findViewById(R.id.rl_watermark).performClick();
        Intent watermarkIntent = nextScreen(save, "the watermark screen");
        assertEquals(AddWatermarkActivity.class.getName(), watermarkIntent.getComponent().getClassName());
        assertTrue(watermarkIntent.getBooleanExtra("doReturn", false));
        assertTrue(watermarkIntent.getStringExtra("filePath").endsWith("blue_proc.jpg"));
        File stamp = new File(dir, "stamp.png");
        BufferedImage stampImage = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
        ImageIO.write(stampImage, "png", stamp);
        shadowOf(save).receiveResult(watermarkIntent, Activity.RESULT_OK, new Intent().putExtra("filePath", stamp.getAbsolutePath())
                .putExtra("opacity", 0.5f).putExtra("x", 20f).putExtra("y", 20f));
        assertEquals(View.VISIBLE, save.findViewById(R.id.rl_watermark_preview).getVisibility());

        // A password, typed again when saving; with one set, the premium sheet is not offered.
        save.findViewById(R.id.rl_add_password).performClick();
        typePassword("secret");
        name.setText("Scan");
        save.findViewById(R.id.rl_save_doc).performClick();
        typePassword("secret");
        Intent viewerIntent = nextScreen(save, "the viewer");
        File pdf = new File(Utils.getPdfStoragePath(app), "Scan.pdf");
        assertEquals(pdf.getAbsolutePath(), viewerIntent.getStringExtra("filePath"));
        try (PDDocument document = Loader.loadPDF(pdf, "secret")) {
            assertTrue(document.isEncrypted());
            assertEquals(2, document.getNumberOfPages());
            // Blue first now.
            assertTrue((centreColour(document, 0) & 0xFF) > 200 && (centreColour(document, 0) >> 16) < 60);
            assertTrue((centreColour(document, 1) >> 16) > 200 && (centreColour(document, 1) & 0xFF) < 60);
            // The image watermark beside the page image, and an unpaid user's text watermark.
            boolean stamped = false;
            PDResources resources = document.getPage(0).getResources();
            for (COSName key : resources.getXObjectNames()) {
                PDXObject object = resources.getXObject(key);
                stamped |= object instanceof PDImageXObject && ((PDImageXObject) object).getWidth() == 60;
            }
            assertTrue(stamped);
            assertTrue(new PDFTextStripper().getText(document).contains("Scanned By Scanner Go"));
        }
    }

    @Test
    public void reorderMovesAPageOneRowDown() throws Exception {
        new Session(app).setCurrentSession("1700000000000");
        File dir = new File(Utils.getCachePath(app), "1700000000000/proc");
        dir.mkdirs();
        ArrayList<SessionDocument> docs = new ArrayList<>(List.of(page(dir, "red", Color.RED), page(dir, "green", Color.GREEN),
                page(dir, "blue", Color.BLUE)));
        ReorderActivity reorder = (ReorderActivity) start(new Intent(app, ReorderActivity.class).putParcelableArrayListExtra("sessionFiles", docs));
        // Two columns: a page dragged one row down is moved from 0 to 2 by the drag callback.
        ((ReorderAdapter) reorder.<RecyclerView>findViewById(R.id.rv_pages).getAdapter()).onItemMove(0, 2);
        reorder.findViewById(R.id.ic_save).performClick();
        ArrayList<SessionDocument> order = parcelled(shadowOf(reorder).getResultIntent()).getParcelableArrayListExtra("sessionFiles");
        assertEquals(List.of("green", "blue", "red"), List.of(order.get(0).getFileName(), order.get(1).getFileName(), order.get(2).getFileName()));
    }

    private static void typePassword(String password) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.<EditText>findViewById(R.id.etv_password).setText(password);
        dialog.findViewById(R.id.rl_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
