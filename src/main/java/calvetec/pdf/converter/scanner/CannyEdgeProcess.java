/*
 * Finds the four corners of a document in a photo and flattens a chosen region of a bitmap.
 * processImage turns the stored bitmap, or the image read from filePath, into a Mat and hands it
 * to img_scanner. img_scanner smooths and edge-detects a grayscale copy with a 5px border, keeps
 * the largest four-cornered contour, orders its corners with four_corners_sort and shifts them
 * back with contour_offset. perspectiveTransform is separate from that path: it takes corners
 * keyed 0 to 3 and warps the bitmap region they bound onto an upright rectangle. OpenCV Mats are
 * released by hand once each step is done.
 */
package calvetec.pdf.converter.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

public class CannyEdgeProcess {

    private final String TAG = CannyEdgeProcess.class.getSimpleName();

    private Bitmap bitmap;
    private String filePath;
    private Context context;
    private IScanner scanner;

    private Mat warped_img;
    private Mat contoured_img;

    public CannyEdgeProcess(Context context, String filePath, Bitmap bitmap) {
        this.filePath = filePath;
        this.bitmap = bitmap;
        // The context must implement IScanner, or this cast throws ClassCastException.
        this.scanner=((IScanner)context);
    }

    // Ensure that corner are in correct order.
    private Point[] four_corners_sort(Point[] pts) {
        // Arrays.asList is a view over pts, so both sorts below reorder the caller's array in
        // place.
        List<Point> pts_list = Arrays.asList(pts);
        // The smallest x+y is the top-left corner and the largest is bottom-right. For
        // (10,10),(100,12),(98,150),(8,148) the sums are 20,112,248,156, giving top-left (10,10)
        // and bottom-right (98,150).
        Collections.sort(pts_list, new Comparator<Point>() {
            public int compare(Point s1, Point s2) {
                double sum1 = s1.x + s1.y;
                double sum2 = s2.x + s2.y;
                return Double.compare(sum1, sum2);
            }
        });

        // Exactly four points are expected; get(3) throws on fewer.
        Point top_left = pts_list.get(0);
        Point bot_right = pts_list.get(3);

        // The smallest y-x is top-right and the largest is bottom-left. The same points give
        // 0,-88,52,140, so top-right is (100,12) and bottom-left is (8,148).
        Collections.sort(pts_list, new Comparator<Point>() {
            public int compare(Point s1, Point s2) {
                double diff1 = s1.y - s1.x;
                double diff2 = s2.y - s2.x;
                return Double.compare(diff1, diff2);
            }
        });

        Point top_right = pts_list.get(0);
        Point bot_left = pts_list.get(3);
        Log.e(TAG, "TOP LEFT: " + top_left);
        Log.e(TAG, "BOTTOM LEFT: " + bot_left);
        Log.e(TAG, "BOTTOM RIGHT: " + bot_right);
        Log.e(TAG, "TOP RIGHT: " + top_right);
        // The returned order runs counter-clockwise from top-left: top-left, bottom-left,
        // bottom-right, top-right.
        return new Point[] {top_left, bot_left, bot_right, top_right};
    }

    // Shift the corners back by the 5px border added before edge detection, clamped at 0.
    private Point[] contour_offset(Point[] pts) {
        // Mutates the given points and returns the same array. For example, (3,40) becomes (-2,35)
        // and is then clamped to (0,35).
        for (int i = 0; i < pts.length; i++){
            pts[i].x -= 5;
            pts[i].y -= 5;

            // create offset for edge point
            if (pts[i].x < 0) {
                pts[i].x = 0;
            }
            if (pts[i].y < 0) {
                pts[i].y = 0;
            }
        }
        return pts;
    }

    // Image processing for automatic corner and contour detection.
    private Point[] img_scanner(Mat img) {

        Mat img_copy = new Mat();
        Mat img_gray = new Mat();
        Mat img_canny = new Mat();

        // create copy of original image for reference
        img.copyTo(img_copy);
        Log.e(TAG,"copy original image");

        // convert to Grayscale
        Imgproc.cvtColor(img, img_gray, Imgproc.COLOR_BGR2GRAY);
        Log.e(TAG,"created gray scale image");

        // apply bilateral filter to gray scale img
        Mat bilateral = new Mat();
        // A diameter of 9 with both sigmas at 75 smooths texture while keeping strong edges.
        Imgproc.bilateralFilter(img_gray, bilateral, 9, 75, 75);
        Log.e(TAG,"applied bilateral filter");

        Mat dilate = new Mat();
        // A 5x5 rectangular dilation, done in place on bilateral, widens bright regions before the
        // blur.
        Mat kernal = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(5, 5));
        Imgproc.dilate(bilateral, bilateral, kernal);

