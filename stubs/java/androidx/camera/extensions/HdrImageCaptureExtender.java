// Stand-in for CameraX androidx.camera.extensions.HdrImageCaptureExtender; the stand-in device has no HDR.
package androidx.camera.extensions;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

public class HdrImageCaptureExtender {
    private HdrImageCaptureExtender() {
    }

    @NonNull
    public static HdrImageCaptureExtender create(@NonNull ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }

    public boolean isExtensionAvailable(@NonNull CameraSelector cameraSelector) {
        return false;
    }

    public void enableExtension(@NonNull CameraSelector cameraSelector) {
    }
}
