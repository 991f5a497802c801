/*
 * Runs a back-camera capture screen that saves each shot as a JPEG in the public Pictures
 * directory and shows the saved shots as a horizontal strip of thumbnails. Startup checks the
 * camera permission, then gets the camera provider. bindPreview uses it to bind a preview, an
 * analysis use case and an HDR-capable ImageCapture to the activity lifecycle. The shutter button,
 * or a volume key when the session setting allows it, calls takePhoto. That method writes the file
 * on a single-thread executor and hops back to the main thread to add the path to the list shared
 * with CameraImagesAdapter. Next returns the collected paths to the caller under the "files"
 * extra; Cancel just finishes, so the caller gets the default cancelled result.
 */
package calvetec.pdf.converter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import calvetec.pdf.converter.analytics.AnalyticsManager;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityCameraBinding;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements View.OnClickListener only for the flash toggle; every other button gets its own
 * lambda in initConfig.
 */
public class CameraActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_CODE_PERMISSIONS = 101;
    private static final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    /**
     * Static, so the value outlives a single activity instance; initConfig resets it to FLASH_OFF
     * so each opening starts with flash off, matching the FLASH_MODE_OFF given to the ImageCapture
     * builder.
     */
    private static Utils.FLASH_STATES flash_state = Utils.FLASH_STATES.FLASH_OFF;
    private static boolean SHOW_GRID;
    private PreviewView previewView;
    private CameraSelector cameraSelector;
    private ExecutorService cameraExecutor;
    private String filePath;
    private ActivityCameraBinding cameraBinding;
    private Session session;
    private CustomLoading customLoading;
    private ArrayList<String> images;
    private CameraImagesAdapter adapter;
    /**
     * Set when a capture starts and cleared in both capture callbacks; while true the shutter
     * handler ignores taps, so only one capture is in flight at a time.
     */
    private boolean isCapturing = false;
    /**
     * Stays null until bindPreview has run on the main thread, which is why the shutter and flash
     * handlers check it before use.
     */
    ImageCapture imageCapture;
    private OrientationEventListener orientationEventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        cameraBinding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(cameraBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        session = new Session(this);
        flash_state = Utils.FLASH_STATES.FLASH_OFF;
        SHOW_GRID = session.getScreenGrid();
        // The list and adapter must exist before any capture can finish, because takePhoto's
        // callback appends to images and notifies adapter.
        initPreviews();
        if (SHOW_GRID) {
            cameraBinding.screenGrid.setVisibility(View.VISIBLE);
        } else {
            cameraBinding.screenGrid.setVisibility(View.GONE);
        }
        customLoading = new CustomLoading(this);
        previewView = cameraBinding.cameraPreview;
        // Single background thread on which CameraX delivers the capture callbacks; it is shut
        // down in onDestroy.
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Without permission the camera is not started here; onRequestPermissionsResult starts it
        // once the user grants access.
        if (allPermissionsGranted()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
        cameraBinding.tvCancel.setOnClickListener(view -> finish());
        cameraBinding.tvNext.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("files", images);
            setResult(1002, intent);
            // The later setResult replaces the earlier one, so the caller receives RESULT_OK with
            // the "files" list of absolute JPEG paths in capture order, possibly empty.
            setResult(RESULT_OK, intent);
            finish();
        });
        cameraBinding.btnCamera.setOnClickListener(view -> {
            // Checking permission again on every tap lets a user who denied it at startup be asked
            // again instead of getting a dead button.
            if (allPermissionsGranted()) {
                if (!isCapturing && imageCapture != null) {
                    takePhoto(imageCapture);
                }
            } else {
                ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
            }
        });
        cameraBinding.rlFlash.setOnClickListener(this);
    }

    private void initPreviews(){
        images = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        cameraBinding.rvPreviews.setLayoutManager(llm);
        // The adapter holds this same list instance, so appending to images and calling
        // notifyDataSetChanged is what makes new thumbnails appear.
        adapter = new CameraImagesAdapter(this, images, new onItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opens the viewer on the whole list at the tapped index; for example, tapping the
                // third thumbnail passes fileIndex 2.
                Intent intent = new Intent(CameraActivity.this, ImagePreviewActivity.class);
                intent.putStringArrayListExtra("files", images);
                intent.putExtra("fileIndex", position);
                startActivity(intent);
            }
        });
        cameraBinding.rvPreviews.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void startCamera() {
        // The provider future completes asynchronously. The listener runs on the main executor
        // because lifecycle binding and view access must happen there. A failure to obtain the
        // provider is only printed, leaving the preview blank.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(
                () -> {
                    try {
                        ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                        bindPreview(cameraProvider);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                ContextCompat.getMainExecutor(this)
        );
    }

    private void bindPreview(ProcessCameraProvider cameraProvider) {
        // Posting to the container defers the camera setup until the view hierarchy has been
        // attached and laid out.
        cameraBinding.container.post(() -> {
            int width = cameraBinding.container.getWidth();
            int height = cameraBinding.container.getHeight();
            Preview preview = new Preview.Builder()
                    .setTargetAspectRatio(0)
                    .build();
            cameraSelector = new CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build();

            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setTargetAspectRatio(0)
                    .build();

            ImageCapture.Builder builder = new ImageCapture.Builder();
            // The HDR extender has to be applied to the builder before build(). It is enabled only
            // when the back lens reports support; otherwise capture proceeds without HDR.
            HdrImageCaptureExtender hdrImageCaptureExtender = HdrImageCaptureExtender.create(builder);
            if (hdrImageCaptureExtender.isExtensionAvailable(cameraSelector)) {
                hdrImageCaptureExtender.enableExtension(cameraSelector);
            }
            imageCapture = builder
                    .setTargetRotation(getWindowManager().getDefaultDisplay().getRotation())
                    .setTargetAspectRatio(0)
                    .setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    .build();
            orientationEventListener =
                    new OrientationEventListener((Context) this) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            int rotation;
                            // Maps the sensor angle in degrees to a target rotation, for example
                            // 90 gives ROTATION_270 and 180 gives ROTATION_180. Boundary values
                            // fall to the earlier branch, so 135 gives ROTATION_270. Angles near 0
                            // or 360, and the unknown value -1, fall through to ROTATION_0.
                            if (orientation >= 45 && orientation <= 135) {
                                rotation = Surface.ROTATION_270;
                            } else if (orientation >= 135 && orientation <= 225) {
                                rotation = Surface.ROTATION_180;
                            } else if (orientation >= 225 && orientation <= 315) {
                                rotation = Surface.ROTATION_90;
                            } else {
                                rotation = Surface.ROTATION_0;
                            }
                            if(imageCapture != null){
                                imageCapture.setTargetRotation(rotation);
                            }
                            analysis.setTargetRotation(rotation);
                        }
                    };
            orientationEventListener.enable();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            try {
                // Binds preview, analysis and capture to this activity's lifecycle, so CameraX
                // opens and closes the camera along with it. If no back camera matches or the
                // combination cannot be bound, the user sees a toast and the screen closes.
                Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysis, imageCapture);
                final CameraControl cameraControl = camera.getCameraControl();
                previewView.setOnTouchListener((view, motionEvent) -> {
                    // Consuming ACTION_DOWN is what makes the view receive the following
                    // ACTION_UP, where the tap position becomes a metering point for tap-to-focus.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        return true;
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        MeteringPoint meteringPoint = previewView.getMeteringPointFactory()
                                .createPoint(motionEvent.getX(), motionEvent.getY());
                        FocusMeteringAction action = new FocusMeteringAction.Builder(meteringPoint).build();
                        cameraControl.startFocusAndMetering(action);
                        return true;
                    } else {
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.no_camera_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Cycles OFF to AUTO to ON and back to OFF; any other state, including FLASH_OFF, moves to
     * AUTO.
     */
    private Utils.FLASH_STATES getNextFlashState(Utils.FLASH_STATES state) {
        if (state == Utils.FLASH_STATES.FLASH_AUTO) {
            return Utils.FLASH_STATES.FLASH_ON;
        } else if (state == Utils.FLASH_STATES.FLASH_ON) {
            return Utils.FLASH_STATES.FLASH_OFF;
        } else {
            return Utils.FLASH_STATES.FLASH_AUTO;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        final int action = event.getAction();
        final int keyCode = event.getKeyCode();
        // Volume keys act as a shutter only on ACTION_DOWN and only when the capture-with-volume
        // setting is on, and then the event is consumed so the volume doesn't change. Key-up
        // events and all other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (action == KeyEvent.ACTION_DOWN) {
                if (session != null && session.getCaptureWithVol()) {
                    if (session != null && session.getCaptureWithVol()) {
                        // performClick reuses the shutter handler, so the permission check and the
                        // in-progress guard apply to volume captures too.
                        cameraBinding.btnCamera.performClick();
                        return true;
                    }
                    return super.dispatchKeyEvent(event);
                } else {
                    return super.dispatchKeyEvent(event);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void takePhoto(ImageCapture imageCapture) {
        isCapturing = true;
        customLoading.setMessage(getResources().getString(R.string.capturing_image));
        customLoading.startLoading();
        // The current time in milliseconds names the file, so a capture at 1234567 ms is saved as
        // 1234567.jpg.
        String dateTime = String.valueOf(System.currentTimeMillis());
        File file;
        File _mediaFile;
        // The public Pictures directory is created if missing before the capture writes into it.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        _mediaFile = new File(storageDir, dateTime + ".jpg");
        file = _mediaFile;
        ImageCapture.OutputFileOptions fileOptions =
                new ImageCapture.OutputFileOptions.Builder(file).build();
        // Callbacks arrive on cameraExecutor, not on the UI thread.
        imageCapture.takePicture(fileOptions, cameraExecutor,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                        // The flag, dialog, list and adapter are updated only after posting to the
                        // main looper, because the RecyclerView adapter must be notified from the
                        // UI thread.
                        new Handler(getMainLooper()).post(() -> {
                            isCapturing = false;
                            customLoading.dismissDialog();
                            filePath = file.getAbsolutePath();
                            images.add(filePath);
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException error) {
                        customLoading.dismissDialog();
                        isCapturing = false;
                        runOnUiThread(() -> {
                            Toast.makeText(CameraActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                        });
                        error.printStackTrace();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs whether the camera was allowed or denied as a Firebase permission event, then
        // starts the camera only if every required permission is now granted.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            Bundle bundle = new Bundle();
            if (ContextCompat.checkSelfPermission(this, REQUIRED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_CAMERA, "allow");
            } else {
                // Permission Not granted yet
                bundle.putString(EventConstants.Properties.PROP_CAMERA, "deny");
            }
            AnalyticsManager.logEventFirebase(EventConstants.Events.EVENT_PERMISSION, bundle);
            if (allPermissionsGranted()) {
                startCamera();
            } else {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only when every entry in REQUIRED_PERMISSIONS is granted; the array holds just
     * the camera permission.
     */
    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_flash) {
            if (imageCapture != null) {
                // Each tap advances the cycle and sets both the icon and the ImageCapture flash
                // mode to match. Taps before the camera is bound are ignored and leave the state
                // unchanged.
                flash_state = getNextFlashState(flash_state);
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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
        // The orientation listener is created only inside bindPreview, so it is still null if the
        // screen closes before binding.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        // Stops the capture callback thread; cameraExecutor is always created in initConfig, so it
        // is non-null here.
        cameraExecutor.shutdown();
    }

    /**
     * Shows each path in the activity's list as a 60 by 100 dp center-cropped thumbnail loaded
     * from the file by Glide, and reports taps by position. It only reads the shared list; the
     * activity does all additions.
     */
    static class CameraImagesAdapter extends RecyclerView.Adapter<CameraImagesAdapter.ViewHolder> {
        private Context context;
        private ArrayList<String> images;
        private onItemClickListener onItemClickListener;

        public CameraImagesAdapter(Context context, ArrayList<String> images, onItemClickListener onItemClickListener) {
            this.context = context;
            this.images = images;
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_layout_document_session, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(context).load(new File(images.get(position)))
                    .apply(new RequestOptions().centerCrop()).into(holder.img_preview);
            holder.rl_root.getLayoutParams().width = Utils.dpToPx(context, 60);
            holder.rl_root.getLayoutParams().height = Utils.dpToPx(context, 100);
            // The position captured at bind time is passed on; items are only appended and the
            // whole list is rebound on every change, so it matches the list index.
            holder.itemView.setOnClickListener(view -> {
                onItemClickListener.onClick(position);
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rl_root;
            private ImageView img_preview;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                rl_root = itemView.findViewById(R.id.rl_root);
                img_preview = itemView.findViewById(R.id.img_preview);
            }
        }
    }
}
