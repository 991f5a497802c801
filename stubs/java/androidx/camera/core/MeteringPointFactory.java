// Stand-in for CameraX androidx.camera.core.MeteringPointFactory: view coordinates to metering points.
package androidx.camera.core;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public abstract class MeteringPointFactory {
    private static final float DEFAULT_POINT_SIZE = 0.15f;

    /** Maps a point in the factory's coordinates to normalized (0..1) sensor coordinates. */
    @NonNull
    protected abstract PointF convertPoint(float x, float y);

    @NonNull
    public final MeteringPoint createPoint(float x, float y) {
        PointF point = convertPoint(x, y);
        return new MeteringPoint(point.x, point.y, DEFAULT_POINT_SIZE);
    }
}
