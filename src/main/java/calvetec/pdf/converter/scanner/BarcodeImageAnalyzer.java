package calvetec.pdf.converter.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import calvetec.pdf.converter.interfaces.BarcodeFoundListener;
import calvetec.pdf.converter.models.BarcodeContactModel;
import calvetec.pdf.converter.models.BarcodeResult;
import calvetec.pdf.converter.models.BarcodeURLModel;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Utils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.EnumMap;
import java.util.Map;

/**
 * Camera frame analyzer for the QR mode: decodes the luminance (Y) plane of each frame with ZXing
 * and reports the first code found. The frame is saved as qr.jpg in the image cache, and its path
 * goes to the listener as the second argument (the result screen shows it).
 */
public class BarcodeImageAnalyzer implements ImageAnalysis.Analyzer {
    private static final String TAG = "BarcodeImageAnalyzer";

    // Value types as numbered by ML Kit's Barcode.TYPE_* constants, which the result screen reads
    // (1 contact, 8 URL).
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;

    private final Context context;
    private final BarcodeFoundListener barcodeFoundListener;
    private final MultiFormatReader reader = new MultiFormatReader();
    // The last value reported, so frames still queued after a hit do not report the same code
    // again. clearCache forgets it.
    private String lastValue;

    public BarcodeImageAnalyzer(Context context, BarcodeFoundListener barcodeFoundListener) {
        this.context = context;
        this.barcodeFoundListener = barcodeFoundListener;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        Result result = null;
        String imagePath = null;
        try {
            result = decode(image);
            if (result != null && !result.getText().equals(lastValue)) {
                imagePath = saveFrame(image);
            }
        } finally {
            image.close();
        }
        if (result == null) {
            barcodeFoundListener.onBarcodeNotFound();
            return;
        }
        if (result.getText().equals(lastValue)) {
            return;
        }
        // Set before the listener runs: the listener clears the cache when it detaches this
        // analyzer, so the next QR session starts empty.
        lastValue = result.getText();
        barcodeFoundListener.onBarcodeFound(toBarcodeResult(result), imagePath);
    }

    public void clearCache() {
        lastValue = null;
    }

    private Result decode(ImageProxy image) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ByteBuffer buffer = yPlane.getBuffer();
        int rowStride = yPlane.getRowStride();
        int pixelStride = yPlane.getPixelStride();
        // Copies the Y plane into a tight width x height array, dropping row padding.
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance[y * width + x] = buffer.get(y * rowStride + x * pixelStride);
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /**
     * Writes the frame, turned upright, to the image cache as qr.jpg and returns its path. The same
     * file is overwritten on every hit.
     */
    private String saveFrame(ImageProxy image) {
        String path = Utils.getImageCachePath(context) + "/" + Constants.DefaultValues.DEFAULT_QR_NAME
                + Constants.DefaultValues.DEFAULT_FILE_FORMAT;
        try (FileOutputStream fos = new FileOutputStream(new File(path))) {
            Bitmap bitmap = image.toBitmap();
            int rotation = image.getImageInfo().getRotationDegrees();
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            bitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, fos);
        } catch (Exception e) {
            Log.e(TAG, "saving the frame failed", e);
            return null;
        }
        return path;
    }

    private BarcodeResult toBarcodeResult(Result result) {
        String value = result.getText();
        ParsedResult parsed = ResultParser.parseResult(result);
        switch (parsed.getType()) {
            case ADDRESSBOOK:
                AddressBookParsedResult contact = (AddressBookParsedResult) parsed;
                return new BarcodeResult(TYPE_CONTACT_INFO, "Contact", value,
                        new BarcodeContactModel(first(contact.getNames()), first(contact.getEmails()),
                                first(contact.getPhoneNumbers())), null);
            case URI:
                return new BarcodeResult(TYPE_URL, "URL", value, null,
                        new BarcodeURLModel(((URIParsedResult) parsed).getURI()));
            case EMAIL_ADDRESS:
                return new BarcodeResult(TYPE_EMAIL, "Email", value, null, null);
            case ISBN:
                return new BarcodeResult(TYPE_ISBN, "ISBN", value, null, null);
            case TEL:
                return new BarcodeResult(TYPE_PHONE, "Phone", value, null, null);
            case PRODUCT:
                return new BarcodeResult(TYPE_PRODUCT, "Product", value, null, null);
            case SMS:
                return new BarcodeResult(TYPE_SMS, "SMS", value, null, null);
            case WIFI:
                return new BarcodeResult(TYPE_WIFI, "WiFi", value, null, null);
            case GEO:
                return new BarcodeResult(TYPE_GEO, "Location", value, null, null);
            case CALENDAR:
                return new BarcodeResult(TYPE_CALENDAR_EVENT, "Calendar Event", value, null, null);
            default:
                return new BarcodeResult(TYPE_TEXT, "Text", value, null, null);
        }
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }
}
