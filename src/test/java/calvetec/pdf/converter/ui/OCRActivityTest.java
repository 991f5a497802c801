package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import calvetec.pdf.converter.R;

/**
 * OCR of a picture of printed text, then on to the editor with the text.
 */
@RunWith(RobolectricTestRunner.class)
public class OCRActivityTest {

    private static Intent ocrIntent(String filePath) {
        return new Intent(RuntimeEnvironment.getApplication(), OCRActivity.class).putExtra("filePath", filePath);
    }

    @Test
    public void recognisesPrintedLineAndOpensEditorWithIt() throws Exception {
        BufferedImage image = new BufferedImage(1000, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 1000, 200);
        g.setColor(Color.BLACK);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 64));
        g.drawString("Invoice Total 42", 40, 120);
        g.dispose();
        File png = File.createTempFile("ocr_line", ".png");
        ImageIO.write(image, "png", png);

        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class, ocrIntent(png.getAbsolutePath())).setup().get();
        TextView result = activity.findViewById(R.id.tv_ocr_result);
        long deadline = System.currentTimeMillis() + 60_000;
        while (!result.getText().toString().contains("Total") && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("Invoice Total 42", result.getText().toString());

        activity.findViewById(R.id.rl_end).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EditTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Invoice Total 42", next.getStringExtra("result_text"));
        assertEquals(png.getName(), next.getStringExtra("fileName"));
    }

    @Test
    public void otherFileTypeIsRefused() throws Exception {
        File txt = File.createTempFile("notes", ".txt");
        OCRActivity activity = Robolectric.buildActivity(OCRActivity.class, ocrIntent(txt.getAbsolutePath())).setup().get();
        assertEquals(activity.getString(R.string.file_is_not_pdf), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
