package calvetec.pdf.converter.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import calvetec.pdf.converter.interfaces.BarcodeFoundListener;
import calvetec.pdf.converter.models.BarcodeResult;

/**
 * Frames holding a QR code go through BarcodeImageAnalyzer and come out typed as the result screen
 * expects (1 contact, 8 URL, 7 text).
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeAnalyzerTest {
    private static final int SIZE = 400;
    // Row padding in the Y plane, as camera buffers have.
    private static final int ROW_PADDING = 16;

    private final List<BarcodeResult> found = new ArrayList<>();
    private final List<String> rawValues = new ArrayList<>();
    private int notFound;
    private int closed;
    private BarcodeImageAnalyzer analyzer;

    @Before
    public void setUp() {
        analyzer = new BarcodeImageAnalyzer(RuntimeEnvironment.getApplication(), new BarcodeFoundListener() {
            @Override
            public void onBarcodeFound(BarcodeResult barcodeResult, String rawBarcode) {
                found.add(barcodeResult);
                rawValues.add(rawBarcode);
            }

            @Override
            public void onBarcodeNotFound() {
                notFound++;
            }
        });
    }

    @Test
    public void urlCodeIsTypeUrlWithUrlModel() throws Exception {
        analyzer.analyze(frame("https://example.com/docs?id=7"));
        BarcodeResult result = found.get(0);
        assertEquals(8, result.getBarcode_type());
        assertEquals("URL", result.getType());
        assertEquals("https://example.com/docs?id=7", result.getBarcode_value());
        assertEquals("https://example.com/docs?id=7", result.getUrl().getUrl());
        assertNull(result.getContactInfo());
        // The frame is kept as qr.jpg for the result screen, and every frame is closed.
        assertTrue(rawValues.get(0).endsWith("/qr.jpg"));
        assertTrue(new File(rawValues.get(0)).exists());
        assertEquals(1, closed);
    }

    @Test
    public void mecardAndVcardCodesAreContacts() throws Exception {
        analyzer.analyze(frame("MECARD:N:Doe,John;TEL:+15551234;EMAIL:john@example.com;;"));
        analyzer.analyze(frame("BEGIN:VCARD\nVERSION:3.0\nFN:Jane Roe\nTEL:555-0100\nEMAIL:jane@example.com\nEND:VCARD"));
        assertEquals(2, found.size());
        BarcodeResult mecard = found.get(0);
        assertEquals(1, mecard.getBarcode_type());
        assertEquals("John Doe", mecard.getContactInfo().getName());
        assertEquals("john@example.com", mecard.getContactInfo().getEmail());
        assertEquals("+15551234", mecard.getContactInfo().getContact());
        BarcodeResult vcard = found.get(1);
        assertEquals(1, vcard.getBarcode_type());
        assertEquals("Jane Roe", vcard.getContactInfo().getName());
        assertEquals("jane@example.com", vcard.getContactInfo().getEmail());
        assertEquals("555-0100", vcard.getContactInfo().getContact());
    }

    @Test
    public void plainTextIsTypeText() throws Exception {
        analyzer.analyze(frame("Meeting room 4B"));
        assertEquals(7, found.get(0).getBarcode_type());
        assertEquals("Meeting room 4B", found.get(0).getBarcode_value());
        assertNull(found.get(0).getUrl());
    }

    @Test
    public void sameCodeIsReportedOnceUntilCacheCleared() throws Exception {
        analyzer.analyze(frame("Meeting room 4B"));
        analyzer.analyze(frame("Meeting room 4B"));
        assertEquals(1, found.size());
        analyzer.clearCache();
        analyzer.analyze(frame("Meeting room 4B"));
        assertEquals(2, found.size());
    }

    @Test
    public void blankFrameIsNotFound() {
        analyzer.analyze(frame(null));
        assertTrue(found.isEmpty());
        assertEquals(1, notFound);
        assertEquals(1, closed);
    }

    /**
     * A camera frame of SIZE x SIZE showing a QR code of text (blank white when text is null): its
     * Y plane (with padded rows) and the same picture as a Bitmap.
     */
    private ImageProxy frame(String text) {
        int rowStride = SIZE + ROW_PADDING;
        byte[] y = new byte[rowStride * SIZE];
        int[] argb = new int[SIZE * SIZE];
        BitMatrix matrix = null;
        if (text != null) {
            try {
                matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                        Collections.singletonMap(EncodeHintType.MARGIN, 4));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                boolean dark = matrix != null && matrix.get(col, row);
                y[row * rowStride + col] = (byte) (dark ? 0 : 255);
                argb[row * SIZE + col] = dark ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        ImageProxy.PlaneProxy plane = proxy(ImageProxy.PlaneProxy.class, (name) -> {
            switch (name) {
                case "getBuffer": return ByteBuffer.wrap(y);
                case "getRowStride": return rowStride;
                case "getPixelStride": return 1;
                default: return null;
            }
        });
        ImageInfo info = proxy(ImageInfo.class, (name) -> name.equals("getRotationDegrees") ? 0 : null);
        return proxy(ImageProxy.class, (name) -> {
            switch (name) {
                case "getWidth":
                case "getHeight": return SIZE;
                case "getPlanes": return new ImageProxy.PlaneProxy[]{plane};
                case "getImageInfo": return info;
                case "toBitmap": return bitmap;
                case "close": closed++; return null;
                default: return null;
            }
        });
    }

    private interface Answer {
        Object answer(String methodName);
    }

    /**
     * Implements a CameraX interface with just the members the analyzer reads.
     */
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> answer.answer(method.getName()));
    }
}
