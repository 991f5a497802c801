/*
 * Lets the user fit a four-corner crop polygon over a photo of a document, then crops the photo
 * and passes the updated SessionDocument on. onCreate reads the document from the intent extras.
 * After layout, it decodes the file, applies its EXIF orientation and scales it to fit the view.
 * It then places the corners from saved values, from a background TFLite edge detector, or as a
 * default centred rectangle. The rotate button animates a quarter turn and remaps the corners.
 * Next first rewrites the file with the chosen rotation on a background task, then
 * addToDbAndProceed crops the scaled bitmap and either starts the next screen (route 0) or returns
 * the document as a result (route 1).
 */
package calvetec.pdf.converter.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.controllers.AnalysisApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.customViews.PolygonView;
import calvetec.pdf.converter.databinding.ActivityImageCropBinding;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.models.AnalysisCornersModel;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.scanner.Classifier;
import calvetec.pdf.converter.scanner.TfliteModelProcess;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AzureUploadUtil;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.opencv.core.Point;

public class ImageCropActivity extends AppCompatActivity implements View.OnClickListener, PolygonView.ZoomCallback {
    private static final String TAG = "ImageCropActivity";

    private ActivityImageCropBinding imageCropBinding;

    private String filePath;
    private CustomTextView btn_next;
    private CustomTextView btn_cancel;
    public RelativeLayout rl_magnified;
    public ImageView magnifiedView;
    private FrameLayout sourceFrame;
    private ImageView sourceImageView;
    private PolygonView polygonView;
    private SessionDocument sessionDoc;
    /**
     * Stays null unless the intent carries it; addToDbAndProceed sends "false" (any case) to
     * DocumentEditActivity and any other value to DocumentPrepareActivity.
     */
    private String selectMultiple = null;
    /**
     * Total quarter turns chosen with the rotate button, in degrees. It only ever holds 0, 90, 180
     * or 270, because it changes only in onAnimationEnd as (previous + 90) % 360.
     */
    private int imageRotation = 0;
    /**
     * Chooses the flow after cropping: 0 starts the next editing screen, 1 returns the document to
     * the caller with result code 1001.
     */
    private int route = 0;
    /**
     * Read from the extras only when the page is not new, and echoed back in the result so the
     * caller can find the page it edited.
     */
    private int position = 0;
    private boolean isNew = true;
    /**
     * Full-resolution bitmap decoded from filePath, already turned to match its EXIF orientation.
     */
    private Bitmap original;
    /**
     * Copy of original fitted into the view; it is the crop source, the bitmap the detector sees,
     * and the pixel space that polygon points are expressed in.
     */
    public Bitmap scaledOriginal;
    /**
     * Measured size of the image view before setBitmap resizes it; setBitmap fits the photo into
     * this box.
     */
    private int origWidth;
    private int origHeight;
    /**
     * Size of scaledOriginal as computed by setBitmap; it is saved into the document as its scaled
     * width and height.
     */
    private int reqW;
    private int reqH;
    private File file;
    private BottomSheetConfirmExit confirmExit;
    /**
     * Latest touch position reported by PolygonView; showMagnifier reads it, so setZoomPosition
     * must run first.
     */
    public PointF zoomPos;
    private Session session;
    CustomLoading customLoading;
    /**
     * Magnifier crop currently on screen; it is recycled before being replaced and again in
     * onDestroy.
     */
    private Bitmap zoomedPreview;
    /**
     * Read from the extras only when route is 1; it is separate from the
     * isGallery(SessionDocument) method that tests for all-zero corners.
     */
    private boolean isGallery = false;

    private TfliteModelProcess tfliteProcess;
    /**
     * Asset name handed to the Classifier constructor in classifierInit.
     */
    private String modelPath = "data.dat";

    /**
     * Snapshot of the view size and corners taken when rotate is tapped; onAnimationEnd maps the
     * old corners into the turned view using these values.
     */
    private int prevWidth;
    private int prevHeight;
    Map<Integer, PointF> prevPoints;

    private String fileName;
    /**
     * Corners as first placed, stored in key order 0, 2, 3, 1; sendData compares them with the
     * current corners to report whether the user moved them.
     */
    private Point[] initialPoints;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the chosen theme before the layout is inflated, so the inflated views pick it
        // up.
        ThemeUtils.setThemeApp(this);
        imageCropBinding = ActivityImageCropBinding.inflate(getLayoutInflater());
        setContentView(imageCropBinding.getRoot());

        session = new Session(this);
        customLoading = new CustomLoading(this);

