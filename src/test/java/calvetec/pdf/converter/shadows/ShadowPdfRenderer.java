package calvetec.pdf.converter.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;

/**
 * The device's android.graphics.pdf.PdfRenderer under Robolectric, whose own one needs pdfium natives
 * that the JVM lacks: opens, measures (in points) and renders pages through the Pdfium replacement
 * (Apache PDFBox). A protected file throws SecurityException, as the framework does.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;
    private PdfiumCore core;
    private PdfDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        core = new PdfiumCore(RuntimeEnvironment.getApplication());
        try {
            document = core.newDocument(input, null);
        } catch (PdfPasswordException e) {
            throw new SecurityException("password required or incorrect password");
        }
    }

    @Implementation
    protected int getPageCount() {
        return core.getPageCount(document);
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        core.closeDocument(document);
    }

    /** A page of the document: its size in points, drawn to fill the bitmap or the given clip. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private ShadowPdfRenderer renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return renderer.core.getPageWidthPoint(renderer.document, index);
        }

        @Implementation
        protected int getHeight() {
            return renderer.core.getPageHeightPoint(renderer.document, index);
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (transform != null && !transform.isIdentity()) {
                throw new UnsupportedOperationException("only the page scaled to the clip is drawn");
            }
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            renderer.core.renderPageBitmap(renderer.document, destination, index, clip.left, clip.top,
                    clip.width(), clip.height());
        }

        @Implementation
        protected void close() {
        }
    }
}