        // apply gaussian blur
        Mat gaussian = new Mat();
        Imgproc.GaussianBlur(bilateral, gaussian, new Size(3,3), 0);

        // creating boder of 5px
        int top = 5, bottom = 5, left = 5, right = 5;
        Mat decodeBoder = new Mat();
        // Every coordinate found from here on is 5px larger than in the input image, which
        // contour_offset later undoes.
        Core.copyMakeBorder(gaussian, decodeBoder, top, bottom, left, right,
                Core.BORDER_CONSTANT, new Scalar(0,0,0));
        Log.e(TAG,"created 5px border");

        // find edges with canny edge detection
        Imgproc.Canny(decodeBoder,img_canny,200,250,5,true);
        Log.e(TAG,"canny edge detection finished");

        Mat thres = new Mat();
        thres = Imgproc.getStructuringElement(Imgproc.MORPH_RECT,new Size(5,11));
        // Closing with a kernel 5 wide and 11 tall joins small gaps in the edge lines, mostly
        // vertical ones.
        Imgproc.morphologyEx(img_canny, img_canny, Imgproc.MORPH_CLOSE, thres);

        Mat cannyImg = new Mat();
        // findContours runs on this copy, so img_canny is left as it was.
        img_canny.copyTo(cannyImg);
        Point[] src_pts;

        // minimum accepted contour area is a fifth of the image
        double min = img_canny.height() * img_canny.width() * 0.2;
        // Contours at least this large, close to the whole bordered frame, are skipped. For a
        // 500x400 bordered image, min is 40000 and max is 490*390 = 191100.
        int max = (img_canny.width() - 10  ) * (img_canny.height() - 10);

        // Finding countours
        Mat hierarchy = new Mat();
        ArrayList<MatOfPoint> contours = new ArrayList<MatOfPoint>();
        // RETR_TREE also returns nested contours, so inner outlines are candidates as well as
        // outer ones.
        Imgproc.findContours(cannyImg,contours,hierarchy,Imgproc.RETR_TREE,Imgproc.CHAIN_APPROX_SIMPLE);
        Log.d("size", Integer.toString(contours.size()));

        // largest_area stays -1 until a quadrilateral is accepted; the end of the method uses that
        // to tell found from not found.
        double largest_area = -1;
        int largest_contour_index=-1;
        MatOfPoint max_contour = null;

        if (contours.size() > 0) {
            max_contour = contours.get(0);
        }

        MatOfPoint2f approxCurveSave = new MatOfPoint2f();

        for ( int i=0; contours.size() > i; i++ ){
            MatOfPoint contour = contours.get(i);
            double contourArea = Imgproc.contourArea(contour);
            // Only contours larger than the best quadrilateral so far are approximated. The loop
            // therefore ends holding the largest four-point contour below max.
            if (contourArea > largest_area && contourArea < max) {
                MatOfPoint2f contourConvert = new MatOfPoint2f(contour.toArray());
                // The approximation tolerance is 3% of the closed perimeter, e.g. 30px for a
                // perimeter of 1000, so slightly bent sides still collapse into one edge.
                double perimeter = Imgproc.arcLength(contourConvert,true);
                MatOfPoint2f approxCurve = new MatOfPoint2f();

                // Finding contour approximation
                Imgproc.approxPolyDP(contourConvert, approxCurve, 0.03 * perimeter, true);
                contourConvert.release();
                Log.e(TAG,i+" "+contourArea+" "+approxCurve.total());
                // Check to achieve quadrilateral
                if(approxCurve.total() == 4){
                    largest_area = contourArea;
                    largest_contour_index=i;
                    max_contour = contour;
                    // The previous best approximation is released before it is replaced; a
                    // rejected one is released in the else branch.
                    approxCurveSave.release();
                    approxCurveSave = approxCurve;
                } else {
                    approxCurve.release();
                }
            }
        }

        // Mats wrap native memory, so each one is released explicitly. approxCurveSave is kept
        // because its points are still needed below.
        img_copy.release();
        img_gray.release();
        img_canny.release();
        bilateral.release();
        dilate.release();
        kernal.release();
        gaussian.release();
        decodeBoder.release();
        thres.release();
        cannyImg.release();
        hierarchy.release();
        for (MatOfPoint c : contours) {
            c.release();
        }

