// Replacement for android-pdf-viewer com.github.barteksc.pdfviewer.PDFView (pdfium natives are Android
// only): opens the file through com.shockwave.pdfium.PdfiumCore (Apache PDFBox), renders the pages at
// 72 dpi off the main thread and shows them as ImageViews in a vertical ScrollView (a
// HorizontalScrollView with swipeHorizontal); it reports the page shown and the first render.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();
    private static final float RENDER_DPI = 72f;
    private static final ExecutorService RENDERER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pdfview-render");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int loadGeneration;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(Configurator config) {
        removeAllViews();
        int generation = ++loadGeneration;
        PdfiumCore pdfiumCore = new PdfiumCore(getContext());
        RENDERER.execute(() -> {
            List<Bitmap> rendered = new ArrayList<>();
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                PdfDocument doc = pdfiumCore.newDocument(fd, config.password);
                try {
                    int count = pdfiumCore.getPageCount(doc);
                    int[] pages = config.pages;
                    if (pages == null) {
                        pages = new int[count];
                        for (int i = 0; i < count; i++) {
                            pages[i] = i;
                        }
                    }
                    for (int index : pages) {
                        pdfiumCore.openPage(doc, index);
                        int width = Math.max(1, Math.round(pdfiumCore.getPageWidthPoint(doc, index) * RENDER_DPI / 72f));
                        int height = Math.max(1, Math.round(pdfiumCore.getPageHeightPoint(doc, index) * RENDER_DPI / 72f));
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        pdfiumCore.renderPageBitmap(doc, bitmap, index, 0, 0, width, height);
                        rendered.add(bitmap);
                    }
                } finally {
                    pdfiumCore.closeDocument(doc);
                }
            } catch (Throwable t) {
                mainHandler.post(() -> Log.e(TAG, "load pdf error", t));
                return;
            }
            mainHandler.post(() -> {
                if (generation == loadGeneration) {
                    show(config, rendered);
                }
            });
        });
    }

    private void show(Configurator config, List<Bitmap> rendered) {
        boolean horizontal = config.swipeHorizontal;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        LinearLayout pagesLayout = new LinearLayout(getContext());
        pagesLayout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        for (Bitmap bitmap : rendered) {
            ImageView pageView = new ImageView(getContext());
            pageView.setImageBitmap(bitmap);
            pageView.setAdjustViewBounds(true);
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = horizontal
                    ? new LinearLayout.LayoutParams(getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pagesLayout.addView(pageView, params);
        }
        scroller.addView(pagesLayout);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int pageCount = rendered.size();
        currentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        scroller.setOnScrollChangeListener((View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) -> {
            int position = horizontal ? scrollX + v.getWidth() / 2 : scrollY + v.getHeight() / 2;
            for (int i = 0; i < pagesLayout.getChildCount(); i++) {
                View page = pagesLayout.getChildAt(i);
                int start = horizontal ? page.getLeft() : page.getTop();
                int end = horizontal ? page.getRight() : page.getBottom();
                if (position >= start && position < end) {
                    if (i != currentPage) {
                        currentPage = i;
                        if (config.onPageChangeListener != null) {
                            config.onPageChangeListener.onPageChanged(i, pageCount);
                        }
                    }
                    break;
                }
            }
        });
        if (currentPage > 0) {
            scroller.post(() -> {
                View page = pagesLayout.getChildAt(currentPage);
                scroller.scrollTo(horizontal ? page.getLeft() : 0, horizontal ? 0 : page.getTop());
            });
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
        if (config.onRenderListener != null) {
            config.onRenderListener.onInitiallyRendered(pageCount);
        }
    }

    public class Configurator {
        private final File file;
        private int[] pages;
        private boolean swipeHorizontal;
        private int defaultPage;
        private String password;
        private OnPageChangeListener onPageChangeListener;
        private OnRenderListener onRenderListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator pages(int... pageNumbers) {
            this.pages = pageNumbers;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