        // The rotate icon has a separate drawable for the light theme; every other theme uses the
        // default one.
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            imageCropBinding.icRotate.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rotate_right_light));
        } else {
            imageCropBinding.icRotate.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_rotate_right));
        }

        initBottomSheet();

        imageRotation = 0;

        // The extras and the "sessionDoc" parcelable are required; every later step reads its
        // path, name and corners.
        sessionDoc = getIntent().getExtras().getParcelable("sessionDoc");
        filePath = sessionDoc.getFilePath();

        fileName = sessionDoc.getFileName();

        isNew = getIntent().getExtras().getBoolean("isNew");

        // Only an existing page shows the delete button and needs its list position.
        if (!isNew) {
            imageCropBinding.icDeletePage.setVisibility(View.VISIBLE);
            position = getIntent().getExtras().getInt("position", 0);
        } else {
            imageCropBinding.icDeletePage.setVisibility(View.GONE);
        }

        route = getIntent().getExtras().getInt("route");
        if (route == 1)
            isGallery = getIntent().getExtras().getBoolean("isGallery");

        if (getIntent().getExtras().getString("selectMultiple") != null)
            selectMultiple = getIntent().getExtras().getString("selectMultiple");

        rl_magnified = imageCropBinding.rlTop;
        magnifiedView = imageCropBinding.magnifiedView;

        sourceFrame = imageCropBinding.sourceFrame;
        sourceImageView = imageCropBinding.sourceImageView;
        polygonView = imageCropBinding.polygonView;
        btn_cancel = imageCropBinding.tvCancel;
        btn_next = imageCropBinding.tvNext;
        btn_next.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        imageCropBinding.icRotate.setOnClickListener(this);
        imageCropBinding.icDeletePage.setOnClickListener(this);
        polygonView.setZoomListener(this);


        // Runs after the first layout pass so the image view reports a real width and height;
        // setBitmap needs them through origWidth and origHeight.
        sourceFrame.post(() -> {
            origHeight = sourceImageView.getHeight();
            origWidth = sourceImageView.getWidth();

            file = new File(filePath);
            if (file.exists()) {
                original = BitmapFactory.decodeFile(filePath);
                try {
                    // Pixels are turned to match the EXIF tag here, so all later sizes and
                    // coordinates refer to the upright image.
                    original = rotateImageIfRequired(original, Uri.parse(filePath));

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("width", String.valueOf(original.getWidth()));
                        bundle.putString("height", String.valueOf(original.getHeight()));

                        AnalyticsManager.logEventFirebase("new_image", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Scales the photo to fit and resizes both the frame and the image view to the
                    // scaled size, so the polygon overlay lines up with the pixels.
                    scaledOriginal = setBitmap(original);
                    Log.e(TAG, scaledOriginal.getWidth() + " " + scaledOriginal.getHeight());

                    // A page being re-edited already holds corners in view coordinates, so they go
                    // straight to the polygon with no scaling.
                    if (!isNew) {
                        customLoading.setMessage("Finding Document...");
                        showLoading();

                        Map<Integer, PointF> points = new HashMap<Integer, PointF>();
                        points.put(0, new PointF(sessionDoc.getTopLeftX(), sessionDoc.getTopLeftY()));
                        points.put(1, new PointF(sessionDoc.getBottomLeftX(), sessionDoc.getBottomLeftY()));
                        points.put(2, new PointF(sessionDoc.getTopRightX(), sessionDoc.getTopRightY()));
                        points.put(3, new PointF(sessionDoc.getBottomRightX(), sessionDoc.getBottomRightY()));
                        polygonView.setPoints(points, sourceImageView.getWidth(), sourceImageView.getHeight());
                        polygonView.setVisibility(View.VISIBLE);
                        hideLoading();
                    } else {
                        // All eight corner values at zero means no corners were ever set, so the
                        // edge detector runs. The classifier is cached on the application, and it
                        // is initialised first only when missing.
                        if(isGallery(sessionDoc)) {
                            Log.e(TAG, "isGallery");
                            if (MyApplication.getInstance().getClassifier() != null) {
                                customLoading.setMessage("Finding Document...");
                                showLoading();
                                performModelEdge(scaledOriginal);
                            } else {
                                customLoading.setMessage("Initializing engine...");
                                showLoading();
                                // Detection waits for the engine; if initialisation fails, the
                                // screen closes instead of showing an unplaced polygon.
                                classifierInit(this, new onTaskFinishListener() {
                                    @Override
                                    public void onTaskFinished(String path) {
                                        hideLoading();
                                        customLoading.setMessage("Finding Document...");
                                        showLoading();
                                        performModelEdge(scaledOriginal);
                                    }

                                    @Override
                                    public void onTaskFailed() {
                                        hideLoading();
                                        Toast.makeText(ImageCropActivity.this, "Failed to initialize engine. Please try again", Toast.LENGTH_SHORT).show();
                                        finish();
                                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                    }
                                });
                            }
                        }else{
                            // Saved corners are in full-image pixels of the unturned file, so each
                            // one is scaled by conversion and remapped for the EXIF turn. For
                            // example, with a turned width of 3000 and a scaled width of 750,
                            // conversion is 0.25, and with no turn a corner at (400, 800) becomes
                            // (100, 200).
                            Map<Integer, PointF> points = new HashMap<Integer, PointF>();
                            try {
                                // A top-left x of -1 means there are no stored corners, which
                                // selects the default rectangle below.
                                if (sessionDoc.getTopLeftX() != -1) {
                                    int orientation = new ExifInterface(sessionDoc.getFilePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                    float conversion = (float) scaledOriginal.getWidth() / (float) original.getWidth();
                                    switch (orientation) {
                                        // For a 270 tag each stored (x, y) becomes ((W - y) * c, x
                                        // * c), with W the width of the turned original and c the
                                        // conversion. Keys are also reassigned because the corners
                                        // change places after the turn.
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                            points.put(2, new PointF((original.getWidth() - sessionDoc.getTopLeftY()) * conversion, (sessionDoc.getTopLeftX()) * conversion));
                                            points.put(0, new PointF((original.getWidth() - sessionDoc.getBottomLeftY()) * conversion, (sessionDoc.getBottomLeftX()) * conversion));
                                            points.put(3, new PointF((original.getWidth() - sessionDoc.getTopRightY()) * conversion, (sessionDoc.getTopRightX()) * conversion));
                                            points.put(1, new PointF((original.getWidth() - sessionDoc.getBottomRightY()) * conversion, (sessionDoc.getBottomRightX()) * conversion));
                                            break;
                                        // A half turn mirrors both axes: each corner becomes (W -
                                        // x, H - y) scaled, taken from the opposite stored corner.
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                            points.put(0, new PointF((original.getWidth() - sessionDoc.getBottomRightX()) * conversion, (original.getHeight() - sessionDoc.getBottomRightY()) * conversion));
                                            points.put(1, new PointF((original.getWidth() - sessionDoc.getTopRightX()) * conversion, (original.getHeight() - sessionDoc.getTopRightY()) * conversion));
                                            points.put(2, new PointF((original.getWidth() - sessionDoc.getBottomLeftX()) * conversion, (original.getHeight() - sessionDoc.getBottomLeftY()) * conversion));
                                            points.put(3, new PointF((original.getWidth() - sessionDoc.getTopLeftX()) * conversion, (original.getHeight() - sessionDoc.getTopLeftY()) * conversion));
                                            break;
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                            points.put(0, new PointF((original.getWidth() - sessionDoc.getBottomLeftY()) * conversion, (sessionDoc.getBottomLeftX()) * conversion));
                                            points.put(1, new PointF((original.getWidth() - sessionDoc.getBottomRightY()) * conversion, (sessionDoc.getBottomRightX()) * conversion));
                                            points.put(2, new PointF((original.getWidth() - sessionDoc.getTopLeftY()) * conversion, (sessionDoc.getTopLeftX()) * conversion));
                                            points.put(3, new PointF((original.getWidth() - sessionDoc.getTopRightY()) * conversion, (sessionDoc.getTopRightX()) * conversion));
                                            break;
                                        default:
                                            points.put(0, new PointF((sessionDoc.getTopLeftX()) * conversion, (sessionDoc.getTopLeftY()) * conversion));
                                            points.put(1, new PointF((sessionDoc.getBottomLeftX()) * conversion, (sessionDoc.getBottomLeftY()) * conversion));
                                            points.put(2, new PointF((sessionDoc.getTopRightX()) * conversion, (sessionDoc.getTopRightY()) * conversion));
                                            points.put(3, new PointF((sessionDoc.getBottomRightX()) * conversion, (sessionDoc.getBottomRightY()) * conversion));
                                    }

                                } else {
                                    // set default positions
                                    int halfW = sourceImageView.getWidth() / 2;
                                    int halfH = sourceImageView.getHeight() / 2;
                                    points.put(0, new PointF(halfW / 2, halfH / 2));
                                    points.put(1, new PointF(halfW / 2, halfH / 2 + halfH));
                                    points.put(2, new PointF(halfW / 2 + halfW, halfH / 2));
                                    points.put(3, new PointF(halfW + halfW / 2, halfH + halfH / 2));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                // set default positions
                                int halfW = sourceImageView.getWidth() / 2;
                                int halfH = sourceImageView.getHeight() / 2;
                                points.put(0, new PointF(halfW / 2, halfH / 2));
                                points.put(1, new PointF(halfW / 2, halfH / 2 + halfH));
                                points.put(2, new PointF(halfW / 2 + halfW, halfH / 2));
                                points.put(3, new PointF(halfW + halfW / 2, halfH + halfH / 2));
                            }

                            //for analysis
                            initialPoints = new Point[4];
                            initialPoints[0] = new Point(points.get(0).x, points.get(0).y);
                            initialPoints[1] = new Point(points.get(2).x, points.get(2).y);
                            initialPoints[2] = new Point(points.get(3).x, points.get(3).y);
                            initialPoints[3] = new Point(points.get(1).x, points.get(1).y);

                            Log.e(TAG, points.toString());
                            polygonView.setPoints(points, sourceImageView.getWidth(), sourceImageView.getHeight());
                            polygonView.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    customLoading.dismissDialog();
                    Toast.makeText(ImageCropActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            } else {
                customLoading.dismissDialog();
                Toast.makeText(ImageCropActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });


    }


    /**
     * True only when all eight corner values are exactly 0.0; the -1 marker for "no corners" is
     * handled elsewhere and returns false here.
     */
    private boolean isGallery(SessionDocument sessionDoc) {
        if (sessionDoc.getTopLeftX() == 0.0 &&
                sessionDoc.getTopLeftY() == 0.0 &&
                sessionDoc.getTopRightX() == 0.0 &&
                sessionDoc.getTopRightY() == 0.0 &&
                sessionDoc.getBottomLeftX() == 0.0 &&
                sessionDoc.getBottomLeftY() == 0.0 &&
                sessionDoc.getBottomRightX() == 0.0 &&
                sessionDoc.getBottomRightY() == 0.0)
            return true;
        return false;
    }

    /**
     * Confirmation sheet shown by onBackPressed; a result of 1 (Leave) closes the screen, and any
     * other result keeps it open.
     */
    private void initBottomSheet() {
        Bundle args = new Bundle();
        args.putString("header", "Your changes will be lost");
        args.putString("confirm_text", "Leave");
        args.putString("cancel_text", "Stay");

        confirmExit = new BottomSheetConfirmExit(result -> {
            if (result == 1) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        confirmExit.setArguments(args);
    }


    final void showLoading() {
        customLoading.startLoading();
    }

    final void hideLoading() {
        customLoading.dismissDialog();
    }


    /**
     * Fits the photo inside the measured view while keeping its aspect ratio, using integer
     * arithmetic. For example, a 1080x1500 view and a 3000x4000 photo give 1080x1440. A 3000x6000
     * photo would need a height of 2160, which is at least 1500, so the height becomes 1500 and
     * the width 750.
     */
    private Bitmap setBitmap(Bitmap original) {
        int height = origHeight;
        int width = origWidth;


        reqW = width;
        reqH = (original.getHeight() * width) / original.getWidth();

        Bitmap scaledBitmap;
        if (reqH < height) {
            scaledBitmap = Bitmap.createScaledBitmap(original, reqW, reqH, true);
        } else {
            reqH = height;
            reqW = (original.getWidth() * height) / original.getHeight();
            scaledBitmap = Bitmap.createScaledBitmap(original, reqW, reqH, true);


        }

        // Stores the view box size in the session, not the scaled bitmap size.
        session.setCropWidth(width);
        session.setCropHeight(height);

        // The image view and its frame both take the scaled size, so the frame's children,
        // including the polygon, share the bitmap's coordinate space.
        FrameLayout.LayoutParams layoutParamsIV = (FrameLayout.LayoutParams) sourceImageView.getLayoutParams();
        layoutParamsIV.height = reqH;
        layoutParamsIV.width = reqW;
        layoutParamsIV.gravity = Gravity.CENTER;
        sourceImageView.setLayoutParams(layoutParamsIV);
        sourceImageView.setImageBitmap(scaledBitmap);


        ConstraintLayout.LayoutParams layoutParamsFL = (ConstraintLayout.LayoutParams) sourceFrame.getLayoutParams();
        layoutParamsFL.height = reqH;
        layoutParamsFL.width = reqW;
        sourceFrame.setLayoutParams(layoutParamsFL);

        imageCropBinding.rlProgress.setVisibility(View.GONE);

        return scaledBitmap;
    }

    /**
     * Reads the orientation tag from the file path and returns the same bitmap when no change is
     * needed. Both tags for a 90-degree turn plus a flip, and any unknown value, also leave it
     * unchanged. Throws IOException when the EXIF data cannot be read.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {
        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Log.e(TAG, "rotation: " + orientation);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                return flip(img, 1);
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return flip(img, 2);
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return img;
        }
    }

    /**
     * Returns a new filtered bitmap turned about its origin; createBitmap works out the bounds, so
     * a 90 or 270 turn swaps width and height.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Mirrors a copy of the bitmap: type 1 mirrors left to right, type 2 top to bottom, and any
     * other value returns an unchanged copy.
     */
    public static Bitmap flip(Bitmap src, int type) {
        // create new matrix for transformation
        Matrix matrix = new Matrix();
        // mirror horizontally
        if (type == 1) {
            matrix.preScale(-1, 1);
        }
        // mirror vertically
        else if (type == 2) {
            matrix.preScale(1, -1);
        }
        // return transformed image
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    @Override
    public void setZoomPosition(PointF pointF) {
        if (zoomPos == null)
            zoomPos = new PointF(pointF.x, pointF.y);
        else
            zoomPos.set(pointF);

    }

    @Override
    public void showMagnifier() {
        try {
            // The drawable holds the unturned scaled bitmap, because on-screen turning is done
            // with the image matrix. When turned, a turned copy sized to the view is made so the
            // crop matches the polygon coordinates.
            Bitmap bmp = ((BitmapDrawable) sourceImageView.getDrawable()).getBitmap();
            if (imageRotation != 0) {
                bmp = rotateImage(bmp, imageRotation);
                bmp = Bitmap.createScaledBitmap(bmp, sourceImageView.getWidth(), sourceImageView.getHeight(), true);
            }
            rl_magnified.setVisibility(View.VISIBLE);

            // Crops a square of up to 80 pixels starting 15 dp past the touch point. Near an edge
            // the size shrinks: with a 1080-wide bitmap and x at 1040, the width becomes 1080 -
            // 1040 = 40.
            int publishOffset = 15;
            int zoomSize = 80;

            int x = (int) (zoomPos.x) + Utils.dpToPx(this, publishOffset);
            int y = (int) (zoomPos.y) + Utils.dpToPx(this, publishOffset);

            int tempHeight = y + zoomSize >= bmp.getHeight() ? bmp.getHeight() - y : zoomSize;

            int tempWidth = x + zoomSize >= bmp.getWidth() ? bmp.getWidth() - x : zoomSize;

            // Negative positions are clamped after the size is worked out. Any size of zero or
            // less makes createBitmap throw, and the catch below hides the magnifier.
            if (x < 0)
                x = 0;
            if (y < 0)
                y = 0;

            if (zoomedPreview != null)
                zoomedPreview.recycle();

            zoomedPreview = Bitmap.createBitmap(bmp, x, y, tempWidth, tempHeight);
            magnifiedView.setImageBitmap(zoomedPreview);

        } catch (Exception e) {
            hideMagnifier();
            e.printStackTrace();
        }
    }

    @Override
    public void hideMagnifier() {
        // Null check, because PolygonView may call this when the magnifier view is unavailable.
        if (rl_magnified != null)
            rl_magnified.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel on route 0 clears the current session id in Session, abandoning the scan session.
        if (id == R.id.tv_cancel) {
            if (route == 0) {
                session.setCurrentSession("");
            }
            hideLoading();
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (id == R.id.tv_next) {
            showLoading();
            // The file is rewritten with the chosen rotation before cropping. The rest of the flow
            // runs in the callback on the main thread, after the background write finishes.
            saveChangesAsync(sessionDoc.getFilePath(), imageRotation, new onTaskFinishListener() {
                @Override
                public void onTaskFinished(String path) {
                    if (route == 0) {
                        // Route 0 only checks that there are four corners; on failure it resets
                        // the polygon to the default rectangle and keeps the screen open.
                        if (isScanPointsValid(polygonView.getPoints())) {
                            sendData();
                            addToDbAndProceed();
                        } else {
                            hideLoading();
                            setDefaultPolygonPosition();
                            Toast.makeText(ImageCropActivity.this, "Invalid crop configuration", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Log.e(TAG, "route not 0");
                        // A gallery image on route 1 is first copied into the session cache
                        // folder, and storeImageinCache then continues to addToDbAndProceed.
                        if (isGallery) {
                            Log.e(TAG, "isGallery");

                            sendData();
                            storeImageinCache();

                        } else {
                            addToDbAndProceed();
                        }
                    }
                }

                @Override
                public void onTaskFailed() {
                    hideLoading();
                    Toast.makeText(ImageCropActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();

                }
            });

        } else if (id == R.id.ic_delete_page) {
            // Tells the caller to delete the page at this position. Only the last setResult code
            // takes effect, so the caller receives RESULT_OK.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("isNew", isNew);
            returnIntent.putExtra("position", position);
            returnIntent.putExtra("delete", true);
            setResult(1001, returnIntent);
            setResult(RESULT_OK, returnIntent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } else if (id == R.id.ic_rotate) {
            // Snapshot taken before the view sizes change; onAnimationEnd uses it to remap the
            // corners.
            prevWidth = sourceImageView.getWidth();
            prevHeight = sourceImageView.getHeight();
            prevPoints = polygonView.getPoints();

            Log.e("ROTATION", "prev height: " + prevHeight);
            Log.e("ROTATION", "prev width: " + prevWidth);
            Log.e("ROTATION", prevPoints.toString());

            // The drawable's own size is the unturned scaled bitmap size; the view's measured size
            // reflects any turn made so far.
            final float drawableWidth = sourceImageView.getDrawable().getIntrinsicWidth();
            final float drawableHeight = sourceImageView.getDrawable().getIntrinsicHeight();

            Log.e("ROTATION", "drawable height: " + drawableHeight);
            Log.e("ROTATION", "drawable width: " + drawableWidth);


            final float viewWidth = sourceImageView.getMeasuredWidth();
            final float viewHeight = sourceImageView.getMeasuredHeight();
            final int rotation = imageRotation % 360;
            final int newRotation = rotation + 90;
            float newImageScale = 1;
            float imageScale = 1;

            int newWidth = 0;
            int newHeight = 0;

            Log.e("ROTATION", "view height: " + viewHeight);
            Log.e("ROTATION", "view width: " + viewWidth);
            Log.e("ROTATION", "rotation: " + rotation);
            Log.e("ROTATION", "new rotation: " + newRotation);

            // Works out the view size and image scale after the next quarter turn. At 0 or 180 a
            // landscape bitmap turns portrait and is fitted to the main frame height, then limited
            // to its width. For example, a 1080x720 bitmap in a 1080x1600 frame gives a scale of
            // 1600/1080, about 1.48, a width of about 1066 and a height of 1600.
            switch (rotation) {
                case 0: //original image
                case 180: //upside down
                    if (drawableWidth > drawableHeight) {
                        imageScale = viewHeight / drawableHeight;
                        newImageScale = imageCropBinding.mainFrame.getHeight() / drawableWidth;
                        newWidth = (int) (newImageScale * drawableHeight);
                        if (newWidth > imageCropBinding.mainFrame.getWidth()) {
                            newWidth = imageCropBinding.mainFrame.getWidth();
                            newHeight = (int) (drawableWidth / drawableHeight * newWidth);
                            newImageScale = (float) newWidth / drawableHeight;

                        } else {
                            newHeight = imageCropBinding.mainFrame.getHeight();
                        }

                        Log.e("ROTATION", "view width after rotate: " + newWidth);

                    } else {
                        imageScale = viewWidth / drawableWidth;
                        newImageScale = viewWidth / drawableHeight;
                        newHeight = (int) (newImageScale * drawableWidth);

                        Log.e("ROTATION", "view height after rotate: " + newHeight);
                    }
                    break;

                case 90:
                case 270:
                    // At 90 or 270 a landscape bitmap turns back to landscape: it is scaled to the
                    // main frame height, then limited to the frame width with the height following
                    // the bitmap's aspect ratio.
                    if (drawableWidth > drawableHeight) {
                        imageScale = viewHeight / drawableWidth;
                        newImageScale = imageCropBinding.mainFrame.getHeight() / drawableHeight;
                        newWidth = (int) (newImageScale * drawableWidth);
                        if (newWidth > imageCropBinding.mainFrame.getWidth()) {
                            newWidth = imageCropBinding.mainFrame.getWidth();
                            newHeight = (int) (newWidth * (drawableHeight / drawableWidth));
                            newImageScale = (float) newWidth / drawableWidth;

                        } else {
                            newHeight = (int) drawableHeight;
                        }

                        Log.e("ROTATION", "view width after rotate: " + newWidth);

                    } else {
                        imageScale = viewWidth / drawableHeight;
                        newImageScale = viewWidth / drawableWidth;
                        newHeight = (int) (newImageScale * drawableHeight);

                        Log.e("ROTATION", "view height after rotate: " + newHeight);
                    }
                    break;

                // Cannot be reached while imageRotation keeps its 0, 90, 180 or 270 rule.
                default:
                    throw new UnsupportedOperationException("rotation can 0, 90, 180 or 270. " + rotation + " is unsupported");
            }

            Log.e("ROTATION", "Image scale: " + imageScale);
            Log.e("ROTATION", "New Image scale: " + newImageScale);


            // Final copies are needed because the anonymous animator listeners below capture them.
            final float finalNewImageScale = newImageScale;
            final float finalImageScale = imageScale;
            final int finalNewWidth = newWidth;
            final int finalNewHeight = newHeight;

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(250);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Disabling rotate until the animation ends stops a second turn from starting
                    // before imageRotation and the snapshot are updated.
                    imageCropBinding.icRotate.setEnabled(false);
                    polygonView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    Log.e("ROTATION", "Width after rotate: " + sourceImageView.getWidth());
                    Log.e("ROTATION", "Height after rotate: " + sourceImageView.getHeight());

                    // Factor that maps old view coordinates into the turned view. A landscape
                    // bitmap uses the new scale or the inverse of the old one, depending on the
                    // previous view shape; a portrait bitmap uses the previous width divided by
                    // the previous height.
                    float scale;
                    if (drawableWidth > drawableHeight) {
                        if (prevWidth > prevHeight)
                            scale = finalNewImageScale;
                        else
                            scale = 1.0f / finalImageScale;

                    } else {
                        scale = (float) prevWidth / (float) prevHeight;
                    }

                    // Fallback positions about 100 pixels in from the edges, used for any corner
                    // missing from the snapshot.
                    float top0x = 100;
                    float top0y = 100;
                    float top1x = 100;
                    float top1y = 100;
                    float bottom0x = 100;
                    float bottom0y = 100;
                    float bottom1x = 100;
                    float bottom1y = 100;

                    // each previous point is turned by 90 degrees: new x from the flipped y, new y from the old x
                    if (prevPoints.get(0) != null) {
                        // For example, with prevHeight 1440, scale 1 and a corner at (200, 300),
                        // the new corner is (1440 - 300, 200) = (1140, 200).
                        top0x = (float) (prevHeight - prevPoints.get(0).y) * scale;
                        top0y = prevPoints.get(0).x * scale;
                    } else {
                        top0x = sourceImageView.getWidth() - 100;
                        top0y = 100;
                    }


                    if (prevPoints.get(2) != null) {
                        bottom0x = (float) (prevHeight - prevPoints.get(2).y) * scale;
                        bottom0y = prevPoints.get(2).x * scale;
                    }

                    if (prevPoints.get(3) != null) {
                        top1x = (float) (prevHeight - prevPoints.get(3).y) * scale;
                        top1y = prevPoints.get(3).x * scale;
                    } else {
                        top1x = 100;
                        top1y = sourceImageView.getHeight() - 100;
                    }

                    if (prevPoints.get(1) != null) {
                        bottom1x = (float) (prevHeight - prevPoints.get(1).y) * scale;
                        bottom1y = scale * prevPoints.get(1).x;
                    } else {
                        bottom1x = sourceImageView.getWidth() - 100;
                        bottom1y = sourceImageView.getHeight() - 100;
                    }

                    // Keys change places with the turn: old 2 becomes 0, old 3 becomes 1, old 0
                    // becomes 2 and old 1 becomes 3.
                    Map<Integer, PointF> points = new HashMap<>();
                    points.put(0, new PointF(bottom0x, bottom0y));
                    points.put(1, new PointF(top1x, top1y));
                    points.put(2, new PointF(top0x, top0y));
                    points.put(3, new PointF(bottom1x, bottom1y));

                    Log.e("ROTATION", points.toString());
                    Log.e(TAG, prevWidth + " " + prevHeight);
                    polygonView.setPoints(points, sourceImageView.getWidth(), sourceImageView.getHeight());

                    polygonView.setVisibility(View.VISIBLE);
                    // The rotation is recorded only once the animation ends, so the next tap
                    // starts from the finished angle.
                    imageRotation = newRotation % 360;
                    imageCropBinding.icRotate.setEnabled(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Blends each size from the current view to the target as the value goes from
                    // 0 to 1. A landscape bitmap changes both sides; a portrait one changes only
                    // the height, since its width stays the same.
                    float val = (float) animation.getAnimatedValue();
                    if (drawableWidth > drawableHeight) {
                        int width = (int) (viewWidth * (1 - val) + finalNewWidth * val);
                        int height = (int) (viewHeight * (1 - val) + finalNewHeight * val);

                        sourceImageView.getLayoutParams().width = width;
                        polygonView.getLayoutParams().width = width;
                        sourceImageView.getLayoutParams().height = height;
                        polygonView.getLayoutParams().height = height;
                        sourceFrame.getLayoutParams().height = height;
                        sourceFrame.getLayoutParams().width = width;
                    } else {
                        int height = (int) (viewHeight * (1 - val) + finalNewHeight * val);
                        sourceImageView.getLayoutParams().height = height;
                        polygonView.getLayoutParams().height = height;
                        sourceFrame.getLayoutParams().height = height;
                    }

                    // Each frame turns the bitmap about its centre by the blended angle, scales it
                    // about the same point, then shifts it so the bitmap centre sits at the view
                    // centre.
                    float imageScale = finalImageScale * (1 - val) + finalNewImageScale * val;
                    float angle = rotation * (1 - val) + newRotation * val;
                    Matrix matrix = rotationMatrix(angle, drawableWidth / 2, drawableHeight / 2);
                    matrix.postScale(imageScale, imageScale, drawableWidth / 2, drawableHeight / 2);
                    matrix.postTranslate(
                            -(drawableWidth - sourceImageView.getMeasuredWidth()) / 2,
                            -(drawableHeight - sourceImageView.getMeasuredHeight()) / 2
                    );
                    sourceImageView.setImageMatrix(matrix);
                    sourceImageView.requestLayout();

                }
            });
            valueAnimator.start();

        }
    }

    /**
     * Also switches the view to MATRIX scale type, which setImageMatrix needs in order to take
     * effect.
     */
    private Matrix rotationMatrix(float angle, float px, float py) {
        Matrix matrix = new Matrix();
        sourceImageView.setScaleType(ImageView.ScaleType.MATRIX);
        matrix.postRotate(angle, px, py);
        return matrix;
    }

    private Matrix scaleMatrix(float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        return matrix;
    }


    @SuppressLint("StaticFieldLeak")
    private void saveChangesAsync(String filePath, int rotation, onTaskFinishListener onTaskFinishListener) {
        class SaveChanges extends AsyncTask<Void, Void, Boolean> {


            @Override
            protected Boolean doInBackground(Void... voids) {
                // A rotation of 0 leaves the file untouched and reports success. Otherwise the
                // EXIF turn and the user turn are both written into the pixels, replacing the file
                // at the same path.
                if (rotation > 0) {
                    FileOutputStream out = null;

                    try {
                        File toSave = new File(filePath);
                        Bitmap bm = BitmapFactory.decodeFile(toSave.getAbsolutePath());
                        bm = rotateImageIfRequired(bm, Uri.parse(filePath));
                        bm = rotateImage(bm, rotation);
                        out = new FileOutputStream(toSave);
                        bm.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);

                        out.close();

                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        try {
                            if (out != null) {
                                out.close();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A failed rewrite returns false and is reported through onTaskFailed.
                return true;
            }

            @Override
            protected void onPostExecute(Boolean baseBooleanObject) {
                super.onPostExecute(baseBooleanObject);
                // Runs on the main thread, so the listener can update views directly.
                if (Boolean.TRUE.equals(baseBooleanObject))
                    onTaskFinishListener.onTaskFinished("");
                else
                    onTaskFinishListener.onTaskFailed();

            }
        }

        SaveChanges async = new SaveChanges();
        async.execute();

    }

    private void sendData() {
        Log.e(TAG, "sendDataCalled");
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Uploads only over Wi-Fi; with no Wi-Fi network info, or no connection, nothing is sent.
        if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) {
            return;
        }
        if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            Log.e(TAG, "WiFi available, proceeding with upload");

            Map<Integer, PointF> points = polygonView.getPoints();
            if (initialPoints == null)
                return;

            boolean isModified = false;

            if (points == null)
                return;


            // Current corners in key order 0, 1, 3, 2; a missing key becomes (0, 0) instead of
            // causing an error.
            org.opencv.core.Point[] finalPoints = new org.opencv.core.Point[]{
                    new org.opencv.core.Point(points.get(0) == null ? 0 : points.get(0).x, points.get(0) == null ? 0 : points.get(0).y),
                    new org.opencv.core.Point(points.get(1) == null ? 0 : points.get(1).x, points.get(1) == null ? 0 : points.get(1).y),
                    new org.opencv.core.Point(points.get(3) == null ? 0 : points.get(3).x, points.get(3) == null ? 0 : points.get(3).y),
                    new org.opencv.core.Point(points.get(2) == null ? 0 : points.get(2).x, points.get(2) == null ? 0 : points.get(2).y),

            };
            try {
                // Any corner that differs from initialPoints in x or y marks the crop as modified,
                // and the adjusted corners are added to the report only in that case.
                for (int i = 0; i < 4; i++) {
                    if (initialPoints[i].x != finalPoints[i].x || initialPoints[i].y != finalPoints[i].y) {
                        isModified = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final AnalysisCornersModel model = new AnalysisCornersModel();
            model.setModified(isModified);
            model.setPredictedCorners(Arrays.deepToString(initialPoints));

            if (isModified)
                model.setAdjustedCorners(Arrays.deepToString(finalPoints));

            // Uploads the displayed bitmap as a timestamp-named JPEG in the cache folder; the temp
            // file is deleted whether the upload succeeds or fails.
            Bitmap bitmap = ((BitmapDrawable) sourceImageView.getDrawable()).getBitmap();
            String filename = System.currentTimeMillis() + ".jpg";
            String path = Utils.getCachePath(ImageCropActivity.this) + "/" + filename;
            File tempFile = new File(path);
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                bitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new AzureUploadUtil(path, filename, new onTaskFinishListener() {

                @Override
                public void onTaskFinished(String path) {
                    Log.e(TAG, "azure upload success");
                    model.setImageLink(path);
                    AnalysisApiController.getInstance().sendCornerData(ImageCropActivity.this, session.getUserId(), model);
                    if (tempFile.exists())
                        tempFile.delete();
                }

                @Override
                public void onTaskFailed() {
                    Log.e(TAG, "azure upload failed");
                    if (tempFile.exists())
                        tempFile.delete();
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Log.e(TAG, "WiFi not available, aborting upload");
        }

    }

    /**
     * Same centred rectangle as the onCreate default. For example, a 1080x1440 view gives corners
     * at (270,360), (270,1080), (810,360) and (810,1080).
     */
    private void setDefaultPolygonPosition() {
        Map<Integer, PointF> points = new HashMap<>();
        int width = sourceImageView.getWidth();
        int height = sourceImageView.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        float x0 = halfW / 2;
        float y0 = halfH / 2;
        float y1 = halfH + halfH / 2;
        float x2 = halfW + halfW / 2;
        points.put(0, new PointF(x0, y0));
        points.put(1, new PointF(x0, y1));
        points.put(2, new PointF(x2, y0));
        points.put(3, new PointF(x2, y1));

        polygonView.setPoints(points, sourceImageView.getWidth(), sourceImageView.getHeight());
    }

    /**
     * Copies the source photo to <cache>/<session id>/<timestamp>.jpg and points filePath and
     * fileName at the copy, so the saved document refers to the copy. A copy error shows a message
     * and keeps the screen open with the loader hidden.
     */
    private void storeImageinCache() {
        String mainUUID = session.getCurrentSession();
        String fileName = String.valueOf(System.currentTimeMillis());
        String cacheDirPath = Utils.getCachePath(ImageCropActivity.this) + "/" + mainUUID + "/";
        String cachePath = cacheDirPath + fileName + ".jpg";
        try {
            copyFile(new File(filePath), new File(cachePath));

            this.filePath = cachePath;
            this.fileName = fileName;

            addToDbAndProceed();
        } catch (IOException e) {
            Log.e(TAG, "Error while copying files", e);
            hideLoading();
            Toast.makeText(ImageCropActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns without copying when the source is missing; otherwise it transfers the whole source
     * into the destination, creating or overwriting it.
     */
    private void copyFile(File src, File dst) throws IOException {
        if (!src.exists()) {
            return;
        }

        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            if (outChannel != null && inChannel != null) {
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            }
        } finally {
            // The nested finally closes the output channel even when closing the input channel
            // throws.
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
            } finally {
                if (outChannel != null) {
                    outChannel.close();
                }
            }
        }
    }

    private void addToDbAndProceed() {

        String croppedPath;

        // A page that already has a cropped file overwrites it; otherwise the new path is
        // <cache>/<session>/crop/<fileName>_cropped.jpg, and only that last folder is created.
        if (sessionDoc.getFilePathCropped() != null)
            croppedPath = sessionDoc.getFilePathCropped();
        else {
            String cropDirPath = Utils.getCachePath(ImageCropActivity.this) + "/" + session.getCurrentSession() + "/crop";
            croppedPath = cropDirPath + "/" + fileName + "_cropped.jpg";
            File dir = new File(cropDirPath);
            if (!dir.exists())
                dir.mkdir();
        }

        Map<Integer, PointF> points = polygonView.getPoints();

        //Analytics
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_DETECTED_EDGES, "points: " + points.toString());

        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_EDGES_TEST, bundle);

        // Missing corners are filled with corners of the scaled bitmap, so the crop and the saved
        // values below never read a null point.
        if (points.get(0) == null) {
            points.put(0, new PointF(0, 0));
        }
        if (points.get(1) == null) {
            points.put(1, new PointF(scaledOriginal.getWidth(), 0));
        }
        if (points.get(2) == null) {
            points.put(2, new PointF(0, scaledOriginal.getHeight()));
        }
        if (points.get(3) == null) {
            points.put(3, new PointF(scaledOriginal.getWidth(), scaledOriginal.getHeight()));
        }

        try {
            // The crop is the box around the corners, starting at corner 0 clamped into the
            // bitmap. For example, corners 0 (100,150), 1 (900,140), 2 (110,1300) and 3 (920,1310)
            // give x 100, y 150, width 920 - 100 = 820 and height 1310 - 140 = 1170.
            float x = points.get(0).x > scaledOriginal.getWidth() ? scaledOriginal.getWidth() : points.get(0).x;
            float y = points.get(0).y > scaledOriginal.getHeight() ? scaledOriginal.getHeight() : points.get(0).y;

            x = x < 0 ? 0 : x;
            y = y < 0 ? 0 : y;

            int width = (int) (Math.max(points.get(1).x, points.get(3).x) - Math.min(points.get(2).x, points.get(0).x));
            int height = (int) (Math.max(points.get(3).y, points.get(2).y) - Math.min(points.get(0).y, points.get(1).y));

            // If the box runs past the right or bottom edge, its size is reduced by the start
            // offset.
            if (x + width > scaledOriginal.getWidth())
                width = (int) (width - x);

            if (y + height > scaledOriginal.getHeight())
                height = (int) (height - y);

            Bitmap croppedBitmap;

            try {
                croppedBitmap = Bitmap.createBitmap(scaledOriginal, (int) x, (int) y, width, height);
            } catch (Exception e) {
                e.printStackTrace();
                croppedBitmap = Bitmap.createBitmap(scaledOriginal, (int) x, (int) y, (int) (scaledOriginal.getWidth() - x), (int) (scaledOriginal.getHeight() - y));
            }

            try (FileOutputStream out = new FileOutputStream(croppedPath)) {
                croppedBitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
            }
        } catch (Exception e) {
            e.printStackTrace();

            try (FileOutputStream out = new FileOutputStream(croppedPath)) {

                scaledOriginal.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
            } catch (Exception e1) {
                Log.e(TAG, "ERROR WITH FILE MAKING", e1);
            }

        }

        // Corners are saved in scaled-bitmap coordinates together with reqW and reqH, which gives
        // the scale relative to the full image.
        sessionDoc.setFilePath(filePath);
        sessionDoc.setFileName(fileName);
        sessionDoc.setFilePathCropped(croppedPath);
        sessionDoc.setTopLeftX(points.get(0).x);
        sessionDoc.setTopLeftY(points.get(0).y);
        sessionDoc.setTopRightX(points.get(1).x);
        sessionDoc.setTopRightY(points.get(1).y);
        sessionDoc.setBottomLeftX(points.get(2).x);
        sessionDoc.setBottomLeftY(points.get(2).y);
        sessionDoc.setBottomRightX(points.get(3).x);
        sessionDoc.setBottomRightY(points.get(3).y);
        sessionDoc.setIsModified(1);
        sessionDoc.setScaledWidth(reqW);
        sessionDoc.setScaledHeight(reqH);


        logEdgesMovedEvent();


        // Route 0 sends a one-item list to the next screen; route 1 returns the document with
        // result code 1001 and, for an existing page, its position.
        if (route == 0) {
            Intent intent;
            if (selectMultiple != null) {
                if (selectMultiple.toLowerCase().equals("false")) {
                    intent = new Intent(this, DocumentEditActivity.class);
                } else {
                    intent = new Intent(this, DocumentPrepareActivity.class);
                    intent.putExtra("selectMultiple", "true");
                }
            } else {
                intent = new Intent(this, DocumentEditActivity.class);
            }
            hideLoading();
            ArrayList<SessionDocument> sessionDocs = new ArrayList<>();
            sessionDocs.add(sessionDoc);
            intent.putExtra("sessionFiles", sessionDocs);
            startActivity(intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);


        } else if (route == 1) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("sessionDoc", sessionDoc);
            returnIntent.putExtra("isNew", isNew);
            if (!isNew) {
                returnIntent.putExtra("position", position);
            }
            hideLoading();
            setResult(1001, returnIntent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Records whether PolygonView reports that the user dragged any edge.
     */
    private void logEdgesMovedEvent() {
        //Analytics
        Bundle bundle = new Bundle();
        bundle.putBoolean(EventConstants.Properties.PROP_EDGES_MOVED, polygonView.didMoveEdges());

        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_IMAGE_EDGE_DETECTION, bundle);
    }

    /**
     * Only the number of corners is checked, not their shape.
     */
    private boolean isScanPointsValid(Map<Integer, PointF> points) {
        return points.size() == 4;
    }

    /**
     * Called on the main thread with the detector result, in scaled-bitmap pixels. Result indices
     * 0, 1, 3, 2 are stored under keys 0, 1, 2, 3.
     */
    public void onScanFinish(Point[] approxPoints) {

        polygonView.setVisibility(View.VISIBLE);
        Map<Integer, PointF> pointFMap = new HashMap<>();


        try {

            if (approxPoints != null) {
                pointFMap.put(0, new PointF((float) approxPoints[0].x, (float) approxPoints[0].y));
                pointFMap.put(1, new PointF((float) approxPoints[1].x, (float) approxPoints[1].y));
                pointFMap.put(2, new PointF((float) approxPoints[3].x, (float) approxPoints[3].y));
                pointFMap.put(3, new PointF((float) approxPoints[2].x, (float) approxPoints[2].y));
            } else {
                int halfW = sourceImageView.getWidth() / 2;
                int halfH = sourceImageView.getHeight() / 2;
                pointFMap.put(0, new PointF(halfW / 2, halfH / 2));
                pointFMap.put(1, new PointF(halfW / 2, halfH / 2 + halfH));
                pointFMap.put(2, new PointF(halfW / 2 + halfW, halfH / 2));
                pointFMap.put(3, new PointF(halfW + halfW / 2, halfH + halfH / 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            int halfW = sourceImageView.getWidth() / 2;
            int halfH = sourceImageView.getHeight() / 2;
            pointFMap.put(0, new PointF(halfW / 2, halfH / 2));
            pointFMap.put(1, new PointF(halfW / 2, halfH / 2 + halfH));
            pointFMap.put(2, new PointF(halfW / 2 + halfW, halfH / 2));
            pointFMap.put(3, new PointF(halfW + halfW / 2, halfH + halfH / 2));

        }

        polygonView.setPoints(pointFMap, sourceImageView.getWidth(), sourceImageView.getHeight());

        //for analysis
        initialPoints = new Point[4];
        initialPoints[0] = new Point(pointFMap.get(0).x, pointFMap.get(0).y);
        initialPoints[1] = new Point(pointFMap.get(2).x, pointFMap.get(2).y);
        initialPoints[2] = new Point(pointFMap.get(3).x, pointFMap.get(3).y);
        initialPoints[3] = new Point(pointFMap.get(1).x, pointFMap.get(1).y);

        polygonView.setVisibility(View.VISIBLE);
        hideLoading();
    }


    @SuppressLint("StaticFieldLeak")
    final void performModelEdge(Bitmap bitmap) {
        class PerformModelEdge extends AsyncTask<String, Void, Point[]> {
            @Override
            protected Point[] doInBackground(String... params) {
                tfliteProcess = new TfliteModelProcess(ImageCropActivity.this, "", bitmap);
                Point[] result = tfliteProcess.processImage();

                return result;
            }


            @Override
            protected void onPostExecute(Point[] result) {
                onScanFinish(result);
            }

        }
        PerformModelEdge useModel = new PerformModelEdge();

        useModel.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the loader here avoids a dialog left attached to a finished activity.
        if (customLoading != null)
            customLoading.dismissDialog();

        if (zoomedPreview != null)
            zoomedPreview.recycle();

    }

    @Override
    public void onBackPressed() {
        // Only a new page on route 0 asks before leaving; isAdded stops the sheet from being shown
        // twice on repeated back presses.
        if (isNew && route == 0) {
            if (confirmExit != null && !confirmExit.isAdded())
                confirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void classifierInit(Context context, onTaskFinishListener onTaskFinishListener) {
        class ClassifierInit extends
                AsyncTask<String, Void, Classifier> {

            @Override
            protected Classifier doInBackground(String... params) {
                Classifier classifier = null;
                try {
                    String finalPath = Utils.getCachePath(ImageCropActivity.this) + "/" + "d_data.dat";
                    classifier = new Classifier(context.getAssets(), modelPath, finalPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return classifier;

            }

            @Override
            protected void onPostExecute(Classifier classifier) {
                // On success the classifier is stored on the application instance, so later opens
                // of this screen skip initialisation.
                if (classifier != null) {
                    onTaskFinishListener.onTaskFinished("");
                    MyApplication.getInstance().setClassifier(classifier);
                    Log.e("MODEL", "Classifier initialized");
                } else {
                    onTaskFinishListener.onTaskFailed();
                }
            }
        }

        ClassifierInit classifierInit = new ClassifierInit();
        classifierInit.execute();

    }

}
