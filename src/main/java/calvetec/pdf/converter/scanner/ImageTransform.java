/*
 * Flattens the region of a bitmap bounded by four caller-chosen corners into an upright rectangle
 * and returns it as an OpenCV Mat. perspectiveTransform reads the corners from the map given to
 * the constructor, sizes the output to their bounding box and warps the bitmap onto it.
 */
package calvetec.pdf.converter.scanner;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import java.util.HashMap;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class ImageTransform {
    private final String TAG = ImageTransform.class.getSimpleName();
    private Bitmap original;
    private HashMap<Integer, PointF> points;

    private String filePath;

    public ImageTransform(Bitmap original, HashMap<Integer, PointF> points, String filePath) {
        this.original = original;
        this.points = points;
        this.filePath = filePath;
    }

    public Mat perspectiveTransform(){
        Log.e(TAG, original.getWidth() +" "+ original.getHeight());

        Log.e(TAG, original.getWidth() +" "+ original.getHeight());

        // Keys are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right. Any missing key
        // throws NullPointerException on .x.
        double tl_x = this.points.get(0).x;
        double tl_y = this.points.get(0).y;

        double tr_x = this.points.get(1).x;
        double tr_y = this.points.get(1).y;

        double br_x = this.points.get(3).x;
        double br_y = this.points.get(3).y;

        double bl_x = this.points.get(2).x;
        double bl_y = this.points.get(2).y;

        // The output height is maxH-minH and the width maxW-minW, both truncated. Corners spanning
        // x 20..320 and y 40..440 give a Mat of 400 rows by 300 columns.
        double maxH = maxOfFour(tl_y, tr_y, br_y, bl_y);
        double minH = minOfFour(tl_y, tr_y, br_y , bl_y);

        double maxW = maxOfFour(tl_x, tr_x, br_x, bl_x);
        double minW = minOfFour(tl_x, tr_x, br_x, bl_x);

        Log.e(TAG, String.valueOf(points));
        Mat mat = new Mat(original.getWidth(),original.getHeight(), CvType.CV_8UC4);
        Utils.bitmapToMat(original, mat);
        Mat out = new Mat((int)(maxH-minH), (int)(maxW-minW), mat.type());

        Log.e(TAG, maxH+" "+maxW);
        Log.e(TAG, minH+" "+minW);
        Log.e(TAG, (maxH-minH)+" "+(maxW-minW));
        Log.e(TAG, out.rows()+" "+out.cols());
        Log.e(TAG,"0: "+tl_x+" "+tl_y);
        Log.e(TAG,"1: "+tr_x+" "+tr_y);
        Log.e(TAG,"2: "+br_x+" "+br_y);
        Log.e(TAG,"3: "+bl_x+" "+bl_y);
        MatOfPoint2f sorcePoints = new MatOfPoint2f(
                new Point(tl_x, tl_y),
                new Point(tr_x, tr_y),
                new Point(br_x, br_y),
                new Point(bl_x, bl_y)
        );
        // The source corners go clockwise to the output's corners: (0,0), (w-1,0), (w-1,h-1),
        // (0,h-1).
        MatOfPoint2f destPoints = new MatOfPoint2f(
                new Point(0, 0),
                new Point(out.width() - 1, 0),
                new Point(out.width() - 1, out.height() - 1),
                new Point(0, out.height() - 1)
        );
        Mat transMat = Imgproc.getPerspectiveTransform(sorcePoints, destPoints);
        Imgproc.warpPerspective(mat, out, transMat, out.size());

        // The caller owns the returned Mat and must release it.
        return out;
    }

    private double minOfFour(double A, double B, double C, double D) {
        return Math.min(A, Math.min(B, Math.min(C, D)));
    }

    private double maxOfFour(double A, double B, double C, double D) {
        return Math.max(A, Math.max(B, Math.max(C, D)));
    }
}
