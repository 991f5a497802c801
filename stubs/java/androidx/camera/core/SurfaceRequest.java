// Stand-in for CameraX androidx.camera.core.SurfaceRequest: a bound Preview asking its provider for a surface.
package androidx.camera.core;

public final class SurfaceRequest {
    SurfaceRequest() {
    }
}
