/*
 * Background task that writes a colour-inverted copy of a PDF. onPreExecute notifies the listener
 * and clears the success flag, doInBackground checks that the source opens for reading, then
 * createPDF stamps every page and on success points srcPath at the output. onPostExecute reports
 * the flag and destPath to the listener. Any failure leaves the flag false and deletes partial
 * output.
 */
package calvetec.pdf.converter.utils;

import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class InvertPdf extends AsyncTask<Void, Void, Void> {
    private final OnPDFCreatedInterface mOnPDFCreatedInterface;
    private Boolean mIsNewPDFCreated;
    private String srcPath, destPath, password;

    public InvertPdf(String srcFile, String destFile, String password, OnPDFCreatedInterface onPDFCreator) {
        srcPath = srcFile;
        destPath = destFile;
        this.password = password;
        mOnPDFCreatedInterface = onPDFCreator;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mOnPDFCreatedInterface.onPDFCreationStarted();
        mIsNewPDFCreated = false;

    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // The descriptor is opened and closed at once only to check that the source is
            // readable; a missing or unreadable file throws and is caught below.
            ParcelFileDescriptor mFileDescriptor = srcPath != null ? ParcelFileDescriptor.open(new File(srcPath), ParcelFileDescriptor.MODE_READ_ONLY) : null;

            if (mFileDescriptor != null) {
                mFileDescriptor.close();
                if (createPDF(srcPath, destPath)) {
                    srcPath = destPath;
                    mIsNewPDFCreated = true;
                }
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            mIsNewPDFCreated = false;
        }

        return null;
    }

    private boolean createPDF(String srcPath, String destPath) {
        PdfReader reader = null;
        OutputStream pdfDocument = null;
        PdfStamper stamper = null;
        boolean created = false;
        try {
            if(password != null)
                reader = new PdfReader(srcPath, password.getBytes());
            else
                reader = new PdfReader(srcPath);
            pdfDocument = new FileOutputStream(destPath);
            // On a BadPasswordException the reader is reopened with a fixed built-in password and
            // the stamper is tried once more; a second failure reaches the outer catch.
            try {
                // create a stamper to create the manipulated PDF
                stamper = new PdfStamper(reader, pdfDocument);
            }
            catch(BadPasswordException e) {
                reader.close();
                reader = new PdfReader(srcPath,"Scanner Go".getBytes());
                stamper = new PdfStamper(reader, pdfDocument);
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // The stamper must be closed before the stream, because closing the stamper writes the
            // finished document into it.
            invert(stamper);
            stamper.close();
            pdfDocument.close();
            created = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs only on failure: it releases whatever was opened and deletes the partial output
            // file.
            if (!created) {
                if (stamper != null) {
                    try { stamper.close(); } catch (Exception ignored) { }
                }
                if (pdfDocument != null) {
                    try { pdfDocument.close(); } catch (IOException ignored) { }
                    new File(destPath).delete();
                }
                if (reader != null)
                    reader.close();
            }
        }

    }

    private void invert(PdfStamper stamper) {
        int n = stamper.getReader().getNumberOfPages();
        // Pages are numbered from 1 to n; each page is changed on its own, so visiting them in
        // reverse gives the same result.
        for (int i = n; i > 0; i--) {
            invertPage(stamper, i);
        }
    }

    /**
     * Difference blending white over the page turns each colour value c into 1 - c, so black 0
     * becomes white 1 and grey 0.3 becomes 0.7. The white rectangle drawn under the content gives
     * transparent areas a white base, which the overlay then renders black.
     */
    private void invertPage(PdfStamper stamper, int i) {
        Rectangle rect = stamper.getReader().getPageSize(i);
        PdfContentByte cb = stamper.getOverContent(i);
        PdfGState gs = new PdfGState();
        gs.setBlendMode(PdfGState.BM_DIFFERENCE);
        cb.setGState(gs);
        cb.setColorFill(new GrayColor(1f));
        cb.rectangle(rect.getLeft(), rect.getBottom(), rect.getWidth(), rect.getHeight());
        cb.fill();
        cb = stamper.getUnderContent(i);
        cb.setColorFill(new GrayColor(1f));
        cb.rectangle(rect.getLeft(), rect.getBottom(), rect.getWidth(), rect.getHeight());
        cb.fill();
    }


    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // Reports false with destPath when creation failed, so the listener must check the flag
        // before using the path.
        mOnPDFCreatedInterface.onPDFCreated(mIsNewPDFCreated, destPath);
    }
}
