/*
 * Draws a watermark on each PDF page as iText finishes it. Each page can get an image drawn at the
 * watermark's opacity and, unless the session marks the user as a subscriber, a text phrase near
 * the bottom. setWatermark must run before the writer fires page events, because it supplies both
 * the Watermark that onEndPage reads and the prebuilt phrase.
 */
package calvetec.pdf.converter.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import calvetec.pdf.converter.application.MyApplication;
import calvetec.pdf.converter.models.Watermark;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfGState;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.IOException;

class WatermarkPageEvent extends PdfPageEventHelper {

    private Watermark mWatermark;
    /**
     * Built once in setWatermark from the watermark's text and font settings, then reused on every
     * page.
     */
    private Phrase mPhrase;

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        if (mWatermark.isImage()) {
            String mImagePath = mWatermark.getImagePath();
            // Decoded only to read its pixel size, which becomes the drawn size in PDF units.
            Bitmap bitmap = BitmapFactory.decodeFile(mImagePath);
            float imageWidth = bitmap.getWidth();
            float imageHeight = bitmap.getHeight();
            PdfGState gs = new PdfGState();
            gs.setFillOpacity(mWatermark.getOpacity());

            Rectangle pageSize = writer.getPageSize();
            try {
                // The graphics state is set without a saveState, so its opacity also applies to
                // later drawing on this page, including the text below.
                cb.setGState(gs);
                Image image = Image.getInstance(mWatermark.getImagePath());
                // The matrix scales the image to its pixel width and height. positionY counts down
                // from the page top: top 842, positionY 100 and height 200 put the lower edge at
                // 542.
                cb.addImage(image, imageWidth, 0, 0, imageHeight, mWatermark.getPositionX(), pageSize.getTop() - mWatermark.getPositionY() - imageHeight);
            } catch (DocumentException | IOException e) {
                e.printStackTrace();
            }
        }
        Session mSession = new Session(MyApplication.getInstance());
        if (!mSession.getIsSubscriber()) {
            // x is the page's horizontal centre and y is 20 units above the bottom edge. With
            // ALIGN_LEFT the text starts at the centre instead of being centred on it, and it is
            // rotated by the watermark angle around that point.
            float cx = (document.getPageSize().getLeft() + document.getPageSize().getRight()) / 2;
            float cy = document.getPageSize().getBottom() + 20;
            ColumnText.showTextAligned(cb, Element.ALIGN_LEFT, mPhrase, cx, cy, mWatermark.getRotationAngle());
        }
    }

    public Watermark getWatermark() {
        return mWatermark;
    }

    public void setWatermark(Watermark mWatermark) {
        this.mWatermark = mWatermark;
        Chunk watermarkedChunk = new Chunk(mWatermark.getWatermarkText(), new Font(mWatermark.getFontFamily(), mWatermark.getTextSize(), mWatermark.getFontStyle(), mWatermark.getTextColor()));
        String appUrl = "https://play.google.com/store/apps/details?id=com.fennera.scanner.camscanner.documentscanner";
        // The anchor makes the watermark text a clickable link in the PDF.
        watermarkedChunk.setAnchor(appUrl);
        mPhrase = new Phrase(watermarkedChunk);
    }
}