        // Creating rectangle of largest contour
        if(largest_area != -1){
            Log.e(TAG,String.valueOf(max_contour));
            Log.e(TAG,String.valueOf(largest_area));
            Log.e(TAG,String.valueOf(largest_contour_index));
            Log.e(TAG,String.valueOf(max_contour.size()));

            src_pts = approxCurveSave.toArray();
            approxCurveSave.release();

            // The size check comes after selection. If even the largest quadrilateral is under a
            // fifth of the frame, the result is null rather than a smaller candidate.
            if(largest_area < min){
                return null;
            }
            // Corners leave here ordered and shifted back into input-image coordinates.
            src_pts = four_corners_sort(src_pts);
            contour_offset(src_pts);
            return src_pts;
        } else {
            return null;
        }
    }

    public Point[] processImage() {
        Mat original;
        // A mutable ARGB_8888 copy is converted, which gives a four-channel Mat. Without a bitmap,
        // imread loads the file as three-channel BGR.
        if (bitmap != null) {
            original = new Mat();
            Bitmap temp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Utils.bitmapToMat(temp, original);
        } else {
            original =  Imgcodecs.imread(filePath);
        }

        // This is null when no quadrilateral covering at least a fifth of the image is found.
        Point[] approx = img_scanner(original);
        original.release();
        return approx;
    }

    public Bitmap perspectiveTransform(Bitmap bitmap, Map<Integer, PointF> points, double ratioX, double ratioY){
        Log.e(TAG, bitmap.getWidth()+" "+bitmap.getHeight());

        // Map keys are 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right; a missing key
        // throws NullPointerException. ratioX and ratioY are added to every x and y.
        double tl_x = points.get(0).x+ratioX;
        double tl_y = points.get(0).y+ratioY;

        double tr_x = points.get(1).x+ratioX;
        double tr_y = points.get(1).y+ratioY;

        double br_x = points.get(3).x+ratioX;
        double br_y = points.get(3).y+ratioY;

        double bl_x = points.get(2).x+ratioX;
        double bl_y = points.get(2).y+ratioY;

        double imgHeight = (double) bitmap.getHeight();
        double imgWidth = (double) bitmap.getWidth();

        // The output size is the corners' bounding box, truncated to int. For example, x from 50
        // to 450 and y from 80 to 680 give 600 rows by 400 columns.
        double maxH = maxOfFour(tl_y, tr_y, br_y, bl_y);
        double minH = minOfFour(tl_y, tr_y, br_y, bl_y);

        double minW = minOfFour(tl_x, tr_x, br_x, bl_x);
        double maxW = maxOfFour(tl_x, tr_x, br_x, bl_x);

        Log.e(TAG, String.valueOf(points));
        Mat mat = new Mat(bitmap.getWidth(),bitmap.getHeight(), CvType.CV_8UC4);
        Utils.bitmapToMat(bitmap, mat);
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
                new org.opencv.core.Point(tl_x, tl_y),
                new org.opencv.core.Point(tr_x, tr_y),
                new org.opencv.core.Point(br_x, br_y),
                new org.opencv.core.Point(bl_x, bl_y)
        );
        // The corners map clockwise onto the output's corners. For a 400x600 output they land at
        // (0,0), (399,0), (399,599) and (0,599).
        MatOfPoint2f destPoints = new MatOfPoint2f(
                new org.opencv.core.Point(0, 0),
                new org.opencv.core.Point(out.width() - 1, 0),
                new org.opencv.core.Point(out.width() - 1, out.height() - 1),
                new org.opencv.core.Point(0, out.height() - 1)
        );
        Mat transMat = Imgproc.getPerspectiveTransform(sorcePoints, destPoints);
        // warpPerspective fills each output pixel by mapping it back through the transform and
        // sampling the input.
        Imgproc.warpPerspective(mat, out, transMat, out.size());

        Bitmap outBitm = Bitmap.createBitmap(out.cols(), out.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(out, outBitm);

        Bitmap.createScaledBitmap(outBitm, bitmap.getWidth(), bitmap.getHeight(), true);
        return outBitm;
    }

    private double minOfFour(double A, double B, double C, double D) {
        return Math.min(A, Math.min(B, Math.min(C, D)));
    }

    private double maxOfFour(double A, double B, double C, double D) {
        return Math.max(A, Math.max(B, Math.max(C, D)));
    }
}
