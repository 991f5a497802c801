// Stand-in for CameraX androidx.camera.core.FocusMeteringAction (tap-to-focus request).
package androidx.camera.core;

import androidx.annotation.NonNull;

public final class FocusMeteringAction {
    final MeteringPoint point;

    FocusMeteringAction(MeteringPoint point) {
        this.point = point;
    }

    public static class Builder {
        private final MeteringPoint point;

        public Builder(@NonNull MeteringPoint point) {
            this.point = point;
        }

        @NonNull
        public FocusMeteringAction build() {
            return new FocusMeteringAction(point);
        }
    }
}
