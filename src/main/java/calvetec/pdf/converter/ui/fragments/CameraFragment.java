/*
 * Runs the back-camera screen. The screen captures document photos, scans barcodes and imports
 * gallery images, then hands the result to the crop, OCR, editing or barcode-result screen.
 * onCreateView starts CameraX once permissions are granted. initConfig wires the ads, rating
 * prompt, grid, settings sheet and the strip of document modes. The mode label in selected_doc
 * decides what a shutter press does: onCameraClicked creates a session folder and calls takePhoto,
 * whose saved file goes to OCR or through edge detection into onScanFinished. In QR mode a barcode
 * analyzer is attached to ImageAnalysis instead. Gallery picks return through onActivityResult.
 */
package calvetec.pdf.converter.ui.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.DocumentTypesAdapter;
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.analytics.FeatureEvents;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.FragmentCameraBinding;
import calvetec.pdf.converter.interfaces.BarcodeFoundListener;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.models.BarcodeResult;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.scanner.BarcodeImageAnalyzer;
import calvetec.pdf.converter.scanner.TfliteModelProcess;
import calvetec.pdf.converter.ui.DocumentEditActivity;
import calvetec.pdf.converter.ui.HomeActivity;
import calvetec.pdf.converter.ui.ImageCropActivity;
import calvetec.pdf.converter.ui.ImageGalleryActivity;
import calvetec.pdf.converter.ui.OCRActivity;
import calvetec.pdf.converter.ui.QRCodeResultActivity;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetSettings;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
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
 * HomeActivity drives this fragment through cameraActionInterface. onCreateView registers the
 * fragment with the activity so the activity can call onCameraClicked. The fragment's own buttons
 * are routed to onClick.
 */
public class CameraFragment extends Fragment implements View.OnClickListener, HomeActivity.cameraActionInterface {
    private final String TAG = "CameraFragment";

    /**
     * Static, so the flash choice is shared by every instance of this fragment. bindPreview resets
     * it to FLASH_OFF each time it builds a new ImageCapture, and onClick advances it through
     * getNextFlashState.
     */
    private static Utils.FLASH_STATES flash_state = Utils.FLASH_STATES.FLASH_OFF;
    private FragmentCameraBinding cameraBinding;
    private Context context;
    private ExecutorService cameraExecutor;
    private PreviewView previewView;
    private BottomSheetSettings bottomSheetSettings;
    /**
     * Static grid flag. initConfig loads it from the session and the settings sheet changes it.
     * When the user switches to single or multi mode, this flag decides whether the grid overlay
     * is shown.
     */
    private static boolean SHOW_GRID = false;
    private CameraSelector cameraSelector;
    /**
     * Static flag sent to ImageCropActivity as the string "true" or "false". The mode strip sets
     * it: true only after a multi mode is picked, false for single mode and at start.
     */
    private static boolean selectMultiple = false;
    /**
     * Guards against double shutter presses. onCameraClicked sets it. It is cleared when takePhoto
     * finds no ImageCapture, when it hands off to OCR, when it starts edge detection, or when the
     * capture reports an error.
     */
    private boolean isCapturing = false;

    private Session session;
    private CustomLoading customLoading;
    /**
     * Both use cases stay null until bindPreview's posted work runs. takePhoto, the flash toggle
     * and the barcode helpers all check for null before using them.
     */
    ImageCapture imageCapture;
    ImageAnalysis imageAnalysis;
    private OrientationEventListener orientationEventListener;

    private List<String> docTypesList = new ArrayList<>();
    private DocumentTypesAdapter adapter;
    /**
     * Label of the chosen mode from R.array.doc_types. Mode checks are substring matches: "QR" is
     * matched case-sensitively, while "ocr", "single" and "multi" are matched against the
     * lowercase form.
     */
    private String selected_doc = "Document";

    /**
     * Built once in initConfig and reused. It is attached to imageAnalysis when QR mode is entered
     * and cleared from it when QR mode is left.
     */
    private BarcodeImageAnalyzer barcodeImageAnalyzer;

    public CameraFragment() {
    }

    /**
     * Factory used in place of the constructor; it returns a fresh instance that takes no
     * arguments.
     */
    public static CameraFragment getInstance() {
        return new CameraFragment();
    }

