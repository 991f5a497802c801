package calvetec.pdf.converter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.TestUtil;
import calvetec.pdf.converter.models.BarcodeResult;
import calvetec.pdf.converter.utils.Session;

/**
 * The camera tab in QR mode reads the code the camera sees and opens the result screen, which shows it
 * and offers what fits its kind (text, web address, contact).
 */
@RunWith(RobolectricTestRunner.class)
public class QrTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        new Session(app).setSkippedLogin(true);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.frame");
    }

    private void tapMode(int position) {
        RecyclerView modes = home.findViewById(R.id.rv_doc_types);
        modes.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        modes.layout(0, 0, 2000, modes.getMeasuredHeight());
        modes.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Shows the camera a QR code of the text, switches the tab to QR mode and returns the result screen. */
    private QRCodeResultActivity scan(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 600, 600,
                Collections.singletonMap(EncodeHintType.MARGIN, 4));
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 600; y++) {
            for (int x = 0; x < 600; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File png = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", png);
        System.setProperty("camera.frame", png.getAbsolutePath());
        tapMode(0);
        tapMode(3); // "QR Code"
        TestUtil.waitUntil("the result screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(QRCodeResultActivity.class.getName(), intent.getComponent().getClassName());
        // Parcelled, as it reaches the screen on a device.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        intent.setExtrasClassLoader(BarcodeResult.class.getClassLoader());
        parcel.recycle();
        // The frame the code was read from, shown on the result screen.
        assertTrue(new File(intent.getStringExtra("qr_code")).isFile());
        return Robolectric.buildActivity(QRCodeResultActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void qrCodeOnTheCameraOpensTheResultWithItsText() throws Exception {
        QRCodeResultActivity result = scan("Gate code 4711");
        assertEquals("Gate code 4711", text(result, R.id.tv_result));
        assertEquals("Text", text(result, R.id.tv_code_type));
        assertEquals(View.GONE, result.findViewById(R.id.rl_open_btn).getVisibility());
        result.findViewById(R.id.ic_copy).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("Gate code 4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void webAddressOpensInTheWebViewAndContactGoesToTheContactEditor() throws Exception {
        QRCodeResultActivity url = scan("https://example.com/menu");
        assertEquals("https://example.com/menu", text(url, R.id.tv_result));
        assertEquals(app.getString(R.string.open_in_web), text(url, R.id.tv_btn_text));
        url.findViewById(R.id.rl_open_btn).performClick();
        Intent web = shadowOf(url).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/menu", web.getStringExtra("url"));

        QRCodeResultActivity contact = scan("MECARD:N:Roe,Jane;TEL:5550100;EMAIL:jane@example.com;;");
        assertEquals(View.VISIBLE, contact.findViewById(R.id.rl_layout_contact).getVisibility());
        assertEquals("Jane Roe", text(contact, R.id.tv_contact_name));
        assertEquals("jane@example.com", text(contact, R.id.tv_contact_email));
        assertEquals("5550100", text(contact, R.id.tv_contact_phone));
        contact.findViewById(R.id.rl_open_btn).performClick();
        Intent insert = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Jane Roe", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("5550100", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("jane@example.com", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
