package calvetec.pdf.converter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;

import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.interfaces.MergeFilesListener;
import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;
import calvetec.pdf.converter.interfaces.OnRemoveCopiesListener;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.models.ImageToPDFOptions;
import calvetec.pdf.converter.models.Watermark;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/**
 * The PDF tools' rules on small files built here: merge order and passwords, locking, duplicate
 * pages, images to PDF with the watermark, Excel to PDF and invert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** One page per text. With userPw the file is encrypted (owner password ownerPw). */
    private String makePdf(String name, String userPw, String ownerPw, String... pages) throws Exception {
        File file = new File(tmp.getRoot(), name);
        Document document = new Document();
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        if (userPw != null) {
            writer.setEncryption(userPw.getBytes(), ownerPw.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
        }
        document.open();
        for (String text : pages) {
            document.newPage();
            document.add(new Paragraph(text));
        }
        document.close();
        return file.getPath();
    }

    private static String text(PdfReader reader, int page) throws Exception {
        return PdfTextExtractor.getTextFromPage(reader, page).trim();
    }

    /** Lets the background thread run and the main looper deliver the callbacks. */
    private static void await(CountDownLatch latch) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (latch.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("callback not received", 0, latch.getCount());
    }

    private boolean merge(String out, ArrayList<String> paths, ArrayList<Boolean> enc, ArrayList<String> pws, String master) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] result = new boolean[1];
        new MergePdf(out, paths, enc, pws, new MergeFilesListener() {
            @Override
            public void onMergeStarted() {
            }

            @Override
            public void onMergeFinished(boolean isMerged, String mergedFilePath) {
                result[0] = isMerged;
                assertEquals(out, mergedFilePath);
                latch.countDown();
            }
        }, master).execute();
        await(latch);
        return result[0];
    }

    @Test
    public void mergeKeepsOrderAndOpensProtectedInputs() throws Exception {
        String a = makePdf("a.pdf", null, null, "A1", "A2");
        String b = makePdf("b.pdf", null, null, "B1", "B2", "B3");
        String out = new File(tmp.getRoot(), "merged.pdf").getPath();
        assertTrue(merge(out, new ArrayList<>(Arrays.asList(a, b)), new ArrayList<>(Arrays.asList(false, false)),
                new ArrayList<>(Arrays.asList(null, null)), "master"));
        PdfReader reader = new PdfReader(out);
        assertEquals(5, reader.getNumberOfPages());
        String[] expected = {"A1", "A2", "B1", "B2", "B3"};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i], text(reader, i + 1));
        }
        reader.close();

        // One input locked by this app (owner = master password), one by someone else.
        String own = makePdf("own.pdf", "u1", "master", "C1");
        String foreign = makePdf("foreign.pdf", "u2", "unknown", "D1", "D2");
        String out2 = new File(tmp.getRoot(), "merged2.pdf").getPath();
        assertTrue(merge(out2, new ArrayList<>(Arrays.asList(a, own, foreign)), new ArrayList<>(Arrays.asList(false, true, true)),
                new ArrayList<>(Arrays.asList(null, "u1", "u2")), "master"));
        reader = new PdfReader(out2);
        assertEquals(5, reader.getNumberOfPages());
        assertEquals("C1", text(reader, 3));
        assertEquals("D2", text(reader, 5));
        reader.close();
        assertFalse("the global flag is put back", PdfReader.unethicalreading);
    }

    @Test
    public void lockNeedsThePasswordToOpen() throws Exception {
        String path = makePdf("lock.pdf", null, null, "Secret page");
        String[] result = new String[1];
        new PDFEncryptionUtility(RuntimeEnvironment.getApplication()).setPassword(path, "pass123", new onTaskFinishListener() {
            @Override
            public void onTaskFinished(String outputPath) {
                result[0] = outputPath;
            }

            @Override
            public void onTaskFailed() {
                fail("encryption failed");
            }
        });
        assertEquals("the original is replaced", path, result[0]);
        try {
            new PdfReader(path);
            fail("opened without password");
        } catch (BadPasswordException expected) {
        }
        PdfReader reader = new PdfReader(path, "pass123".getBytes());
        assertEquals("Secret page", text(reader, 1));
        reader.close();
        String master = new Session(RuntimeEnvironment.getApplication()).getMasterPassword();
        reader = new PdfReader(path, master.getBytes());
        assertTrue("master password is the owner password", reader.isOpenedWithFullPermissions());
        reader.close();

        // Locking it again fails: it no longer opens without a password.
        boolean[] failed = new boolean[1];
        new PDFEncryptionUtility(RuntimeEnvironment.getApplication()).setPassword(path, "x", new onTaskFinishListener() {
            @Override
            public void onTaskFinished(String outputPath) {
            }

            @Override
            public void onTaskFailed() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }

    @Test
    public void duplicatePagesAreFound() throws Exception {
        String path = makePdf("dup.pdf", null, null, "Page one", "Page two", "Page one", "Page three");
        CountDownLatch latch = new CountDownLatch(1);
        ArrayList<String> extracted = new ArrayList<>();
        Object[] result = new Object[4];
        String cache = new File(tmp.getRoot(), "cache").getPath();
        new RemoveDuplicates(RuntimeEnvironment.getApplication(), path, null, cache, new OnRemoveCopiesListener() {
            @Override
            public void onRemoveCopiesStarted() {
            }

            @Override
            public void onSingleCopyExtracted(String copyFilePath) {
                extracted.add(copyFilePath);
            }

            @Override
            public void onRemoveCopiesFinished(boolean isRemoved, ArrayList<String> copiesFilePath, int noOfCopies, String seq) {
                result[0] = isRemoved;
                result[1] = copiesFilePath;
                result[2] = noOfCopies;
                result[3] = seq;
                latch.countDown();
            }
        }).execute();
        await(latch);
        assertEquals(1, result[2]);
        assertEquals("1,2,4", result[3]);
        assertTrue((Boolean) result[0]);
        assertEquals(3, extracted.size());
        assertEquals(extracted, result[1]);
        for (String image : extracted) {
            assertTrue(new File(image).length() > 0);
        }
    }

    private ImageToPDFOptions options(ArrayList<String> images, String name) {
        ImageToPDFOptions opts = new ImageToPDFOptions();
        opts.setImagesUri(images);
        opts.setPageSize("A4");
        opts.setImageScaleType("maintain_aspect_ratio");
        Watermark watermark = new Watermark();
        watermark.setWatermarkText("Scanned By Scanner Go");
        watermark.setTextColor(BaseColor.BLACK);
        watermark.setFontStyle(Font.UNDERLINE);
        watermark.setFontFamily(Font.FontFamily.HELVETICA);
        watermark.setRotationAngle(0);
        watermark.setTextSize(16);
        opts.setWatermark(watermark);
        opts.setPageColor(Color.WHITE);
        opts.setOutFileName(name);
        return opts;
    }

    private String createPdf(ImageToPDFOptions opts) throws Exception {
        CountDownLatch latch = new CountDownLatch(1);
        String[] path = new String[1];
        new CreatePdf(opts, tmp.getRoot().getPath(), new OnPDFCreatedInterface() {
            @Override
            public void onPDFCreationStarted() {
            }

            @Override
            public void onPDFCreated(boolean ok, String p) {
                assertTrue(ok);
                path[0] = p;
                latch.countDown();
            }
        }).execute();
        await(latch);
        return path[0];
    }

    /** Needs MyApplication: WatermarkPageEvent reads the subscriber flag through it. */
    @Test
    @Config(application = MyApplication.class)
    public void imagesToPdfOnePagePerImageWithWatermark() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            BufferedImage img = new BufferedImage(200 + 100 * i, 300, BufferedImage.TYPE_INT_RGB);
            File f = new File(tmp.getRoot(), "img" + i + ".png");
            ImageIO.write(img, "png", f);
            images.add(f.getPath());
        }
        ImageToPDFOptions opts = options(images, "scan");
        opts.setWatermarkAdded(true);
        String path = createPdf(opts);
        assertEquals(new File(tmp.getRoot(), "scan.pdf").getPath(), path);
        PdfReader reader = new PdfReader(path);
        assertEquals(3, reader.getNumberOfPages());
        assertEquals(595f, reader.getPageSize(1).getWidth(), 1f);
        assertTrue(text(reader, 2).contains("Scanned By Scanner Go"));
        reader.close();

        ImageToPDFOptions plain = options(images, "plain");
        plain.setWatermarkAdded(false);
        plain.setPasswordProtected(true);
        plain.setPassword("pw");
        plain.setMasterPwd("master");
        path = createPdf(plain);
        try {
            new PdfReader(path);
            fail("opened without password");
        } catch (BadPasswordException expected) {
        }
        reader = new PdfReader(path, "pw".getBytes());
        assertEquals(3, reader.getNumberOfPages());
        assertFalse(text(reader, 1).contains("Scanned By"));
        reader.close();
    }

    @Test
    public void excelCellsAppearInPdf() throws Exception {
        File xlsx = new File(tmp.getRoot(), "sales.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            XSSFSheet sheet = wb.createSheet("Sales");
            XSSFRow head = sheet.createRow(0);
            head.createCell(0).setCellValue("Fruit");
            head.createCell(1).setCellValue("Qty");
            XSSFRow row = sheet.createRow(1);
            row.createCell(0).setCellValue("Apple");
            row.createCell(1).setCellValue(21);
            row.createCell(2).setCellFormula("B2*2");
            wb.createSheet("Other").createRow(0).createCell(0).setCellValue("Pear");
            wb.write(out);
        }
        String pdf = new File(tmp.getRoot(), "sales.pdf").getPath();
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] ok = new boolean[1];
        new ExcelToPDFAsync(xlsx.getPath(), pdf, new OnPDFCreatedInterface() {
            @Override
            public void onPDFCreationStarted() {
            }

            @Override
            public void onPDFCreated(boolean success, String path) {
                ok[0] = success;
                latch.countDown();
            }
        }, false, null).execute();
        await(latch);
        assertTrue(ok[0]);
        PdfReader reader = new PdfReader(pdf);
        assertEquals(2, reader.getNumberOfPages());
        String first = text(reader, 1);
        for (String s : new String[]{"Fruit", "Qty", "Apple", "21", "42"}) {
            assertTrue(s + " in " + first, first.contains(s));
        }
        assertTrue(text(reader, 2).contains("Pear"));
        reader.close();
    }

    @Test
    public void invertTurnsWhiteBlack() throws Exception {
        String src = makePdf("plain.pdf", null, null, "Text");
        String dest = new File(tmp.getRoot(), "plain_inverted.pdf").getPath();
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] ok = new boolean[1];
        new InvertPdf(src, dest, null, new OnPDFCreatedInterface() {
            @Override
            public void onPDFCreationStarted() {
            }

            @Override
            public void onPDFCreated(boolean success, String path) {
                ok[0] = success;
                latch.countDown();
            }
        }).execute();
        await(latch);
        assertTrue(ok[0]);
        assertEquals(0xFFFFFF, corner(src));
        assertEquals(0x000000, corner(dest));
    }

    private static int corner(String path) throws Exception {
        try (PDDocument doc = Loader.loadPDF(new File(path))) {
            BufferedImage image = new PDFRenderer(doc).renderImage(0);
            return image.getRGB(5, 5) & 0xFFFFFF;
        }
    }
}
