// Stand-in for CameraX androidx.camera.core.ImageAnalysis: while bound, the analyzer gets a few frames
// of the stand-in device (each bind or setAnalyzer starts a new run of FRAMES_PER_RUN, ending the
// previous one); as with STRATEGY_KEEP_ONLY_LATEST, the next frame comes only after the previous one
// is closed.
package androidx.camera.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    private static final String TAG = "ImageAnalysis";
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    static final int FRAMES_PER_RUN = 3;

    private volatile Analyzer analyzer;
    private volatile Executor executor;
    private volatile int run;
    private int targetRotation;

    ImageAnalysis() {
    }

    public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        startFrames();
    }

    public void clearAnalyzer() {
        run++;
        analyzer = null;
        executor = null;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    @Override
    public void bindToCamera() {
        super.bindToCamera();
        startFrames();
    }

    private void startFrames() {
        int thisRun = ++run;
        Analyzer a = analyzer;
        Executor e = executor;
        if (isBound() && a != null && e != null) {
            CameraFrames.device().execute(() -> deliver(thisRun, a, e, FRAMES_PER_RUN));
        }
    }

    private void deliver(int thisRun, Analyzer a, Executor e, int left) {
        if (left <= 0 || run != thisRun || !isBound()) {
            return;
        }
        BufferedImage frame;
        try {
            frame = CameraFrames.image();
        } catch (IOException ex) {
            Log.e(TAG, "No frame: " + ex.getMessage());
            return;
        }
        ImageProxy image = new FrameImageProxy(frame,
                () -> CameraFrames.device().execute(() -> deliver(thisRun, a, e, left - 1)));
        e.execute(() -> {
            if (run == thisRun) {
                a.analyze(image);
            }
        });
    }

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    public static final class Builder {
        @NonNull
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        @NonNull
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        @NonNull
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
