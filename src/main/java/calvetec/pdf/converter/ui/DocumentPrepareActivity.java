/*
 * Camera screen that adds pages to a document session, either by capture or by picking an image. A
 * capture is saved by CameraX into the session's cache folder and decoded to a bitmap. The bitmap
 * goes to TfliteModelProcess on an AsyncTask to find four page corners, and onScanFinished then
 * opens ImageCropActivity. Gallery picks, both from the recent-photo strip and from
 * ImageGalleryActivity, also go to ImageCropActivity. onActivityResult merges what comes back into
 * sessionDocsList, which the page strip shows and which is returned or forwarded when the user
 * presses next.
 */
package calvetec.pdf.converter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.extensions.HdrImageCaptureExtender;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.GalleryHorizontalAdapter;
import calvetec.pdf.converter.adapters.SessionDocumentAdapter;
import calvetec.pdf.converter.analytics.FeatureEvents;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityDocumentPrepareBinding;
import calvetec.pdf.converter.models.DocFileModel;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.scanner.TfliteModelProcess;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;
import calvetec.pdf.converter.utils.Utils.FLASH_STATES;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.opencv.core.Point;

/**
 * Camera screen for adding pages to the current session. It shows a live preview, a strip of
 * recent DCIM/Camera images and the session's pages so far. It hands each new or edited page to
 * ImageCropActivity and gets the result back under REQ_CROP_IMAGE.
 */
