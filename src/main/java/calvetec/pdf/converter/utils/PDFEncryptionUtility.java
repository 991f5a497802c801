package calvetec.pdf.converter.utils;

import android.content.Context;

import calvetec.pdf.converter.interfaces.onTaskFinishListener;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Locks a PDF with a user password; the master password (Constants.appName) is the owner
 * password. The encrypted copy is written beside the file as "<name>_encrypted.pdf" and then
 * replaces the original (as AddWatermarkActivity does with its stamped copy); if the original
 * cannot be replaced the copy stays under its own name. A file that is already protected cannot
 * be opened here, so it fails.
 */
public class PDFEncryptionUtility {

    private final Context mContext;

    public PDFEncryptionUtility(Context context) {
        this.mContext = context;
    }

    /**
     * Runs on the caller's thread and reports the final path, or failure, through the listener.
     */
    public void setPassword(String pdfPath, String password, onTaskFinishListener listener) {
        String encryptedPath = pdfPath.substring(0, pdfPath.lastIndexOf(".")) + "_encrypted.pdf";
        PdfReader reader = null;
        FileOutputStream out = null;
        try {
            reader = new PdfReader(pdfPath);
            out = new FileOutputStream(encryptedPath);
            PdfStamper stamper = new PdfStamper(reader, out);
            String masterPassword = new Session(mContext).getMasterPassword();
            stamper.setEncryption(password.getBytes(), masterPassword != null ? masterPassword.getBytes() : null,
                    PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            stamper.close();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            new File(encryptedPath).delete();
            listener.onTaskFailed();
            return;
        }
        String resultPath = encryptedPath;
        File oldFile = new File(pdfPath);
        if (oldFile.delete() && new File(encryptedPath).renameTo(oldFile)) {
            resultPath = pdfPath;
        }
        listener.onTaskFinished(resultPath);
    }
}
