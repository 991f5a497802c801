// Stand-in for CameraX androidx.camera.core.UseCase: the base of Preview, ImageAnalysis, ImageCapture.
package androidx.camera.core;

public abstract class UseCase {
    private volatile boolean bound;

    /** Stand-in hook: called by ProcessCameraProvider when this use case is bound to the camera. */
    public void bindToCamera() {
        bound = true;
    }

    /** Stand-in hook: called by ProcessCameraProvider when this use case is unbound. */
    public void unbindFromCamera() {
        bound = false;
    }

    boolean isBound() {
        return bound;
    }
}
