// Stand-in for CameraX androidx.camera.core.Camera: the camera a use-case binding returns.
package androidx.camera.core;

import androidx.annotation.NonNull;

public interface Camera {
    @NonNull
    CameraControl getCameraControl();
}
