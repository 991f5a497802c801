/*
 * Holds one contour's debug data: a type code, a bitmap, and either its area and corner count or a
 * minimum and original area. Each constructor fills only its own subset of fields and leaves the
 * other numeric fields at zero. Every field has a getter and a setter.
 */
package calvetec.pdf.converter.scanner;

import android.graphics.Bitmap;

public class ContourModel {
    private Bitmap bitmap;
    private int type;
    private double countourArea;
    private int corners;
    private int minArea;
    private int originalArea;

    public ContourModel(int type, double countourArea, int corners, Bitmap bitmap) {
        this.type = type;
        this.countourArea = countourArea;
        this.corners = corners;
        this.bitmap = bitmap;
    }

    public ContourModel(int type, Bitmap bitmap, int minArea, int originalArea) {
        this.type = type;
        this.bitmap = bitmap;
        this.minArea = minArea;
        this.originalArea = originalArea;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getCountourArea() {
        return countourArea;
    }

    public void setCountourArea(double countourArea) {
        this.countourArea = countourArea;
    }

    public int getCorners() {
        return corners;
    }

    public void setCorners(int corners) {
        this.corners = corners;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getMinArea() {
        return minArea;
    }

    public void setMinArea(int minArea) {
        this.minArea = minArea;
    }

    public int getOriginalArea() {
        return originalArea;
    }

    public void setOriginalArea(int originalArea) {
        this.originalArea = originalArea;
    }
}
