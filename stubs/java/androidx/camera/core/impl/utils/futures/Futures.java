// Stand-in for CameraX androidx.camera.core.impl.utils.futures.Futures: an already completed ListenableFuture.
package androidx.camera.core.impl.utils.futures;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class Futures {
    private Futures() {
    }

    @NonNull
    public static <V> ListenableFuture<V> immediateFuture(V value) {
        return new ImmediateFuture<>(value);
    }

    private static final class ImmediateFuture<V> implements ListenableFuture<V> {
        private final V value;

        ImmediateFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
