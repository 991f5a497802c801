// Part of the CameraX stand-in (no CameraX class): an ImageProxy holding one frame of the stand-in
// device, with real YUV_420_888 planes (full-range BT.601) computed from the frame's pixels.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import androidx.annotation.NonNull;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;

final class FrameImageProxy implements ImageProxy {
    private final BufferedImage image;
    private final long timestamp;
    private final Runnable onClose;
    private PlaneProxy[] planes;
    private boolean closed;

    FrameImageProxy(BufferedImage image, Runnable onClose) {
        this.image = image;
        this.timestamp = System.nanoTime();
        this.onClose = onClose;
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            onClose.run();
        }
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @NonNull
    @Override
    public ImageInfo getImageInfo() {
        return new ImageInfo() {
            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public int getRotationDegrees() {
                // The stand-in's frames are already upright.
                return 0;
            }
        };
    }

    @NonNull
    @Override
    public Bitmap toBitmap() {
        return CameraFrames.toBitmap(image);
    }

    @NonNull
    @Override
    public synchronized PlaneProxy[] getPlanes() {
        if (planes == null) {
            int width = image.getWidth();
            int height = image.getHeight();
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
            ByteBuffer y = ByteBuffer.allocateDirect(width * height);
            ByteBuffer u = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
            ByteBuffer v = ByteBuffer.allocateDirect(chromaWidth * chromaHeight);
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    int p = argb[row * width + col];
                    int r = (p >> 16) & 0xff;
                    int g = (p >> 8) & 0xff;
                    int b = p & 0xff;
                    y.put((byte) clamp(0.299 * r + 0.587 * g + 0.114 * b));
                    if ((row & 1) == 0 && (col & 1) == 0) {
                        u.put((byte) clamp(-0.168736 * r - 0.331264 * g + 0.5 * b + 128));
                        v.put((byte) clamp(0.5 * r - 0.418688 * g - 0.081312 * b + 128));
                    }
                }
            }
            y.rewind();
            u.rewind();
            v.rewind();
            planes = new PlaneProxy[]{plane(y, width), plane(u, chromaWidth), plane(v, chromaWidth)};
        }
        return planes;
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }

    private static PlaneProxy plane(ByteBuffer buffer, int rowStride) {
        return new PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @NonNull
            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }
}
