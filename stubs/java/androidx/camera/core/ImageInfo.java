// Stand-in for CameraX androidx.camera.core.ImageInfo: metadata of an analysis frame.
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();

    int getRotationDegrees();
}
