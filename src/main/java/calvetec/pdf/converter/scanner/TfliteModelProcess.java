/*
 * Finds the four corners of a document in a photo: a shared classifier turns the bitmap into an
 * edge map, OpenCV finds contours in that map and reduces them to polygons, and the largest usable
 * polygon gives the corners. processImage returns null when the application has no classifier yet.
 * img_scanner takes the corners either from a polygon of more than four points, by a
 * nearest-neighbour search toward each image corner, or from an exact quadrilateral, which
 * four_corners_sort orders. Both paths multiply the coordinates by the size of the constructor's
 * bitmap over 256, reading that size only at scaling time.
 */
package calvetec.pdf.converter.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.utils.KdTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

public class TfliteModelProcess {

    private Classifier classifier;
    private String filePath = null;
    private Bitmap bitmap = null;
    private boolean isInit = false;
    private Context context;
    private final String TAG = "TfliteModelProcess";

    public TfliteModelProcess(Context context, String filePath, Bitmap bitmap) {
        this.filePath = filePath;
        this.bitmap = bitmap;
        this.context = context;
    }

    /**
     * Orders exactly four points as top-left, bottom-left, bottom-right, top-right and scales
     * them. pts must hold four points, and both its order and its Point objects are changed in
     * place, since Arrays.asList writes through to the array. Example: (10,10), (200,20),
     * (210,230) and (20,220) have x+y sums of 20, 220, 440 and 240, so (10,10) is top-left and
     * (210,230) is bottom-right. Their y−x values of 0, −180, 20 and 200 make (200,20) top-right
     * and (20,220) bottom-left.
     */
    private Point[] four_corners_sort(Point[] pts) {

        List<Point> pptList = Arrays.asList(pts);

        Collections.sort(pptList, new Comparator<Point>() {
            public int compare(Point p1, Point p2) {

                return Double.compare(p1.x + p1.y, p2.x + p2.y);

            }
        });

        Point ordered_pts[] = new Point[4];
        Point leftUpperPt;
        Point rightUpperPt;
        Point rightDownPt;
        Point leftDownPt;


        leftUpperPt = pptList.get(0);
        rightDownPt = pptList.get(3);

        Collections.sort(pptList, new Comparator<Point>() {
            public int compare(Point p1, Point p2) {

                return Double.compare(p1.y - p1.x, p2.y - p2.x);

            }
        });
        rightUpperPt = pptList.get(0);
        leftDownPt = pptList.get(3);
        Log.e(TAG, "TOP LEFT: "+leftUpperPt);
        Log.e(TAG, "BOTTOM LEFT: "+leftDownPt);
        Log.e(TAG, "BOTTOM RIGHT: "+rightDownPt);
        Log.e(TAG, "TOP RIGHT: "+rightUpperPt);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each coordinate is mapped from a 256-unit edge-map space onto the bitmap; with a
        // 1024-pixel-wide bitmap, x = 200 becomes 800.
        leftUpperPt.x = leftUpperPt.x * width / 256;
        leftUpperPt.y = leftUpperPt.y * height / 256;
        rightUpperPt.x = rightUpperPt.x * width / 256;
        rightUpperPt.y = rightUpperPt.y * height / 256;
        leftDownPt.x = leftDownPt.x * width / 256;
        leftDownPt.y = leftDownPt.y * height / 256;
        rightDownPt.x = rightDownPt.x * width / 256;
        rightDownPt.y = rightDownPt.y * height / 256;
        Log.e(TAG, "TOP LEFT: "+leftUpperPt);
        Log.e(TAG, "BOTTOM LEFT: "+leftDownPt);
        Log.e(TAG, "BOTTOM RIGHT: "+rightDownPt);
        Log.e(TAG, "TOP RIGHT: "+rightUpperPt);
        ordered_pts[0] = leftUpperPt;
        ordered_pts[1] = leftDownPt;
        ordered_pts[2] = rightDownPt;
        ordered_pts[3] = rightUpperPt;
        return ordered_pts;
    }

