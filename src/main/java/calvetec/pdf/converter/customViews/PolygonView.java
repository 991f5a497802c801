package calvetec.pdf.converter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Crop frame drawn over the page image: four draggable corners shown as circles and joined by
 * lines. Corners may be set under any keys; getPoints hands them back keyed by position.
 */
public class PolygonView extends View {

    private final Map<Integer, PointF> points = new HashMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int boundWidth;
    private int boundHeight;
    private Integer dragKey = null;
    private boolean movedEdges = false;
    private ZoomCallback zoomCallback;

    public PolygonView(Context context) {
        this(context, null);
    }

    public PolygonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 10 * density;
        linePaint.setColor(0xFF3D7BFF);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(0xFF3D7BFF);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Corners are kept inside viewWidth x viewHeight (the size of the image under the frame).
     */
    public void setPoints(Map<Integer, PointF> pts, int viewWidth, int viewHeight) {
        boundWidth = viewWidth;
        boundHeight = viewHeight;
        points.clear();
        for (Map.Entry<Integer, PointF> entry : pts.entrySet()) {
            PointF p = entry.getValue();
            points.put(entry.getKey(), new PointF(clampX(p.x), clampY(p.y)));
        }
        invalidate();
    }

    /**
     * Returns copies keyed by position around the centre: 0 top-left, 1 top-right, 2 bottom-left,
     * 3 bottom-right. Two corners on the same side of both centre lines share a key, so a twisted
     * frame yields fewer than four entries.
     */
    public Map<Integer, PointF> getPoints() {
        Map<Integer, PointF> ordered = new HashMap<>();
        if (points.isEmpty())
            return ordered;
        PointF c = centre();
        for (PointF p : points.values()) {
            int key = (p.y < c.y ? 0 : 2) + (p.x < c.x ? 0 : 1);
            ordered.put(key, new PointF(p.x, p.y));
        }
        return ordered;
    }

    public boolean didMoveEdges() {
        return movedEdges;
    }

    public void setZoomListener(ZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    private PointF centre() {
        float cx = 0, cy = 0;
        for (PointF p : points.values()) {
            cx += p.x;
            cy += p.y;
        }
        return new PointF(cx / points.size(), cy / points.size());
    }

    private float clampX(float x) {
        int w = boundWidth > 0 ? boundWidth : getWidth();
        return w > 0 ? Math.max(0, Math.min(x, w)) : x;
    }

    private float clampY(float y) {
        int h = boundHeight > 0 ? boundHeight : getHeight();
        return h > 0 ? Math.max(0, Math.min(y, h)) : y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (points.isEmpty())
            return;
        // Lines follow the corners in angle order around the centre, so the frame is drawn as a
        // closed outline whatever keys the corners were set under.
        final PointF c = centre();
        List<PointF> sorted = new ArrayList<>(points.values());
        Collections.sort(sorted, (a, b) -> Double.compare(Math.atan2(a.y - c.y, a.x - c.x), Math.atan2(b.y - c.y, b.x - c.x)));
        Path path = new Path();
        path.moveTo(sorted.get(0).x, sorted.get(0).y);
        for (int i = 1; i < sorted.size(); i++)
            path.lineTo(sorted.get(i).x, sorted.get(i).y);
        path.close();
        canvas.drawPath(path, linePaint);
        for (PointF p : sorted)
            canvas.drawCircle(p.x, p.y, radius, circlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragKey = nearestCorner(x, y);
                if (dragKey == null)
                    return false;
                showZoom(points.get(dragKey));
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragKey == null)
                    return false;
                PointF p = points.get(dragKey);
                p.set(clampX(x), clampY(y));
                movedEdges = true;
                showZoom(p);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragKey = null;
                if (zoomCallback != null)
                    zoomCallback.hideMagnifier();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void showZoom(PointF p) {
        if (zoomCallback != null) {
            zoomCallback.setZoomPosition(p);
            zoomCallback.showMagnifier();
        }
    }

    /**
     * The corner within three radii of the touch, the closest one if several are.
     */
    private Integer nearestCorner(float x, float y) {
        Integer best = null;
        double bestDist = 3 * radius;
        for (Map.Entry<Integer, PointF> entry : points.entrySet()) {
            double d = Math.hypot(entry.getValue().x - x, entry.getValue().y - y);
            if (d <= bestDist) {
                bestDist = d;
                best = entry.getKey();
            }
        }
        return best;
    }

    public interface ZoomCallback {
        void setZoomPosition(PointF pointF);

        void showMagnifier();

        void hideMagnifier();
    }
}
