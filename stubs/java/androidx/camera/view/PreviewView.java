// Stand-in for CameraX androidx.camera.view.PreviewView: shows the stand-in device's frame once a
// bound Preview asks it for a surface; getBitmap returns that frame.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.CameraFrames;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import java.io.IOException;

public class PreviewView extends FrameLayout {
    private static final String TAG = "PreviewView";
    private final ImageView frameView;
    private boolean streaming;

    private final Preview.SurfaceProvider surfaceProvider = this::showFrame;

    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory() {
        @NonNull
        @Override
        protected PointF convertPoint(float x, float y) {
            return new PointF(x / Math.max(1, getWidth()), y / Math.max(1, getHeight()));
        }
    };

    public PreviewView(@NonNull Context context) {
        this(context, null);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        frameView = new ImageView(context);
        frameView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void showFrame(SurfaceRequest request) {
        try {
            frameView.setImageBitmap(CameraFrames.bitmap());
            streaming = true;
        } catch (IOException e) {
            Log.e(TAG, "No frame: " + e.getMessage());
        }
    }

    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    @NonNull
    public MeteringPointFactory getMeteringPointFactory() {
        return meteringPointFactory;
    }

    /** The frame being previewed, or null while no preview is running. */
    @Nullable
    public Bitmap getBitmap() {
        if (!streaming) {
            return null;
        }
        try {
            return CameraFrames.bitmap();
        } catch (IOException e) {
            return null;
        }
    }
}