    /**
     * Returns four corners in the order upper-left, bottom-left, bottom-right, upper-right, or
     * null when no contour qualifies; image1 stays owned and released by the caller.
     */
    private Point[] img_scanner(Mat image1, Bitmap edgeMap) {

        Mat image = new Mat();
        Mat gray = new Mat();
        image1.copyTo(image);
        Point[] squares = null;
        Log.e(TAG, "copy original image");
        Imgproc.cvtColor(image1, gray, Imgproc.COLOR_BGR2GRAY);
        Log.e(TAG, "created gray scale image");
        Mat blur = new Mat();

        // No blurring is done; contours are found on an unchanged grayscale copy.
        gray.copyTo(blur);
        int height = gray.height();
        int width = gray.width();

        double imgAreaOfInterest = height * width;
        // A quadrilateral must cover at least 20% of the image; for a 256×256 map that is 13107.2
        // pixels.
        final double MIN_CONTOUR_AREA = imgAreaOfInterest * 0.2;

        List<ContourModel> contourModels1 = new ArrayList<ContourModel>() {{
            add(new ContourModel(1, edgeMap, (int)MIN_CONTOUR_AREA, (height * width)));
        }};

        DebugInfoSingleton.getInstance().addContourInfo(contourModels1);

        Mat hir = new Mat();
        List<MatOfPoint> contours = new ArrayList<>();
        Log.e(TAG, "starting find contours");
        // RETR_TREE also returns nested contours, so inner shapes compete on area with outer ones.
        Imgproc.findContours(blur, contours, hir, Imgproc.RETR_TREE, Imgproc.CHAIN_APPROX_SIMPLE);
        Log.e(TAG, "got contours");
        List<ContourModel> contourModels = new ArrayList<>();

        Log.e(TAG, "size" + Integer.toString(contours.size()));

        MatOfPoint maxContour = null;
        double maxArea = -1.0;
        int maxPosition = -1;
        int index = 0;
        MatOfPoint2f max_approx = new MatOfPoint2f();
        if (contours.size() > 0)
            maxContour = contours.get(0);

        Log.e(TAG, "starting find max contour");

        for (MatOfPoint contour : contours) {

            MatOfPoint temp_contour = contour;
            double area = Imgproc.contourArea(contour);
            // A contour as large as the whole image is skipped, and only contours bigger than the
            // best one so far are examined.
            if (area > maxArea && area < imgAreaOfInterest) {
                MatOfPoint2f approx_curve = new MatOfPoint2f(temp_contour.toArray());
                MatOfPoint2f new_mat = new MatOfPoint2f();
                double contourDist = Imgproc.arcLength(approx_curve, true);
                // The tolerance is 7% of the closed perimeter, so a 1000-pixel outline may be
                // simplified with up to 70 pixels of deviation.
                Imgproc.approxPolyDP(approx_curve, new_mat, 0.07*contourDist, true); // decrease 0.07 to get more accurate cornerpoints
                Log.e(TAG, index + " " + area + " " + new_mat.total());
                contourModels.add(new ContourModel(2, area, (int)new_mat.total(), edgeMap));
                MatOfInt hullInt = new MatOfInt();
                MatOfPoint hullMat = new MatOfPoint();
                // hullMat is the simplified polygon in integers, so its point count equals
                // new_mat's; the hull indices in hullInt are only logged.
                new_mat.convertTo(hullMat, CvType.CV_32S);
                Imgproc.convexHull(hullMat, hullInt);
                Log.e("HULL", "TOTAL: "+hullInt.total()+" "+hullInt.toArray().length);
                for (Point p: hullMat.toList())
                    Log.e("HULL", p.toString());

                if(hullMat.total() > 4){
                    // pick the polygon points closest to each image corner
                    KdTree <KdTree.XYZPoint> tree = new KdTree();
                    for (Point p: hullMat.toList()){
                        tree.add(new KdTree.XYZPoint(p.x, p.y));
                    }

                    // Each corner is the polygon point nearest to that image corner, which turns
                    // an outline of more than four points into four corners.
                    KdTree.XYZPoint ul = (KdTree.XYZPoint) tree.nearestNeighbourSearch(1, new KdTree.XYZPoint(0.0, 0.0)).toArray()[0];
                    KdTree.XYZPoint ur = (KdTree.XYZPoint) tree.nearestNeighbourSearch(1, new KdTree.XYZPoint(image.cols(), 0.0)).toArray()[0];
                    KdTree.XYZPoint bl = (KdTree.XYZPoint) tree.nearestNeighbourSearch(1, new KdTree.XYZPoint(0.0, image.rows())).toArray()[0];
                    KdTree.XYZPoint br = (KdTree.XYZPoint) tree.nearestNeighbourSearch(1, new KdTree.XYZPoint(image.cols(), image.rows())).toArray()[0];
                    Log.e("UPPER_LEFT",""+ul.toString());
                    Log.e("UPPER_RIGHT",""+ur.toString());
                    Log.e("BOTTOM_LEFT",""+bl.toString());
                    Log.e("BOTTOM_LEFT",""+br.toString());

                    // These points are still in edge-map coordinates and are scaled after the
                    // loop.
                    squares = new Point[4];
                    squares[0] = new Point(ul.getX(), ul.getY());
                    squares[1] = new Point(bl.getX(), bl.getY());
                    squares[2] = new Point(br.getX(), br.getY());
                    squares[3] = new Point(ur.getX(), ur.getY());
                    maxArea = area;
                }
                else if(hullMat.total() == 4)
                {
                    // Four hull points are left to the four-point fallback below, which sorts
                    // them into corners and checks the minimum area.
                    squares = null;
                }
                // Only a contour that reduces to exactly four points becomes the fallback
                // quadrilateral. It and a hull-derived contour raise maxArea.
                if (new_mat.total() == 4) {
                    Log.e(TAG, index + " " + area + " " + new_mat.total());
                    maxPosition = index;
                    maxArea = area;
                    maxContour = temp_contour;
                    max_approx.release();
                    max_approx = new_mat;
                }
                // The chosen quadrilateral is kept for use after the loop; every other temporary
                // Mat is freed here.
                if (new_mat != max_approx)
                    new_mat.release();
                approx_curve.release();
                hullInt.release();
                hullMat.release();
            }
            index++;
        }
        image.release();
        gray.release();
        blur.release();
        hir.release();
        Log.e(TAG, "done max contour");

        DebugInfoSingleton.getInstance().addContourInfo(contourModels);

        // squares is non-null only if, of the contours that passed the area test with four or more
        // points, the last had more than four; this path is not checked against MIN_CONTOUR_AREA.
        if(squares != null)
        {
            int width1 = bitmap.getWidth();
            int height1 = bitmap.getHeight();
            squares[0].x = squares[0].x * width1 / 256;
            squares[0].y = squares[0].y * height1 / 256;
            squares[1].x = squares[1].x * width1 / 256;
            squares[1].y = squares[1].y * height1 / 256;
            squares[2].x = squares[2].x * width1 / 256;
            squares[2].y = squares[2].y * height1 / 256;
            squares[3].x = squares[3].x * width1 / 256;
            squares[3].y = squares[3].y * height1 / 256;
            // releaseContours also frees max_approx, so it must not be read after this call.
            releaseContours(contours, max_approx);
            return squares;
        }
        else if (max_approx.empty()) {
            releaseContours(contours, max_approx);
            return null;
        }

        Log.e(TAG, String.valueOf(maxContour));
        Log.e(TAG, String.valueOf(maxArea));
        Log.e(TAG, String.valueOf(maxPosition));
        Log.e(TAG, String.valueOf(maxContour.size()));
        Log.e(TAG, String.valueOf(MIN_CONTOUR_AREA));
        Log.e(TAG, String.valueOf(imgAreaOfInterest));
        // The points are copied out before releaseContours frees max_approx.
        squares = max_approx.toArray();
        releaseContours(contours, max_approx);


        if (maxArea >= MIN_CONTOUR_AREA) {
            return four_corners_sort(squares);
        } else
            return null;
    }

    /**
     * Frees every contour Mat and the kept approximation; each return path that follows
     * findContours calls it once.
     */
    private void releaseContours(List<MatOfPoint> contours, Mat kept) {
        for (MatOfPoint c : contours)
            c.release();
        kept.release();
    }

    /**
     * Returns null when the application has no classifier; otherwise returns the result of
     * img_scanner, which may also be null.
     */
    public Point[] processImage() {
        classifier = MyApplication.getInstance().getClassifier();

        if (classifier != null) {
            Log.e(TAG, "starting classifier");
            // The classifier output is the edge map whose coordinates img_scanner later scales by
            // the bitmap size over 256.
            Bitmap bmp = classifier.processImage(bitmap);
            Log.e(TAG,"got the edge map: width: "+bmp.getWidth()+", "+"height: "+bmp.getHeight());
            final Mat mat1 = new Mat();
            Log.e(TAG, "converting to Mat");
            Utils.bitmapToMat(bmp, mat1);
            Log.e(TAG, "starting processing...");
            Point[] corners = img_scanner(mat1, bmp);
            // mat1 is freed here because img_scanner only copies it.
            mat1.release();
            return corners;
        } else
            return null;
    }
}
