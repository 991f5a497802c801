package calvetec.pdf.converter.utils;

import android.os.AsyncTask;

import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;
import calvetec.pdf.converter.models.ImageToPDFOptions;
import calvetec.pdf.converter.models.Watermark;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Builds storageDir/outFileName.pdf with one page per image, in list order. Each image is scaled
 * into the page inside the margins (keeping its aspect ratio for IMAGE_SCALE_TYPE_ASPECT_RATIO,
 * stretched otherwise) and centred. The callbacks run on the UI thread.
 */
public class CreatePdf extends AsyncTask<String, String, String> {

    private final OnPDFCreatedInterface mOnPDFCreatedInterface;
    private final ArrayList<String> mImagesUri;
    private final String mPageSize;
    private final String mImageScaleType;
    private final boolean mPasswordProtected;
    private final String mPassword;
    private final String mMasterPwd;
    private final Watermark mWatermark;
    private final boolean mWatermarkAdded;
    private final int mPageColor;
    private final String mPath;
    private boolean mSuccess;

    public CreatePdf(ImageToPDFOptions mImageToPDFOptions, String parentPath, OnPDFCreatedInterface onPDFCreated) {
        this.mImagesUri = mImageToPDFOptions.getImagesUri();
        this.mPageSize = mImageToPDFOptions.getPageSize() != null ? mImageToPDFOptions.getPageSize() : Constants.DEFAULT_PAGE_SIZE;
        this.mImageScaleType = mImageToPDFOptions.getImageScaleType();
        this.mPasswordProtected = mImageToPDFOptions.isPasswordProtected();
        this.mPassword = mImageToPDFOptions.getPassword();
        this.mMasterPwd = mImageToPDFOptions.getMasterPwd();
        this.mWatermark = mImageToPDFOptions.getWatermark();
        this.mWatermarkAdded = mImageToPDFOptions.isWatermarkAdded();
        this.mPageColor = mImageToPDFOptions.getPageColor();
        this.mPath = parentPath + "/" + mImageToPDFOptions.getOutFileName() + Constants.pdfExtension;
        this.mOnPDFCreatedInterface = onPDFCreated;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mSuccess = true;
        mOnPDFCreatedInterface.onPDFCreationStarted();
    }

    @Override
    protected String doInBackground(String... strings) {
        Rectangle pageSize = new Rectangle(PageSize.getRectangle(mPageSize));
        pageSize.setBackgroundColor(new BaseColor(mPageColor));
        Document document = new Document(pageSize);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(mPath);
            PdfWriter writer = PdfWriter.getInstance(document, outputStream);
            if (mPasswordProtected) {
                // The user's password opens the file; the master password is the owner password.
                writer.setEncryption(mPassword.getBytes(), mMasterPwd != null ? mMasterPwd.getBytes() : null,
                        PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, PdfWriter.ENCRYPTION_AES_128);
            }
            // The page event draws the image watermark when one is set, and the text watermark
            // for non-subscribers.
            if (mWatermark != null && (mWatermarkAdded || mWatermark.isImage())) {
                WatermarkPageEvent watermarkPageEvent = new WatermarkPageEvent();
                watermarkPageEvent.setWatermark(mWatermark);
                writer.setPageEvent(watermarkPageEvent);
            }
            document.open();
            float boxWidth = pageSize.getWidth() - document.leftMargin() - document.rightMargin();
            float boxHeight = pageSize.getHeight() - document.topMargin() - document.bottomMargin();
            for (String imagePath : mImagesUri) {
                Image image = Image.getInstance(imagePath);
                if (Constants.IMAGE_SCALE_TYPE_ASPECT_RATIO.equals(mImageScaleType)) {
                    image.scaleToFit(boxWidth, boxHeight);
                } else {
                    image.scaleAbsolute(boxWidth, boxHeight);
                }
                image.setAbsolutePosition((pageSize.getWidth() - image.getScaledWidth()) / 2,
                        (pageSize.getHeight() - image.getScaledHeight()) / 2);
                document.newPage();
                document.add(image);
            }
            document.close();
        } catch (Exception e) {
            e.printStackTrace();
            mSuccess = false;
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
                new File(mPath).delete();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        mOnPDFCreatedInterface.onPDFCreated(mSuccess, mPath);
    }
}
