package calvetec.pdf.converter.customViews.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import calvetec.pdf.converter.models.Layer;
import calvetec.pdf.converter.utils.Constants;

/**
 * One movable bitmap on the CustomMotionCanvas. Its placement is a centre, a scale and a rotation
 * in canvas pixels, from which getMatrix() maps the bitmap onto the canvas.
 */
public abstract class MotionEntity {

    protected final Layer layer;
    protected final int canvasWidth;
    protected final int canvasHeight;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float centerX;
    private float centerY;
    private float scale = 1F;
    private float rotation = 0F;

    public MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public abstract Bitmap getBitmap();

    public Layer getLayer() {
        return layer;
    }

    /**
     * Maps the bitmap's pixels onto the canvas: centred on the origin, scaled, rotated, then moved
     * to the centre.
     */
    public Matrix getMatrix() {
        Bitmap bitmap = getBitmap();
        matrix.setTranslate(-bitmap.getWidth() / 2F, -bitmap.getHeight() / 2F);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    /**
     * Top-left corner (x, y) of the entity as drawn, in canvas pixels. When rotated, that of its
     * bounding box, which is also the box Bitmap.createBitmap(..., getMatrix(), ...) returns.
     */
    public float[] getDestPoints() {
        RectF bounds = new RectF(0, 0, getBitmap().getWidth(), getBitmap().getHeight());
        getMatrix().mapRect(bounds);
        return new float[]{bounds.left, bounds.top};
    }

    public PointF absoluteCenter() {
        return new PointF(centerX, centerY);
    }

    public void moveCenterTo(PointF center) {
        centerX = center.x;
        centerY = center.y;
    }

    /**
     * Centres the entity on the canvas, shrunk to fit in half of it if it is larger.
     */
    public void placeOnCanvas() {
        Bitmap bitmap = getBitmap();
        scale = Math.min(1F, Math.min(canvasWidth / 2F / bitmap.getWidth(), canvasHeight / 2F / bitmap.getHeight()));
        rotation = 0F;
        moveCenterTo(new PointF(canvasWidth / 2F, canvasHeight / 2F));
    }

    public void moveBy(float dx, float dy) {
        centerX += dx;
        centerY += dy;
    }

    public void scaleBy(float factor) {
        scale *= factor;
    }

    public void rotateBy(float degrees) {
        rotation += degrees;
    }

    /**
     * True when the canvas point (x, y) lies on the entity's transformed rectangle.
     */
    public boolean containsPoint(float x, float y) {
        Matrix inverse = new Matrix();
        if (!getMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getBitmap().getWidth() && point[1] >= 0 && point[1] <= getBitmap().getHeight();
    }

    /**
     * Draws the bitmap with the layer's alpha. A selected entity gets a light fill and a border
     * over its rectangle.
     */
    public void draw(Canvas canvas, boolean selected) {
        bitmapPaint.setAlpha(layer.getAlpha());
        canvas.drawBitmap(getBitmap(), getMatrix(), bitmapPaint);
        if (selected) {
            float w = getBitmap().getWidth();
            float h = getBitmap().getHeight();
            float[] corners = {0, 0, w, 0, w, h, 0, h};
            getMatrix().mapPoints(corners);
            Path path = new Path();
            path.moveTo(corners[0], corners[1]);
            path.lineTo(corners[2], corners[3]);
            path.lineTo(corners[4], corners[5]);
            path.lineTo(corners[6], corners[7]);
            path.close();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.GRAY);
            paint.setAlpha((int) (Constants.SELECTED_LAYER_ALPHA * 255));
            canvas.drawPath(path, paint);
            paint.setColor(Color.DKGRAY);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3F);
            canvas.drawPath(path, paint);
        }
    }
}