    /**
     * Inflates the binding, takes the context from the root view, and creates the single-thread
     * executor that takePhoto gives ImageCapture for its callbacks. The camera starts here only if
     * all permissions are already held. Otherwise a request is made and onRequestPermissionsResult
     * starts the camera once all three are granted.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cameraBinding = FragmentCameraBinding.inflate(inflater, container, false);
        View view = cameraBinding.getRoot();
        context = view.getContext();

        previewView = cameraBinding.cameraPreview;
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Registering here lets HomeActivity forward shutter presses to onCameraClicked. The cast
        // requires the host activity to be a HomeActivity.
        if (getActivity() != null) {
            ((HomeActivity) getActivity()).setCameraActionInterface(this);
        }

        if (allPermissionsGranted()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
        // initConfig runs whether or not permission was granted, so the mode strip and settings
        // are wired before the camera is bound.
        initConfig();
        return view;
    }

    /**
     * Wires everything that does not need a bound camera: analytics, the barcode analyzer, ad
     * placement, click listeners, the rating prompt, the grid, the settings sheet, and the mode
     * strip with its selection listener.
     */
    private void initConfig() {
        // FeatureEvents is reset here, before any capture in takePhoto increments its image count.
        FeatureEvents.resetInstance();

        session = new Session(context);
        changeTheme();

        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_PAGE, "camera");
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_NAVI_CLICK, bundle);

        barcodeImageAnalyzer = new BarcodeImageAnalyzer(context, new BarcodeFoundListener() {
            @Override
            public void onBarcodeFound(BarcodeResult barcodeResult, String originalValue) {
                dismissBarAnalyzer();
                vibrateOnce();
                Intent intent = new Intent(context, QRCodeResultActivity.class);
                intent.putExtra("barcode", barcodeResult);
                intent.putExtra("qr_code", originalValue);
                context.startActivity(intent);
            }

            @Override
            public void onBarcodeNotFound() {

            }
        });

        // The two nested posts wait until both the container and the preview have been laid out,
        // so their heights are real. The gap between them is converted to dp. For a non-subscriber
        // the native ad is hidden when the gap is under 80: a 73 dp gap hides it, a 120 dp gap
        // shows it.
        cameraBinding.container.post(() -> cameraBinding.cameraPreview.post(() -> {
            float diff = Utils.pxToDp(cameraBinding.container.getHeight() - cameraBinding.cameraPreview.getHeight(), context);
            if (!session.getIsSubscriber()){
                if (diff < 80) {
                    cameraBinding.feedAd.setVisibility(View.GONE);
                } else {
                    cameraBinding.feedAd.setVisibility(View.VISIBLE);
                }
            }
        }));

        // This first pass uses only the subscription flag. The posted check above runs later and
        // may hide the ad again when the gap is too small.
        if (session.getIsSubscriber()) {
            cameraBinding.feedAd.setVisibility(View.GONE);
        } else {
            cameraBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils adUtils = AdUtils.getInstance();
            adUtils.fetchNativeAd(context, getString(R.string.nativeHome), cameraBinding.feedAd);
        }

        cameraBinding.icFlash.setOnClickListener(this);
        cameraBinding.rlDebug.setOnClickListener(this);
        cameraBinding.rlFlash.setOnClickListener(this);
        cameraBinding.icAutoCapture.setOnClickListener(this);
        cameraBinding.icSettings.setOnClickListener(this);
        cameraBinding.rlSettings.setOnClickListener(this);
        cameraBinding.icGallery.setOnClickListener(this);

        // Rating prompt is shown only when the session asks for it on the home screen
        cameraBinding.containerRateUs.setVisibility(View.VISIBLE);
        if (session.getShowRatingHome() && session.showRating() == 1) {
            cameraBinding.containerRateUs.setVisibility(View.VISIBLE);
            setUpRating();
        } else {
            cameraBinding.containerRateUs.setVisibility(View.GONE);
        }

        customLoading = new CustomLoading(getActivity());

        SHOW_GRID = session.getScreenGrid();
        if (SHOW_GRID) {
            cameraBinding.screenGrid.setVisibility(View.VISIBLE);
        } else {
            cameraBinding.screenGrid.setVisibility(View.GONE);
        }

        // The sheet's grid switch always updates SHOW_GRID, but it changes the overlay only in
        // single or multi mode. In QR or OCR mode the stored value is applied when the user
        // switches back to a document mode.
        bottomSheetSettings = new BottomSheetSettings(checked -> {
            SHOW_GRID = checked;
            if (selected_doc.toLowerCase().contains("single") || selected_doc.toLowerCase().contains("multi")) {
                if (checked) {
                    cameraBinding.screenGrid.setVisibility(View.VISIBLE);
                } else {
                    cameraBinding.screenGrid.setVisibility(View.GONE);
                }
            }

        });

        // The labels come from a resource array, and the first one is the starting mode.
        // Arrays.asList returns a fixed-size list, so nothing may be added to or removed from
        // docTypesList.
        String[] strings = getResources().getStringArray(R.array.doc_types);
        docTypesList = Arrays.asList(strings);

        selected_doc = docTypesList.get(0);
        // The strip starts on the first (single) mode, so the static flag starts there too.
        selectMultiple = false;

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        cameraBinding.rvDocTypes.setLayoutManager(layoutManager);

        // The adapter is given 0 as its initial position and calls back with the tapped position.
        // Branch order matters: a label containing "QR" is handled as QR before any lowercase test
        // runs. A label that matches none of the four tests changes only selected_doc.
        adapter = new DocumentTypesAdapter(context, docTypesList, 0, position -> {
            selected_doc = docTypesList.get(position);
            if (selected_doc.contains("QR")) {
                // Scanning needs the camera. Without permissions only the request is made, and the
                // label stays QR. onResume attaches the analyzer later if permissions are then
                // held and QR is still selected.
                if (allPermissionsGranted()) {
                    logClickEvent("qr_code");
                    cameraBinding.screenGrid.setVisibility(View.GONE);
                    initBarAnalyzer();
                } else {
                    ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                }
            } else if (selected_doc.toLowerCase().contains("ocr")) {
                logClickEvent("ocr");
                dismissBarAnalyzer();
            } else if (selected_doc.toLowerCase().contains("single")) {
                logClickEvent("single_document");
                if (SHOW_GRID) {
                    cameraBinding.screenGrid.setVisibility(View.VISIBLE);
                } else {
                    cameraBinding.screenGrid.setVisibility(View.GONE);
                }
                // selectMultiple is set for both single and multi picks because ImageCropActivity
                // receives it on every capture. OCR and QR picks leave the previous value in
                // place.
                selectMultiple = false;
                dismissBarAnalyzer();
            } else if (selected_doc.toLowerCase().contains("multi")) {
                logClickEvent("multiple_document");
                selectMultiple = true;
                if (SHOW_GRID) {
                    cameraBinding.screenGrid.setVisibility(View.VISIBLE);
                } else {
                    cameraBinding.screenGrid.setVisibility(View.GONE);
                }
                dismissBarAnalyzer();
            }
        });

        cameraBinding.rvDocTypes.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Wires the two controls of the rating card. Closing the card clears both rating flags.
     * Sending a rating routes by star value. A value of 0 shows "Rating invalid" and keeps the
     * card. A value of 1 or less, or one at or below the session threshold, only thanks the user
     * and hides the card. A value above the threshold starts the Play in-app review flow. With a
     * threshold of 3, four stars requests a review and three stars only thanks.
     */
    private void setUpRating() {
        cameraBinding.icCloseRating.setOnClickListener(view -> {
            session.setShowRatingHome(false);
            session.setShowRating(0);
            cameraBinding.containerRateUs.setVisibility(View.GONE);
        });

        cameraBinding.tvRateUs.setOnClickListener(view -> {
            // The value is set to 0 before any branch runs, including the invalid-rating case.
            // Only the review path later overwrites it with 2.
            session.setShowRating(0);
            float rating = cameraBinding.ratingBar.getRating();
            if (rating != 0) {
                if (rating > 1) {
                    if (rating > session.getRatingThreshold()) {
                        ReviewManager manager = ReviewManagerFactory.create(context);
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        // Both outcomes end with the card hidden and the value set to 2. A
                        // successful request launches the review flow with the returned
                        // ReviewInfo. A failed request opens the store listing instead, and any
                        // error from that launch is only printed.
                        request.addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                // Get the ReviewInfo object
                                ReviewInfo reviewInfo = task.getResult();

                                Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                                // Success here means only that the review flow finished, not that
                                // a review was written. Both branches hide the card.
                                flow.addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        Toast.makeText(context, "Thanks for your feedback", Toast.LENGTH_SHORT).show();
                                        session.setShowRatingHome(false);
                                        cameraBinding.containerRateUs.setVisibility(View.GONE);
                                        session.setShowRating(2);
                                    } else {
                                        // Review flow failed, fall back to the store page
                                        try {
                                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        session.setShowRatingHome(false);
                                        cameraBinding.containerRateUs.setVisibility(View.GONE);
                                        session.setShowRating(2);
                                    }
                                });
                            } else {
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getApplicationContext().getPackageName())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                session.setShowRatingHome(false);
                                cameraBinding.containerRateUs.setVisibility(View.GONE);
                                session.setShowRating(2);
                            }
                        });
                    } else {
                        Toast.makeText(context, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                        session.setShowRatingHome(false);
                        cameraBinding.containerRateUs.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(context, "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                    session.setShowRatingHome(false);
                    cameraBinding.containerRateUs.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(context, "Rating invalid", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the light theme swaps in different settings and flash icons; other themes keep the
     * layout's defaults.
     */
    private void changeTheme() {
        if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
            cameraBinding.icSettings.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_settings_light));
            cameraBinding.icFlash.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_flash_off_light));
        }
    }

    /**
     * Logs which mode was tapped in the strip, under the first-camera-page event.
     */
    private void logClickEvent(String clickedOn) {
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_CLICKED_ON, clickedOn);
        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FIRST_CAMERA_PAGE, bundle);
    }

    /**
     * Shows the scanner overlay, starts its animation, and attaches the barcode analyzer on the
     * main thread's executor. If the camera is not bound yet, imageAnalysis is null and only the
     * overlay appears. onResume calls this method again.
     */
    private void initBarAnalyzer() {
        cameraBinding.customBarScanner.setVisibility(View.VISIBLE);
        cameraBinding.customBarScanner.initAnimator();
        if (imageAnalysis != null) {
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), barcodeImageAnalyzer);
        }
    }

    /**
     * clearCache and clearAnalyzer run only when imageAnalysis exists. The overlay and its
     * animator are hidden either way.
     */
    private void dismissBarAnalyzer() {
        if (imageAnalysis != null) {
            barcodeImageAnalyzer.clearCache();
            imageAnalysis.clearAnalyzer();
        }
        cameraBinding.customBarScanner.setVisibility(View.GONE);
        cameraBinding.customBarScanner.dismissAnimator();
    }

    /**
     * Plays a tone for 150 ms through a ToneGenerator on the music stream at volume 100.
     */
    private void beepOnce() {
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        toneGenerator.startTone(44, 150);
    }

    /**
     * Vibrates for 500 ms. Above API 26 it uses a VibrationEffect at default amplitude; otherwise
     * it uses the older overload that takes milliseconds.
     */
    private void vibrateOnce() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(500);
        }
    }

    /**
     * Requests the process-wide camera provider. When the future completes, the listener binds the
     * use cases on the main executor. An exception from get() is printed, and the screen is left
     * without a camera.
     */
    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getActivity());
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
        }, ContextCompat.getMainExecutor(getActivity()));
    }


    /**
     * The work is posted to the container so it runs on the main thread after the current layout
     * pass. It builds 4:3 preview, analysis and capture use cases for the back lens, binds them to
     * this fragment's lifecycle, and enables tap-to-focus. imageAnalysis starts with no analyzer,
     * so it does nothing until QR mode attaches one.
     */
    private void bindPreview(ProcessCameraProvider cameraProvider) {
        cameraBinding.container.post(() -> {
            Preview preview = new Preview.Builder()
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .build();

            cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();

            // KEEP_ONLY_LATEST drops older frames while the analyzer is busy. Barcode analysis
            // therefore works on the most recent frame instead of building a queue.
            imageAnalysis = new ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();

            // The HDR extender configures the builder itself, so it is created and enabled before
            // build(). When the extension is unavailable, the builder is used unchanged.
            ImageCapture.Builder builder = new ImageCapture.Builder();
            HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(builder);
            if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                hdrImageCaptureExtender.enableExtension(cameraSelector);
            }

            imageCapture = builder
                    .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF).build();
            // A new view shows the flash-off icon, so the flash cycle starts again from off.
            flash_state = Utils.FLASH_STATES.FLASH_OFF;

            //Get orientation changes
            if (orientationEventListener != null) {
                // The listener from an earlier bind is disabled before it is replaced; otherwise
                // both listeners would keep updating the rotation.
                orientationEventListener.disable();
            }
            orientationEventListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Monitor orientation changes to get Rotation
                    int rotation = Surface.ROTATION_0;
                    // Maps the device angle to a Surface rotation. For example, 90 gives
                    // ROTATION_270, 180 gives ROTATION_180, and 270 gives ROTATION_90. Angles of
                    // 10 or 350, and the unknown value -1, fall through to ROTATION_0. The
                    // boundary angles 135, 225 and 315 match the earlier branch first, so 135
                    // gives ROTATION_270.
                    if (orientation >= 45 && orientation <= 135) {
                        rotation = Surface.ROTATION_270;
                    } else if (orientation >= 135 && orientation <= 225) {
                        rotation = Surface.ROTATION_180;
                    } else if (orientation >= 225 && orientation <= 315) {
                        rotation = Surface.ROTATION_90;
                    }

                    // Set Rotation to ImageCapture/ImageAnalysis objects make the output image correct
                    if (imageCapture != null) {
                        imageCapture.setTargetRotation(rotation);
                    }

                    if (imageAnalysis != null) {
                        imageAnalysis.setTargetRotation(rotation);
                    }

                }
            };
            orientationEventListener.enable();

            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            try {
                // Binding to this fragment ties the camera to its lifecycle. If no camera matches
                // the back-lens selector, binding throws. The catch below then shows a toast and
                // finishes the host activity.
                Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis, imageCapture);
                CameraControl cameraControl = camera.getCameraControl();
                // ACTION_DOWN returns true so that the view goes on to receive ACTION_UP. On
                // ACTION_UP the tap position becomes a MeteringPoint in preview coordinates, and
                // focus and metering start there.
                previewView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        MeteringPoint point = previewView.getMeteringPointFactory().createPoint(event.getX(), event.getY());
                        cameraControl.startFocusAndMetering(new FocusMeteringAction.Builder(point).build());
                        return true;
                    } else {
                        return false;
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.no_camera_error), Toast.LENGTH_SHORT).show();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Shows the current preview frame as a still image in imgPreview while the full-resolution
     * capture runs. The capture is saved as a JPEG named by the current millisecond, such as
     * 12345.jpg, in the session folder made by createSession. fileName and filePath are kept in
     * fields because onScanFinished reads them later. The callbacks below run on cameraExecutor,
     * not on the main thread.
     */
    private void takePhoto(ImageCapture imageCapture) {
        // With no bound ImageCapture, this closes the loading dialog started by onCameraClicked
        // and resets isCapturing, so a later press can try again.
        if (imageCapture == null) {
            customLoading.dismissDialog();
            isCapturing = false;
            Toast.makeText(context, "Camera not initialized", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap b = previewView.getBitmap();
        cameraBinding.imgPreview.setImageBitmap(b);
        cameraBinding.imgPreview.setVisibility(View.VISIBLE);

        fileName = String.valueOf(System.currentTimeMillis());
        File file = new File(Utils.getCachePath(context) + "/" + session.getCurrentSession(), fileName + ".jpg");
        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
        imageCapture.takePicture(outputFileOptions, cameraExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                logImageCaptureEvent();
                FeatureEvents.getInstance().incrementTotalImages();
                filePath = file.getAbsolutePath();
                // OCR mode skips edge detection and opens OCRActivity with the saved path. Other
                // modes decode the file and run edge detection. isCapturing is reset once that
                // task is started, but the loading dialog stays open until onScanFinished. If
                // decoding or starting the task throws, the catch hides the frozen preview.
                if (selected_doc.toLowerCase().contains("ocr")) {
                    customLoading.dismissDialog();
                    isCapturing = false;
                    Intent ocrIntent = new Intent(context, OCRActivity.class);
                    ocrIntent.putExtra("filePath", filePath);
                    startActivity(ocrIntent);
                } else {
                    try {
                        Bitmap bm = BitmapFactory.decodeFile(filePath);
                        performModelEdge(bm);
                        isCapturing = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        cameraBinding.imgPreview.post(() -> cameraBinding.imgPreview.setVisibility(View.GONE));
                    }
                }
            }

            @Override
            public void onError(@NonNull ImageCaptureException e) {
                e.printStackTrace();
                customLoading.dismissDialog();
                isCapturing = false;
                cameraBinding.imgPreview.post(() -> cameraBinding.imgPreview.setVisibility(View.GONE));
            }
        });
    }

    /**
     * Packs the capture into a SessionDocument for ImageCropActivity. The points are read as index
     * 0 top-left, 1 bottom-left, 2 bottom-right and 3 top-right, so a non-null array needs at
     * least four entries. A null result sends -1 for every corner.
     */
    public void onScanFinished(Point[] points) {
        Log.e(TAG, Arrays.deepToString(points));
        SessionDocument cropFile = new SessionDocument();
        cropFile.setFileName(fileName);
        cropFile.setFilePath(filePath);
        if (points != null) {
            cropFile.setTopLeftX((float) points[0].x);
            cropFile.setTopLeftY((float) points[0].y);
            cropFile.setTopRightX((float) points[3].x);
            cropFile.setTopRightY((float) points[3].y);
            cropFile.setBottomRightX((float) points[2].x);
            cropFile.setBottomRightY((float) points[2].y);
            cropFile.setBottomLeftX((float) points[1].x);
            cropFile.setBottomLeftY((float) points[1].y);
        } else {
            cropFile.setTopLeftX(-1);
            cropFile.setTopLeftY(-1);
            cropFile.setTopRightX(-1);
            cropFile.setTopRightY(-1);
            cropFile.setBottomRightX(-1);
            cropFile.setBottomRightY(-1);
            cropFile.setBottomLeftX(-1);
            cropFile.setBottomLeftY(-1);
        }
        customLoading.dismissDialog();
        cameraBinding.imgPreview.setVisibility(View.GONE);
        Intent adjustIntent = new Intent(context, ImageCropActivity.class);
        adjustIntent.putExtra("sessionDoc", cropFile);
        adjustIntent.putExtra("route", 0);
        adjustIntent.putExtra("isNew", true);
        // selectMultiple is sent as the string "true" or "false", whereas the gallery intent in
        // onClick sends a boolean.
        adjustIntent.putExtra("selectMultiple", String.valueOf(selectMultiple));
        startActivity(adjustIntent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Runs TfliteModelProcess on the captured bitmap off the main thread, then passes the corner
     * points to onScanFinished on the main thread. Using the thread-pool executor lets the task
     * run alongside other AsyncTasks instead of waiting in the serial queue.
     */
    @SuppressLint("StaticFieldLeak")
    private void performModelEdge(Bitmap bm) {
        AsyncTask<String, Void, Point[]> Task = new AsyncTask<String, Void, Point[]>() {
            @Override
            protected Point[] doInBackground(String... strings) {
                TfliteModelProcess tfliteModelProcess = new TfliteModelProcess(context, "", bm);
                Point[] p = tfliteModelProcess.processImage();
                return p;
            }

            @Override
            protected void onPostExecute(Point[] points) {
                Log.e(TAG, Arrays.deepToString(points));
                onScanFinished(points);
            }
        };
        Task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Records the capture with its flash, grid and volume-key settings. The flash value comes from
     * the static flash_state, so it reflects the last toggle. The grid and volume-key values are
     * read from the session, not from SHOW_GRID.
     */
    private void logImageCaptureEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(EventConstants.Properties.PROP_VIA, "camera");

        switch (flash_state) {
            case FLASH_OFF:
                bundle.putString(EventConstants.Properties.PROP_FLASH, "off");
                break;
            case FLASH_AUTO:
                bundle.putString(EventConstants.Properties.PROP_FLASH, "auto");
                break;
            case FLASH_ON:
                bundle.putString(EventConstants.Properties.PROP_FLASH, "on");
                break;
            default:
                bundle.putString(EventConstants.Properties.PROP_FLASH, "NA");
                break;
        }

        bundle.putBoolean(EventConstants.Properties.PROP_GRID, session.getScreenGrid());
        bundle.putBoolean(EventConstants.Properties.PROP_VOL_KEY, session.getCaptureWithVol());

        AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_FIRST_IMAGE_SCANNED, bundle);
    }

    /**
     * Every permission request in this fragment uses this code, and onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    /**
     * All three permissions must be granted before the camera starts or a shutter press captures
     * anything.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Checks camera, write storage, then read storage, and returns false at the first one that is
     * not granted.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs allow or deny for each of the three permissions by checking them again rather than
     * reading grantResults. It then starts the camera only if all three are granted. Otherwise it
     * shows a toast and the preview stays empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            Log.e(TAG, "call back for permission");
            Log.e(TAG, Arrays.toString(permissions));
            Log.e(TAG, Arrays.toString(grantResults));

            Bundle bundle = new Bundle();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_CAMERA, "allow");
            } else {
                bundle.putString(EventConstants.Properties.PROP_CAMERA, "deny");
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "allow");
            } else {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "deny");
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "allow");
            } else {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "deny");
            }

            AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_PERMISSION, bundle);

            if (allPermissionsGranted()) {
                startCamera();
            } else {
                Toast.makeText(context, "Permissions not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cycles the flash off, then auto, then on, then back to off. AUTO gives ON, ON gives OFF, and
     * OFF or any other state gives AUTO.
     */
    private Utils.FLASH_STATES getNextFlashState(Utils.FLASH_STATES currentState) {
        if (currentState == Utils.FLASH_STATES.FLASH_AUTO) {
            return Utils.FLASH_STATES.FLASH_ON;
        }
        if (currentState == Utils.FLASH_STATES.FLASH_ON) {
            return Utils.FLASH_STATES.FLASH_OFF;
        }
        return Utils.FLASH_STATES.FLASH_AUTO;
    }

    /**
     * Flash taps are ignored until ImageCapture is bound. Each tap advances flash_state, then sets
     * both the icon for the current theme and the matching ImageCapture flash mode, so the two
     * change together.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_flash || id == R.id.rl_flash) {
            if (imageCapture != null) {
                flash_state = getNextFlashState(flash_state);
                if (ThemeUtils.getTheme(context) == Constants.Themes.THEME_LIGHT) {
                    if (flash_state == Utils.FLASH_STATES.FLASH_ON) {
                        cameraBinding.icFlash.setImageResource(R.drawable.ic_flash_on_light);
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                    } else if (flash_state == Utils.FLASH_STATES.FLASH_OFF) {
                        cameraBinding.icFlash.setImageResource(R.drawable.ic_flash_off_light);
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                    } else {
                        cameraBinding.icFlash.setImageResource(R.drawable.ic_flash_auto_light);
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
                    }
                } else {
                    if (flash_state == Utils.FLASH_STATES.FLASH_ON) {
                        cameraBinding.icFlash.setImageResource(R.drawable.ic_flash_on);
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                    } else if (flash_state == Utils.FLASH_STATES.FLASH_OFF) {
                        cameraBinding.icFlash.setImageResource(R.drawable.ic_flash_off);
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
                    } else {
                        cameraBinding.icFlash.setImageResource(R.drawable.ic_flash_auto);
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO);
                    }
                }
            }
        } else if (id == R.id.ic_settings || id == R.id.rl_settings) {
            showSettingsBottomSheet();
        } else if (id == R.id.ic_gallery) {
            // Multi mode lets the gallery return up to 10 images; other modes ask for one. The
            // result comes back to onActivityResult under REQ_PICK_IMAGE.
            Intent intent = new Intent(context, ImageGalleryActivity.class);
            if (selected_doc.toLowerCase().contains("multi")) {
                intent.putExtra("selectMultiple", true);
                intent.putExtra("maxSelections", 10);
            } else {
                intent.putExtra("selectMultiple", false);
            }
            startActivityForResult(intent, Constants.REQ_PICK_IMAGE);
        }
    }

    /**
     * The isAdded check stops the same sheet instance from being shown a second time when the
     * button is tapped while the sheet is already open.
     */
    private void showSettingsBottomSheet() {
        if (!bottomSheetSettings.isAdded()) {
            bottomSheetSettings.show(getChildFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_SETTINGS);
        }
    }

    /**
     * takePhoto sets both fields for the latest capture, and onScanFinished reads them. The
     * single-image gallery path overwrites filePath with the path of its copied file.
     */
    private String filePath = "", fileName = "";

    /**
     * Background task that turns several gallery images into SessionDocuments. For each path it
     * decodes the bitmap and writes it out as four JPEG copies at quality 60: full, cropped,
     * processed and unfiltered. The copies are named by the current millisecond and go under the
     * cache root and its crop and proc folders. The task fills the caller's list in place, and the
     * listener fires on the main thread when the loop ends.
     */
    class ProcessImages extends AsyncTask<String, Void, Void> {
        private final ArrayList<String> filePaths;
        private final ArrayList<SessionDocument> sessionDocList;
        private final onTaskFinishListener onTaskFinishListener;

        ProcessImages(ArrayList<String> filePaths, ArrayList<SessionDocument> sessionDocList, onTaskFinishListener onTaskFinishListener) {
            this.filePaths = filePaths;
            this.sessionDocList = sessionDocList;
            this.onTaskFinishListener = onTaskFinishListener;
        }

        @Override
        protected Void doInBackground(String... strings) {
            // These files go to the cache root, whereas a camera capture or a single gallery pick
            // uses the session folder. The crop and proc folders are created with mkdir, which
            // needs the cache path itself to exist already.
            String cachePath = Utils.getCachePath(context);

            File cropFolder = new File(cachePath + "/crop");
            File procFolder = new File(cachePath + "/proc");
            if (!cropFolder.exists()) {
                cropFolder.mkdir();
            }
            if (!procFolder.exists()) {
                procFolder.mkdir();
            }

            for (String fPath : filePaths) {
                Bitmap bm = BitmapFactory.decodeFile(fPath);
                String timeStamp = String.valueOf(System.currentTimeMillis());
                String filePath = cachePath + "/" + timeStamp + ".jpg";
                String filePathCropped = cachePath + "/crop/" + timeStamp + "_cropped.jpg";
                String filePathProcessed = cachePath + "/proc/" + timeStamp + "_proc.jpg";
                String fileWithoutFilters = cachePath + "/proc/" + timeStamp + "_proc_orig.jpg";
                File fullFile = new File(filePath);
                File cropFile = new File(filePathCropped);
                File procFile = new File(filePathProcessed);
                File fullFileWOFilters = new File(fileWithoutFilters);
                FileOutputStream fileOutputStreamFull = null, fileOutputStreamCropped = null;
                FileOutputStream fileOutputStreamProcessed = null, fileOutputStreamFullWOFilters = null;
                try {
                    fileOutputStreamFull = new FileOutputStream(fullFile);
                    fileOutputStreamCropped = new FileOutputStream(cropFile);
                    fileOutputStreamProcessed = new FileOutputStream(procFile);
                    fileOutputStreamFullWOFilters = new FileOutputStream(fullFileWOFilters);

                    bm.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, 60, fileOutputStreamFull);
                    bm.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, 60, fileOutputStreamCropped);
                    bm.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, 60, fileOutputStreamProcessed);
                    bm.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, 60, fileOutputStreamFullWOFilters);

                    // The corners span the whole bitmap, so the document starts uncropped. A 1200
                    // by 1600 image gives top-left (0,0), top-right (1200,0), bottom-right
                    // (1200,1600) and bottom-left (0,1600).
                    SessionDocument sessionDoc = new SessionDocument();
                    sessionDoc.setFileName(timeStamp);
                    sessionDoc.setFilePath(filePath);
                    sessionDoc.setFilePathProcessed(filePathProcessed);
                    sessionDoc.setFileWithoutFilters(fileWithoutFilters);
                    sessionDoc.setFilePathCropped(filePathCropped);
                    sessionDoc.setTopLeftX(0);
                    sessionDoc.setTopLeftY(0);
                    sessionDoc.setBottomLeftX(0);
                    sessionDoc.setBottomLeftY(bm.getHeight());
                    sessionDoc.setBottomRightX(bm.getWidth());
                    sessionDoc.setBottomRightY(bm.getHeight());
                    sessionDoc.setTopRightX(bm.getWidth());
                    sessionDoc.setTopRightY(0);
                    sessionDoc.setIsModified(0);
                    sessionDocList.add(sessionDoc);
                } catch (IOException io) {
                    Log.e(TAG, "ERROR WITH FILE MAKING", io);
                } finally {
                    try {
                        if (fileOutputStreamFull != null)
                            fileOutputStreamFull.close();
                        if (fileOutputStreamCropped != null)
                            fileOutputStreamCropped.close();
                        if (fileOutputStreamProcessed != null)
                            fileOutputStreamProcessed.close();
                        if (fileOutputStreamFullWOFilters != null)
                            fileOutputStreamFullWOFilters.close();
                    } catch (IOException io) {
                        io.printStackTrace();
                    }
                }
                // Recycling frees the bitmap's pixel memory after its four writes, before the next
                // image is decoded.
                bm.recycle();
            }

            return null;
        }

        /**
         * Runs on the main thread and reports completion with an empty string. The caller reads
         * sessionDocList, not this value.
         */
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            onTaskFinishListener.onTaskFinished("");
        }
    }

    /**
     * Handles the gallery result. A successful pick with data first creates a new session folder.
     * A single path is copied and opened for cropping or OCR. Several paths are converted by
     * ProcessImages and opened in DocumentEditActivity. An empty list, or a cancelled pick, shows
     * "No file selected". A missing filePaths extra throws at size(), and the outer catch closes
     * the dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // REQ_PICK_IMAGE is the request code used when the gallery is opened in onClick.
        if (requestCode == Constants.REQ_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                createSession();
                try {
                    ArrayList<String> filePaths = data.getStringArrayListExtra("filePaths");
                    Log.e(TAG, filePath.toString());
                    if (filePaths.size() == 1) {
                        String fPath = filePaths.get(0);

                        long timeStamp = System.currentTimeMillis();
                        File src = new File(fPath);
                        File dest = new File(Utils.getCachePath(context) + "/" + session.getCurrentSession(), String.valueOf(timeStamp) + ".jpg");
                        Log.e(TAG, dest.getName());
                        try (InputStream fis = new FileInputStream(src);
                             OutputStream fos = new FileOutputStream(dest);) {
                            // Copies the file in 1 KB chunks until read returns -1. The copy is
                            // saved in the session folder under a millisecond name such as
                            // 12345.jpg, and the file name 12345 is later cut at the last dot.
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = fis.read(buf)) > 0) {
                                fos.write(buf, 0, len);
                            }
                            customLoading.dismissDialog();
                            filePath = dest.getAbsolutePath();
                            // Here the lowercase label must equal "ocr" exactly, while takePhoto
                            // accepts any label that contains it.
                            if (selected_doc.toLowerCase().equals("ocr")) {
                                Intent ocrIntent = new Intent(context, OCRActivity.class);
                                ocrIntent.putExtra("filePath", filePath);
                                startActivity(ocrIntent);
                                if (getActivity() != null) {
                                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }
                            } else {
                                SessionDocument sessionDocument = new SessionDocument();
                                sessionDocument.setSession(session.getCurrentSession());
                                sessionDocument.setFilePath(filePath);
                                sessionDocument.setFileName(dest.getName().substring(0, dest.getName().lastIndexOf(".")));
                                Intent adjustIntent = new Intent(context, ImageCropActivity.class);
                                adjustIntent.putExtra("sessionDoc", sessionDocument);
                                adjustIntent.putExtra("route", 0);
                                adjustIntent.putExtra("isNew", true);
                                adjustIntent.putExtra("selectMultiple", String.valueOf(selectMultiple));
                                startActivity(adjustIntent);
                                if (getActivity() != null) {
                                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            customLoading.dismissDialog();
                        }
                    } else if (filePaths.size() > 1) {
                        Log.e(TAG, filePaths.toString());
                        customLoading.startLoading();
                        ArrayList<SessionDocument> sessionDocsList = new ArrayList<>();
                        // The task fills sessionDocsList in place, and onTaskFinished reads it
                        // only after doInBackground has completed. onTaskFailed does nothing.
                        ProcessImages processImages = new ProcessImages(filePaths, sessionDocsList, new onTaskFinishListener() {
                            @Override
                            public void onTaskFinished(String value) {
                                customLoading.dismissDialog();
                                Intent intent = new Intent(context, DocumentEditActivity.class);
                                intent.putExtra("isPdf", false);
                                intent.putExtra("sessionFiles", sessionDocsList);
                                context.startActivity(intent);
                            }

                            @Override
                            public void onTaskFailed() {
                            }
                        });
                        processImages.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        Toast.makeText(context, "No file selected", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    customLoading.dismissDialog();
                    e.printStackTrace();
                }
            }
        } else if (requestCode == Constants.REQ_PICK_IMAGE) {
            Toast.makeText(context, "No file selected", Toast.LENGTH_SHORT).show();
            customLoading.dismissDialog();
        }
    }

    /**
     * Shuts down the capture executor and stops orientation updates. The camera itself is released
     * by CameraX through the lifecycle it was bound to.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cameraExecutor.shutdown();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Creates a new cache folder named by the current millisecond and makes it the current
     * session. It must run before takePhoto or the single gallery copy, because both build their
     * file paths from getCurrentSession. The result of mkdir is not checked, so an existing folder
     * with the same name is reused.
     */
    private void createSession() {
        long timeStamp = System.currentTimeMillis();
        File dir = new File(Utils.getCachePath(context) + "/" + timeStamp);
        dir.mkdir();
        session.setCurrentSession(String.valueOf(timeStamp));
    }

    /**
     * Shutter entry point, called by HomeActivity. A capture runs only in a capture mode
     * (getDocType returns 0) and only when no capture is already in progress, so QR mode ignores
     * the press. Without permissions the press requests them instead.
     */
    @Override
    public void onCameraClicked() {
        if (allPermissionsGranted()) {
            if (getDocType() == 0) {
                if (!isCapturing) {
                    isCapturing = true;
                    createSession();
                    customLoading.setMessage(getResources().getString(R.string.capturing_image));
                    customLoading.startLoading();
                    takePhoto(imageCapture);
                }
            }
        } else {
            ActivityCompat.requestPermissions(getActivity(), REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS);
        }
    }

    /**
     * Returns 1 for a label containing "QR" and 0 for any other label, so OCR, single and multi
     * all count as capture modes.
     */
    private int getDocType() {
        if (selected_doc.contains("QR")) {
            return 1;
        }
        return 0;
    }

    /**
     * Detaches the barcode analyzer while the screen is hidden so no frames are scanned in the
     * background. onResume reattaches it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (selected_doc.contains("QR")) {
            dismissBarAnalyzer();
        }
    }

    /**
     * Hides the frozen preview left by the last capture. It reattaches QR scanning if that mode is
     * still selected and permissions are held. It also hides the ad if the user has subscribed
     * since; this method only ever hides the ad, never shows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        cameraBinding.imgPreview.setVisibility(View.GONE);
        if (allPermissionsGranted() && selected_doc.contains("QR")) {
            initBarAnalyzer();
        }
        if (session.getIsSubscriber()) {
            cameraBinding.feedAd.setVisibility(View.GONE);
        }
    }
}