public class DocumentPrepareActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "DocumentPrepareActivity";
    /**
     * Request code for the permission prompt; onRequestPermissionsResult matches on this value.
     */
    private final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * The camera binds only when all three of these are granted; allPermissionsGranted checks
     * every one.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private RecyclerView rv_session_doc;
    private RecyclerView rv_gallery;
    ImageCapture imageCapture;
    private Session session;
    private PreviewView previewView;
    private CameraSelector cameraSelector;
    private SessionDocument sessionDoc;
    private ExecutorService cameraExecutor;
    private String sessionPath;
    private SessionDocumentAdapter sessionDocumentAdapter;
    private GalleryHorizontalAdapter galleryHorizontalAdapter;
    /**
     * Set in takePhoto and cleared once the file is saved or saving fails, so a tap on the shutter
     * is ignored while a save is pending; it does not cover the later edge detection.
     */
    private boolean isCapturing = false;
    /**
     * Written by takePhoto and by the gallery-copy path and read by onScanFinished, so they
     * describe the most recent capture.
     */
    private String filePath, fileName;
    private ActivityDocumentPrepareBinding prepareBinding;
    /**
     * Static, so the chosen flash mode outlives this activity instance and is applied again by
     * bindPreview when the screen is reopened in the same process.
     */
    private static FLASH_STATES flash_state = FLASH_STATES.FLASH_OFF;
    private ArrayList<SessionDocument> sessionDocsList;
    /**
     * Holds the "selectMultiple" extra only when it was passed as a String; onClick compares it
     * case-insensitively with "true".
     */
    private String selectMultiple = null;
    private CustomLoading customLoading;
    /**
     * Rebuilt on every loadGallery call; the gallery click handler indexes into it by adapter
     * position.
     */
    private List<DocFileModel> galleryPathList;
    private OrientationEventListener orientationEventListener;

    /**
     * Inflates the view binding before initConfig, because initConfig reads views from
     * prepareBinding; the gallery strip is loaded last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        prepareBinding = ActivityDocumentPrepareBinding.inflate(getLayoutInflater());
        setContentView(prepareBinding.getRoot());
        initConfig();
        loadGallery();
    }

    /**
     * Sets up views, executor and session state, shows the incoming pages, then starts the camera
     * or asks for permissions. The intent must carry extras with a "sessionFiles" list, since its
     * size is read to set the page counter.
     */
    private void initConfig() {
        previewView = prepareBinding.cameraPreview;
        cameraExecutor = Executors.newSingleThreadExecutor();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        rv_gallery = prepareBinding.rvGallery;
        rv_session_doc = prepareBinding.rvTotalDocs;
        sessionPath = session.getCurrentSession();
        sessionDocsList = getIntent().getExtras().getParcelableArrayList("sessionFiles");
        // getString returns null when the extra is missing or is not a String, which leaves
        // selectMultiple null so next returns a result instead of opening the editor.
        if (getIntent().getExtras().getString("selectMultiple") != null) {
            selectMultiple = getIntent().getExtras().getString("selectMultiple");
        }
        loadSessionFiles();
        // Without permissions the camera is not started here; onRequestPermissionsResult starts it
        // once every permission is granted.
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
        prepareBinding.rlFlash.setOnClickListener(this);
        prepareBinding.rlGalleryIcon.setOnClickListener(this);
        prepareBinding.tvCancel.setOnClickListener(this);
        prepareBinding.tvNext.setOnClickListener(this);
        prepareBinding.btnCamera.setOnClickListener(this);

        if (session.getScreenGrid()) {
            prepareBinding.screenGrid.setVisibility(View.VISIBLE);
        } else {
            prepareBinding.screenGrid.setVisibility(View.GONE);
        }
        // The counter starts at the number of pages passed in and is only refreshed when a page
        // is added or the list is replaced.
        String mStringNums = String.format(getResources().getString(R.string.num_slides), sessionDocsList.size());
        prepareBinding.tvNumSlides.setText(mStringNums);
    }

    /**
     * Gets the process-wide camera provider asynchronously; its listener runs on the main executor
     * so bindPreview can touch views. Failures are only printed, which leaves imageCapture null
     * and makes takePhoto show its toast.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                    bindPreview(cameraProvider);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Builds preview, analysis and capture use cases for the back camera, binds them to this
     * activity's lifecycle and adds tap-to-focus. It runs inside a post on the container so the
     * work is queued on the UI thread after the view is ready.
     */
    private void bindPreview(@NonNull ProcessCameraProvider cameraProvider) {
        prepareBinding.container.post(() -> {
            Preview preview = new Preview.Builder().build();
            cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
            ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
            ImageCapture.Builder builder = new ImageCapture.Builder();
            // HDR is enabled on the builder only when the device supports it for the back lens,
            // and it must be set before builder.build() below.
            HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(builder);
            if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                hdrImageCaptureExtender.enableExtension(cameraSelector);
            }
            // Maps the stored flash_state to the CameraX mode and the matching icon; any state
            // other than ON or AUTO is treated as off.
            int flashMode = ImageCapture.FLASH_MODE_OFF;
            if (flash_state == FLASH_STATES.FLASH_ON) {
                flashMode = ImageCapture.FLASH_MODE_ON;
                prepareBinding.icFlash.setImageResource(R.drawable.ic_flash_on);
            } else if (flash_state == FLASH_STATES.FLASH_AUTO) {
                flashMode = ImageCapture.FLASH_MODE_AUTO;
                prepareBinding.icFlash.setImageResource(R.drawable.ic_flash_auto);
            } else {
                prepareBinding.icFlash.setImageResource(R.drawable.ic_flash_off);
            }
            // The initial target rotation comes from the display; the orientation listener below
            // then keeps it in step with how the device is held.
            imageCapture = builder.setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).setFlashMode(flashMode).build();
            orientationEventListener = new OrientationEventListener((Context) this) {
                public void onOrientationChanged(int orientation) {
                    // Maps device degrees to a surface rotation: 45–135 gives ROTATION_270,
                    // 136–225 gives ROTATION_180, 226–315 gives ROTATION_90, and the rest,
                    // including -1 for unknown, gives ROTATION_0. For example, 90 degrees takes
                    // the outer else and yields ROTATION_270.
                    int rotation;
                    if (orientation < 45 || orientation > 135) {
                        if (orientation < 135 || orientation > 225) {
                            if (orientation >= 225 && orientation <= 315) {
                                rotation = Surface.ROTATION_90;
                            } else {
                                rotation = Surface.ROTATION_0;
                            }
                        } else {
                            rotation = Surface.ROTATION_180;
                        }
                    } else {
                        rotation = Surface.ROTATION_270;
                    }
                    if (imageCapture != null) {
                        imageCapture.setTargetRotation(rotation);
                    }
                    imageAnalysis.setTargetRotation(rotation);
                }
            };
            orientationEventListener.enable();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            try {
                // Binding ties the camera to this activity's lifecycle, so CameraX opens and
                // closes it with the activity; the focus handler needs the Camera returned here.
                Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);
                CameraControl cameraControl = camera.getCameraControl();
                previewView.setOnTouchListener((view, motionEvent) -> {
                    // ACTION_DOWN is consumed so the view keeps receiving the gesture and sees the
                    // matching ACTION_UP, where focus is requested at the lifted finger's
                    // position.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        MeteringPoint meteringPoint = previewView.getMeteringPointFactory().createPoint(motionEvent.getX(), motionEvent.getY());
                        FocusMeteringAction action = new FocusMeteringAction.Builder(meteringPoint).build();
                        cameraControl.startFocusAndMetering(action);
                        return true;
                    } else {
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A bind failure leaves no usable camera, so the screen tells the user and closes.
                Toast.makeText(this, getResources().getString(R.string.no_camera_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Saves a full-resolution photo to the session cache folder under a millisecond timestamp
     * name. While it saves, the current preview frame is shown frozen in imgPreview behind a
     * loading dialog. The saved file is then decoded and sent to edge detection.
     */
    private void takePhoto(ImageCapture imageCapture) {
        if (imageCapture == null) {
            Toast.makeText(this, "Camera not initialized", Toast.LENGTH_SHORT).show();
            return;
        }
        isCapturing = true;
        customLoading.setMessage(getResources().getString(R.string.capturing_image));
        customLoading.startLoading();
        // The still preview frame covers the live view so the user sees what was captured;
        // onScanFinished or the error paths hide it again.
        Bitmap bitmap = previewView.getBitmap();
        prepareBinding.imgPreview.setImageBitmap(bitmap);
        prepareBinding.imgPreview.setVisibility(View.VISIBLE);
        // The timestamp name becomes both the .jpg file name and the document's fileName, for
        // example 1234567890 gives 1234567890.jpg.
        fileName = String.valueOf(System.currentTimeMillis());
        File file = new File(Utils.getCachePath(DocumentPrepareActivity.this) + "/" + session.getCurrentSession(), fileName + ".jpg");
        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
        // The callbacks run on cameraExecutor, a single background thread, so view changes in them
        // are wrapped in runOnUiThread.
        imageCapture.takePicture(outputOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                // Cleared as soon as the file exists, before decoding and detection, so the
                // shutter can be pressed again during the crop hand-off.
                isCapturing = false;
                FeatureEvents.getInstance().incrementTotalImages();
                filePath = file.getAbsolutePath();
                try {
                    // If decoding or starting detection throws, the frozen frame is hidden but the
                    // loading dialog is not dismissed here.
                    Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                    performModelEdge(myBitmap);
                } catch (Exception e) {
                    runOnUiThread(() -> prepareBinding.imgPreview.setVisibility(View.GONE));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                runOnUiThread(() -> {
                    customLoading.dismissDialog();
                    prepareBinding.imgPreview.setVisibility(View.GONE);
                });
                isCapturing = false;
                runOnUiThread(() -> Toast.makeText(DocumentPrepareActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show());
                exception.printStackTrace();
            }
        });
    }

    /**
     * Builds a SessionDocument for the last capture from the fileName and filePath fields and the
     * detected corners, then opens ImageCropActivity as a new, non-gallery page. The result comes
     * back to onActivityResult under REQ_CROP_IMAGE.
     */
    public void onScanFinished(Point[] corners) {
        Log.e(TAG, Arrays.deepToString(corners));
        SessionDocument sessionDoc = new SessionDocument();
        sessionDoc.setFileName(fileName);
        sessionDoc.setFilePath(filePath);
        sessionDoc.setSession(sessionPath);
        // A non-null array needs at least four points, read as 0 top-left, 1 bottom-left, 2
        // bottom-right and 3 top-right.
        if (corners != null) {
            sessionDoc.setTopLeftX((float) corners[0].x);
            sessionDoc.setTopLeftY((float) corners[0].y);

            sessionDoc.setTopRightX((float) corners[3].x);
            sessionDoc.setTopRightY((float) corners[3].y);

            sessionDoc.setBottomRightX((float) corners[2].x);
            sessionDoc.setBottomRightY((float) corners[2].y);

            sessionDoc.setBottomLeftX((float) corners[1].x);
            sessionDoc.setBottomLeftY((float) corners[1].y);
        } else {
            sessionDoc.setTopLeftX(-1);
            sessionDoc.setTopLeftY(-1);

            sessionDoc.setTopRightX(-1);
            sessionDoc.setTopRightY(-1);

            sessionDoc.setBottomRightX(-1);
            sessionDoc.setBottomRightY(-1);

            sessionDoc.setBottomLeftX(-1);
            sessionDoc.setBottomLeftY(-1);
        }
        customLoading.dismissDialog();
        prepareBinding.imgPreview.setVisibility(View.GONE);
        Intent i = new Intent(DocumentPrepareActivity.this, ImageCropActivity.class);
        i.putExtra("sessionDoc", sessionDoc);
        i.putExtra("route", 1);
        i.putExtra("isNew", true);
        i.putExtra("isGallery", false);
        startActivityForResult(i, Constants.REQ_CROP_IMAGE);
    }

    /**
     * Reads the EXIF orientation from the Uri's path and returns the bitmap turned or mirrored to
     * match. Tags not listed here, and a missing tag (read as normal), return the input bitmap
     * itself.
     */
    private static Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {
        ExifInterface ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Bitmap rotatedImg;
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                rotatedImg = img;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedImg = rotateImage(img, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedImg = rotateImage(img, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedImg = rotateImage(img, 270);
                break;
            // Mode 1 mirrors left to right and mode 2 top to bottom, matching what flip does with
            // those numbers.
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                rotatedImg = flip(img, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                rotatedImg = flip(img, 2);
                break;
            default:
                rotatedImg = img;
        }
        return rotatedImg;
    }

    /**
     * Rotates about the origin and lets createBitmap size the result, so a 400x300 bitmap turned
     * by 90 comes back as 300x400; the last argument turns on filtering.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        return rotatedImg;
    }

    /**
     * Mode 1 negates x and mode 2 negates y; any other mode leaves the identity matrix, so the
     * call returns an unmirrored bitmap of the same size.
     */
    public static Bitmap flip(Bitmap img, int mode) {
        Matrix matrix = new Matrix();
        if (mode == 1) {
            matrix.preScale(-1.0f, 1.0f);
        } else if (mode == 2) {
            matrix.preScale(1.0f, -1.0f);
        }
        return Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
    }

    /**
     * Runs corner detection off the UI thread on the shared AsyncTask pool and delivers the
     * corners to onScanFinished through onPostExecute, which AsyncTask runs on the main thread.
     */
    private void performModelEdge(Bitmap bitmap) {
        class PerformModelEdge extends AsyncTask<String, Void, Point[]> {

            @Override
            protected Point[] doInBackground(String... strings) {
                // The String parameters of doInBackground are ignored; the bitmap comes from the
                // enclosing method, and processImage may return null when no page is found.
                TfliteModelProcess mDocScan = new TfliteModelProcess(DocumentPrepareActivity.this, "", bitmap);
                return mDocScan.processImage();
            }

            @Override
            protected void onPostExecute(Point[] corners) {
                Log.e(TAG, Arrays.deepToString(corners));
                onScanFinished(corners);
            }
        }

        PerformModelEdge scanImage = new PerformModelEdge();
        scanImage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadSessionFiles() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_session_doc.setLayoutManager(layoutManager);
        // Tapping a page opens ImageCropActivity with isNew false and the page's position, which
        // onActivityResult uses to replace or remove that entry.
        sessionDocumentAdapter = new SessionDocumentAdapter(this, sessionDocsList, true, true, position -> {
            Intent i = new Intent(DocumentPrepareActivity.this, ImageCropActivity.class);
            i.putExtra("sessionDoc", sessionDocsList.get(position));
            i.putExtra("route", 1);
            i.putExtra("isNew", false);
            i.putExtra("position", position);
            i.putExtra("isGallery", false);
            startActivityForResult(i, Constants.REQ_CROP_IMAGE);
        });
        rv_session_doc.setAdapter(sessionDocumentAdapter);
        sessionDocumentAdapter.notifyDataSetChanged();
    }

    private void loadGallery() {
        galleryPathList = new ArrayList<>();
        // Only the public DCIM/Camera folder is read; if it is missing, unreadable or empty,
        // listFiles gives null or nothing and the gallery strip keeps no adapter.
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
        File[] files = directory.listFiles();
        if (files != null && files.length > 0) {
            // Sorts newest first by modification time, so the strip shows the most recent photos.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            int upto = 0;
            for (File file : files) {
                // This caps how many directory entries are examined at 15, not how many images are
                // kept. Entries that are not images still use up the count, and entries are taken
                // newest first.
                if (upto == 15) {
                    break;
                }
                if (accept(file)) {
                    galleryPathList.add(new DocFileModel(file.getAbsolutePath(), file.getName()));
                }
                upto++;
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rv_gallery.setLayoutManager(layoutManager);
            // A gallery tap builds a document with no corner data and opens the crop screen as a
            // new gallery page.
            galleryHorizontalAdapter = new GalleryHorizontalAdapter(this, galleryPathList, position -> {
                SessionDocument sessionDoc = new SessionDocument();
                sessionDoc.setSession(sessionPath);
                sessionDoc.setFilePath(galleryPathList.get(position).getFilePath());
                sessionDoc.setFileName(galleryPathList.get(position).getFileName());
                Intent i = new Intent(DocumentPrepareActivity.this, ImageCropActivity.class);
                i.putExtra("sessionDoc", sessionDoc);
                i.putExtra("route", 1);
                i.putExtra("isNew", true);
                i.putExtra("isGallery", true);
                startActivityForResult(i, Constants.REQ_CROP_IMAGE);
            });
            rv_gallery.setAdapter(galleryHorizontalAdapter);
            galleryHorizontalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks every permission without stopping early; the result is true only when none is denied.
     */
    private boolean allPermissionsGranted() {
        boolean isPermitted = true;
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                isPermitted = false;
            }
        }
        return isPermitted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // Permissions granted at the prompt also make the DCIM folder readable, so the gallery
            // strip is loaded again before the camera starts.
            if (allPermissionsGranted()) {
                loadGallery();
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted by the user.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        if (requestCode == Constants.REQ_CROP_IMAGE) {
            if (i != null) {
                try {
                    // Missing extras fall back to isNew true and position 0, so a result without
                    // them is treated as a new page to append.
                    boolean isNew = i.getBooleanExtra("isNew", true);
                    SessionDocument sessionDoc = i.getExtras().getParcelable("sessionDoc");
                    if (!isNew) {
                        int position = i.getIntExtra("position", 0);
                        boolean deleted = i.getBooleanExtra("delete", false);
                        if (deleted) {
                            // Removal shifts later pages down by one, which is why the whole
                            // adapter is refreshed rather than one item.
                            sessionDocsList.remove(position);
                            sessionDocumentAdapter.notifyDataSetChanged();
                        } else {
                            // Remove then insert at the same index swaps in the edited page while
                            // keeping every other page in place.
                            sessionDocsList.remove(position);
                            sessionDocsList.add(position, sessionDoc);
                            sessionDocumentAdapter.notifyItemChanged(position);
                        }
                    } else {
                        sessionDocsList.add(sessionDoc);
                        String mStringNums = String.format(getResources().getString(R.string.num_slides), sessionDocsList.size());
                        prepareBinding.tvNumSlides.setText(mStringNums);
                        sessionDocumentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Constants.REQ_PICK_IMAGE) {
            if (i != null) {
                try {
                    Log.e(TAG, "data is not null");
                    Log.e(TAG, "data: " + i.toString());
                    // Only the first path in "filePaths" is used; a missing list or empty list
                    // throws and is caught below.
                    String imagePath = i.getStringArrayListExtra("filePaths").get(0);
                    String tempFileName = String.valueOf(System.currentTimeMillis());
                    File file = new File(imagePath);
                    // The pick is copied into the session cache folder under a timestamp name, so
                    // the page is kept with the session's other files.
                    File fileCopy = new File(Utils.getCachePath(DocumentPrepareActivity.this) + "/" + session.getCurrentSession(), tempFileName + ".jpg");
                    Log.e(TAG, "got file path: " + fileCopy.getPath());
                    try (InputStream in = new FileInputStream(file)) {
                        try (OutputStream out = new FileOutputStream(fileCopy)) {
                            // Copies in 1024-byte chunks until read returns -1 at end of file;
                            // both streams close automatically when the blocks exit.
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                            customLoading.dismissDialog();
                            Log.e(TAG, "done copying");
                            filePath = fileCopy.getAbsolutePath();
                            SessionDocument sessionDoc = new SessionDocument();
                            sessionDoc.setFilePath(filePath);
                            // Drops the extension from the copy's name, for example 1234567890.jpg
                            // gives 1234567890, matching the names takePhoto gives.
                            sessionDoc.setFileName(fileCopy.getName().substring(0, fileCopy.getName().lastIndexOf(".")));
                            Intent intent = new Intent(DocumentPrepareActivity.this, ImageCropActivity.class);
                            intent.putExtra("sessionDoc", sessionDoc);
                            intent.putExtra("route", 1);
                            intent.putExtra("isNew", true);
                            intent.putExtra("isGallery", true);
                            startActivityForResult(intent, Constants.REQ_CROP_IMAGE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        customLoading.dismissDialog();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Constants.REQ_EDIT) {
            if (i != null) {
                ArrayList<SessionDocument> lst = i.getParcelableArrayListExtra("sessionFiles");
                // The list is refilled in place rather than reassigned, so the same object handed
                // to SessionDocumentAdapter and to the next screen stays in use.
                sessionDocsList.clear();
                sessionDocsList.addAll(lst);
                String mStringNums = String.format(getResources().getString(R.string.num_slides), sessionDocsList.size());
                prepareBinding.tvNumSlides.setText(mStringNums);
                sessionDocumentAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cycles AUTO to ON to OFF to AUTO; OFF and any other value both lead to AUTO.
     */
    private FLASH_STATES getNextFlashState(FLASH_STATES flashState) {
        if (flashState == FLASH_STATES.FLASH_AUTO) {
            return FLASH_STATES.FLASH_ON;
        } else if (flashState == FLASH_STATES.FLASH_ON) {
            return FLASH_STATES.FLASH_OFF;
        }
        return FLASH_STATES.FLASH_AUTO;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_delete_slide) {
            Toast.makeText(DocumentPrepareActivity.this, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.ic_draw_over) {
            Toast.makeText(DocumentPrepareActivity.this, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.rl_gallery_icon) {
            showPickUpFromGallery();
        } else if (id == R.id.rl_flash) {
            // The flash button does nothing until bindPreview has created imageCapture, so the
            // stored state and the camera mode stay in step.
            if (imageCapture != null) {
                flash_state = getNextFlashState(flash_state);
                if (flash_state == FLASH_STATES.FLASH_ON) {
                    prepareBinding.icFlash.setImageResource(R.drawable.ic_flash_on);
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                } else if (flash_state == FLASH_STATES.FLASH_OFF) {
                    prepareBinding.icFlash.setImageResource(R.drawable.ic_flash_off);
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                } else {
                    prepareBinding.icFlash.setImageResource(R.drawable.ic_flash_auto);
                    imageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
                }
            }
        } else if (id == R.id.tv_cancel) {
            Intent i = new Intent();
            setResult(1214, i);
            setResult(Activity.RESULT_CANCELED, i);
            finish();
        } else if (id == R.id.btn_camera) {
            if (allPermissionsGranted()) {
                if (!isCapturing) {
                    takePhoto(imageCapture);
                }
            } else {
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
            }
        } else if (id == R.id.tv_next) {
            // In multi-select mode the pages go on to DocumentEditActivity and this screen closes;
            // otherwise the list is returned to the caller as RESULT_OK.
            if (selectMultiple != null && selectMultiple.toLowerCase().equals("true")) {
                Intent i = new Intent(DocumentPrepareActivity.this, DocumentEditActivity.class);
                i.putParcelableArrayListExtra("sessionFiles", sessionDocsList);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent();
                i.putParcelableArrayListExtra("sessionFiles", sessionDocsList);
                setResult(1214, i);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        setResult(1214, i);
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Volume keys trigger a capture when the setting is enabled
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            default:
                return super.dispatchKeyEvent(event);
        }
        if (session != null && session.getCaptureWithVol()) {
            // Only the press is consumed; the release goes to default handling. Each press runs
            // the shutter's click path, so the permission check and the isCapturing guard still
            // apply.
            if (action == KeyEvent.ACTION_DOWN) {
                if (session != null && session.getCaptureWithVol()) {
                    prepareBinding.btnCamera.performClick();
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void showPickUpFromGallery() {
        Intent intent = new Intent(DocumentPrepareActivity.this, ImageGalleryActivity.class);
        intent.putExtra("selectMultiple", false);
        startActivityForResult(intent, Constants.REQ_PICK_IMAGE);
    }

    /**
     * Matches on the lower-cased name's ending, so IMG_1.JPG is accepted as it becomes img_1.jpg.
     */
    public boolean accept(File file) {
        for (String extension : okFileExtensions) {
            if (file.getName().toLowerCase().endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Declared after accept but, as an instance field, it is set when the object is constructed,
     * before loadGallery calls accept.
     */
    private final String[] okFileExtensions = new String[]{"jpg", "png", "gif", "jpeg"};

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        cameraExecutor.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
