package calvetec.pdf.converter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import calvetec.pdf.converter.controllers.AnalysisApiController;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.controllers.BillingController;
import calvetec.pdf.converter.controllers.LocationApiController;

/** Shared by the tests: waiting for background work, and PDFs made for the purpose. */
public final class TestUtil {

    private TestUtil() {
    }

    /** Idles the main looper (and lets background threads run) until the condition holds, 30 s at most. */
    public static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Starts the backend stand-in on a free port; the controllers keep the Retrofit of their first use, so
     * they are dropped to be built again against it.
     */
    public static void startBackend() throws Exception {
        BackendServer.start(0);
        for (Class<?> type : new Class<?>[]{ApiController.class, BillingController.class,
                AnalysisApiController.class, LocationApiController.class}) {
            Field field = type.getDeclaredField("controller");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A PDF with one page per text; with a user password it is encrypted (owner password "owner"). */
    public static File makePdf(File dir, String name, String userPassword, String... pages) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (userPassword != null) {
            writer.setEncryption(userPassword.getBytes(), "owner".getBytes(), PdfWriter.ALLOW_PRINTING,
                    PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        for (String text : pages) {
            document.newPage();
            document.add(new Paragraph(text));
        }
        document.close();
        return file;
    }
}
