package calvetec.pdf.converter.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.PolygonView;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.ui.DocumentEditActivity;
import calvetec.pdf.converter.utils.KdTree;

/**
 * Scan chain rules: the crop frame hands its corners back by position, the k-d tree finds the
 * nearest hull points, and the edit screen writes rotations and filters to the processed page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void assertPoint(float x, float y, PointF p) {
        assertNotNull(p);
        assertEquals(x, p.x, 0.01f);
        assertEquals(y, p.y, 0.01f);
    }

    @Test
    public void polygonCornersComeBackTopLeftTopRightBottomLeftBottomRightAndCanBeDragged() {
        PolygonView view = new PolygonView(context);
        PointF tl = new PointF(10, 10), bl = new PointF(12, 90), tr = new PointF(95, 8), br = new PointF(90, 92);
        // The crop screen puts 0=TL, 1=BL, 2=TR, 3=BR; any other order must give the same answer.
        for (PointF[] order : new PointF[][]{{tl, bl, tr, br}, {br, tr, tl, bl}}) {
            Map<Integer, PointF> in = new HashMap<>();
            for (int i = 0; i < 4; i++) in.put(i, order[i]);
            view.setPoints(in, 100, 100);
            Map<Integer, PointF> out = view.getPoints();
            assertEquals(4, out.size());
            assertPoint(10, 10, out.get(0));
            assertPoint(95, 8, out.get(1));
            assertPoint(12, 90, out.get(2));
            assertPoint(90, 92, out.get(3));
        }
        // Two corners on the same side of both centre lines: not a valid frame.
        Map<Integer, PointF> twisted = new HashMap<>();
        twisted.put(0, new PointF(10, 10));
        twisted.put(1, new PointF(20, 15));
        twisted.put(2, new PointF(95, 8));
        twisted.put(3, new PointF(90, 92));
        view.setPoints(twisted, 100, 100);
        assertTrue(view.getPoints().size() < 4);

        // Dragging the top-left corner moves it and drives the magnifier.
        Map<Integer, PointF> in = new HashMap<>();
        in.put(0, tl);
        in.put(1, bl);
        in.put(2, tr);
        in.put(3, br);
        view.setPoints(in, 100, 100);
        final List<String> calls = new ArrayList<>();
        view.setZoomListener(new PolygonView.ZoomCallback() {
            public void setZoomPosition(PointF pointF) { calls.add("zoom " + (int) pointF.x + "," + (int) pointF.y); }
            public void showMagnifier() { calls.add("show"); }
            public void hideMagnifier() { calls.add("hide"); }
        });
        long t = SystemClock.uptimeMillis();
        assertTrue(view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 11, 11, 0)));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, 25, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 25, 0));
        assertTrue(view.didMoveEdges());
        assertPoint(20, 25, view.getPoints().get(0));
        assertTrue(calls.contains("zoom 20,25"));
        assertEquals("hide", calls.get(calls.size() - 1));
    }

    @Test
    public void kdTreeFindsTheNearestPointsLikeABruteForceSearch() {
        KdTree<KdTree.XYZPoint> tree = new KdTree<>();
        List<KdTree.XYZPoint> all = new ArrayList<>();
        Random random = new Random(7);
        for (int i = 0; i < 300; i++) {
            KdTree.XYZPoint p = new KdTree.XYZPoint(random.nextInt(256), random.nextInt(256));
            all.add(p);
            tree.add(p);
        }
        for (int q = 0; q < 30; q++) {
            KdTree.XYZPoint query = new KdTree.XYZPoint(random.nextInt(256), random.nextInt(256));
            Comparator<KdTree.XYZPoint> byDistance = Comparator.comparingDouble(
                    p -> Math.hypot(p.getX() - query.getX(), p.getY() - query.getY()));
            List<KdTree.XYZPoint> expected = new ArrayList<>(all);
            expected.sort(byDistance);
            List<KdTree.XYZPoint> found = new ArrayList<>(tree.nearestNeighbourSearch(3, query));
            assertEquals(3, found.size());
            for (int i = 0; i < 3; i++) {
                assertEquals(byDistance.compare(expected.get(i), found.get(i)), 0);
            }
        }
        KdTree<KdTree.XYZPoint> corners = new KdTree<>();
        for (double[] p : new double[][]{{3, 4}, {250, 2}, {1, 240}, {252, 251}, {128, 128}}) {
            corners.add(new KdTree.XYZPoint(p[0], p[1]));
        }
        KdTree.XYZPoint ul = (KdTree.XYZPoint) corners.nearestNeighbourSearch(1, new KdTree.XYZPoint(0.0, 0.0)).toArray()[0];
        assertEquals(3.0, ul.getX(), 0);
        assertEquals(4.0, ul.getY(), 0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private static BufferedImage read(File f) {
        try {
            return f.exists() ? ImageIO.read(f) : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean hasSize(File f, int w, int h) {
        BufferedImage img = read(f);
        return img != null && img.getWidth() == w && img.getHeight() == h;
    }

    @Test
    public void editScreenRotatesAndFiltersThePage() throws Exception {
        // 60x30 page: left half dark blue, right half light yellow.
        BufferedImage page = new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++)
            for (int y = 0; y < 30; y++)
                page.setRGB(x, y, x < 30 ? 0x2030A0 : 0xE0D070);
        File src = File.createTempFile("page", ".png");
        ImageIO.write(page, "png", src);

        SessionDocument doc = new SessionDocument();
        doc.setSession("s1");
        doc.setFileName("page");
        doc.setFilePath(src.getAbsolutePath());
        doc.setFilePathCropped(src.getAbsolutePath());
        ArrayList<SessionDocument> docs = new ArrayList<>();
        docs.add(doc);
        Intent intent = new Intent(context, DocumentEditActivity.class).putParcelableArrayListExtra("sessionFiles", docs);
        DocumentEditActivity activity = Robolectric.buildActivity(DocumentEditActivity.class, intent).setup().get();

        File processed = new File(activity.getExternalCacheDir(), "s1/proc/page_proc.jpg");
        waitFor(() -> hasSize(processed, 60, 30));

        // Clockwise: the dark left half becomes the top half.
        activity.findViewById(R.id.btn_rotate_right).performClick();
        waitFor(() -> hasSize(processed, 30, 60));
        BufferedImage rotated = read(processed);
        assertTrue((rotated.getRGB(15, 10) & 0xFF) > 120 && ((rotated.getRGB(15, 10) >> 16) & 0xFF) < 100);
        assertTrue(((rotated.getRGB(15, 50) >> 16) & 0xFF) > 180);

        // "B&W 3" (Otsu; position 4 in DEF_FILTER_ORDER) leaves only black and white pixels.
        RecyclerView filters = activity.findViewById(R.id.rv_filters);
        // Lays the strip out wide enough for every filter, whatever the screen size.
        filters.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        filters.layout(0, 0, 2000, filters.getMeasuredHeight());
        RecyclerView.ViewHolder holder = filters.findViewHolderForAdapterPosition(4);
        assertNotNull("filter row 4 not laid out", holder);
        holder.itemView.performClick();
        waitFor(() -> {
            BufferedImage img = read(processed);
            if (img == null || img.getWidth() != 30) return false;
            int top = img.getRGB(15, 10), bottom = img.getRGB(15, 50);
            return (top & 0xFFFFFF) < 0x202020 && (bottom & 0xFF) > 230 && ((bottom >> 16) & 0xFF) > 230;
        });
    }
}
