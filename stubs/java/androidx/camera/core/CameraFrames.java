// Part of the CameraX stand-in (no CameraX class): the stand-in device's frames. The camera sees the
// image file named by the system property camera.frame, or a blank white 1240x1754 page when it is unset.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class CameraFrames {
    /** System property: path of the image file the stand-in camera sees. */
    public static final String FRAME_PROPERTY = "camera.frame";
    private static final int BLANK_WIDTH = 1240;
    private static final int BLANK_HEIGHT = 1754;

    /** The device's own thread: capture and frame production run here, off the caller's thread. */
    private static final ExecutorService DEVICE = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "camera-standin");
        thread.setDaemon(true);
        return thread;
    });

    private static BufferedImage blank;
    private static String loadedPath;
    private static long loadedModified;
    private static BufferedImage loaded;

    private CameraFrames() {
    }

    static Executor device() {
        return DEVICE;
    }

    /** The current frame; the file is read again when the setting or the file changes. */
    static synchronized BufferedImage image() throws IOException {
        String path = System.getProperty(FRAME_PROPERTY);
        if (path == null || path.isEmpty()) {
            if (blank == null) {
                blank = new BufferedImage(BLANK_WIDTH, BLANK_HEIGHT, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = blank.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, BLANK_WIDTH, BLANK_HEIGHT);
                g.dispose();
            }
            return blank;
        }
        File file = new File(path);
        if (!path.equals(loadedPath) || file.lastModified() != loadedModified) {
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                throw new IOException("camera.frame is not a readable image: " + path);
            }
            loaded = image;
            loadedPath = path;
            loadedModified = file.lastModified();
        }
        return loaded;
    }

    /** The current frame as a new ARGB_8888 bitmap. */
    public static Bitmap bitmap() throws IOException {
        return toBitmap(image());
    }

    static Bitmap toBitmap(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Writes the current frame as a JPEG file. */
    static void writeJpeg(File file) throws IOException {
        BufferedImage image = image();
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        if (!ImageIO.write(rgb, "jpg", file)) {
            throw new IOException("No JPEG writer");
        }
    }
}
