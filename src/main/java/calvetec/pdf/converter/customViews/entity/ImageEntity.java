package calvetec.pdf.converter.customViews.entity;

import android.graphics.Bitmap;

import calvetec.pdf.converter.models.Layer;

/**
 * An image watermark: the given bitmap as it is.
 */
public class ImageEntity extends MotionEntity {

    private final Bitmap bitmap;

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
