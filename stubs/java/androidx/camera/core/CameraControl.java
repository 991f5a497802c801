// Stand-in for CameraX androidx.camera.core.CameraControl; the stand-in device has a fixed focus.
package androidx.camera.core;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    @NonNull
    ListenableFuture<Void> startFocusAndMetering(@NonNull FocusMeteringAction action);
}
