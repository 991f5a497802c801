package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.BuildConfig;
import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.FiltersAdapter;
import calvetec.pdf.converter.adapters.SessionDocumentAdapter;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.analytics.FeatureEvents;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityDocumentEditBinding;
import calvetec.pdf.converter.interfaces.onTaskFinishListener;
import calvetec.pdf.converter.models.SessionDocument;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.json.JSONObject;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Edit screen of a scan session: a page strip, filters, brightness and contrast, rotate and flip,
 * delete and add pages, then on to DocumentSaveActivity. Each page keeps its unfiltered image in
 * fileWithoutFilters; every edit is computed from it and written to filePathProcessed.
 */
public class DocumentEditActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "DocumentEditActivity";
    private static final int FLIP = -1;
    // Per filter key: its preview file key and its tried-feature key ("none" has neither).
    private static final Map<String, String[]> FILTER_INFO = new HashMap<String, String[]>() {{
        put(Constants.REMOTE_FILTER_MAGIC, new String[]{Constants.TEMP_MAGIC_FILE, EventConstants.Features.FEATURE_AUTO_ENHANCE});
        put(Constants.REMOTE_FILTER_GRAY, new String[]{Constants.TEMP_GRAY_FILE, EventConstants.Features.FEATURE_GRAYSCALE});
        put(Constants.REMOTE_FILTER_BW1, new String[]{Constants.TEMP_ADAPTIVE_FILE, EventConstants.Features.FEATURE_ADAPTIVE});
        put(Constants.REMOTE_FILTER_BW2, new String[]{Constants.TEMP_TRIANGLE_FILE, EventConstants.Features.FEATURE_TRIANGLE});
        put(Constants.REMOTE_FILTER_BW3, new String[]{Constants.TEMP_OTSU_FILE, EventConstants.Features.FEATURE_OTSU});
    }};

    private ActivityDocumentEditBinding editBinding;
    private Session session;
    // One worker thread, so edits of a page run in the order they were made.
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private FiltersAdapter filtersAdapter;
    private final List<String> filterKeys = new ArrayList<>();
    private final Map<String, PageState> pageStates = new HashMap<>();

    // Shared with BrightnessSeekBarListener and ContrastSeekBarListener.
    double alpha = 1.0;
    int beta = 0;
    List<Integer> brightnessValues = new ArrayList<>();
    List<Double> contrastValues = new ArrayList<>();
    int currentPos = 0;
    ArrayList<SessionDocument> sessionDocList = new ArrayList<>();
    CustomLoading customLoading;
    SessionDocumentAdapter sessionDocumentAdapter;

    interface onConfigAppliedListener { void onConfigApplied(Bitmap bitmap); }

    // The settings of one page, kept by its processed path so they survive the parcel round trip.
    private static class PageState {
        String filter = Constants.REMOTE_FILTER_NONE;
        double alpha = 1.0;
        int beta = 0;
    }

    private final onTaskFinishListener pageSavedListener = new onTaskFinishListener() {
        @Override
        public void onTaskFinished(String outputPath) {
            customLoading.dismissDialog();
            sessionDocumentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onTaskFailed() {
            Toast.makeText(DocumentEditActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        editBinding = ActivityDocumentEditBinding.inflate(getLayoutInflater());
        setContentView(editBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        OpenCVLoader.initDebug();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        // Brightness offsets -100..100 and contrast factors 0.5..1.5, 101 steps each; the slider
        // position indexes these lists.
        for (int i = 0; i <= 100; i++) {
            brightnessValues.add(2 * i - 100);
            contrastValues.add(0.5 + i / 100.0);
        }
        editBinding.seekbarBrightness.setMax(brightnessValues.size() - 1);
        editBinding.seekbarBrightness.setProgress(brightnessValues.indexOf(0));
        editBinding.seekbarBrightness.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));
        editBinding.seekbarContrast.setMax(contrastValues.size() - 1);
        editBinding.seekbarContrast.setProgress(contrastValues.indexOf(1.0));
        editBinding.seekbarContrast.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));
        initFilters();
        editBinding.rvTotalDocs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sessionDocumentAdapter = new SessionDocumentAdapter(this, sessionDocList, false, false, this::selectPage);
        sessionDocumentAdapter.setShowSelectionStyle(true);
        editBinding.rvTotalDocs.setAdapter(sessionDocumentAdapter);
        for (View v : new View[]{editBinding.tvNext, editBinding.tvCancel, editBinding.btnRotateLeft,
                editBinding.btnRotateRight, editBinding.btnFlip, editBinding.icDeleteSlide, editBinding.icDrawOver,
                editBinding.rlAddMore, editBinding.icFilters, editBinding.icConfig, editBinding.icOrientation}) {
            v.setOnClickListener(this);
        }
        showTab(R.id.ic_filters);

        // A PDF (or an image path) becomes a new session of pages; otherwise the caller's pages
        // are edited.
        final Bundle extras = getIntent().getExtras();
        customLoading.startLoading();
        background(() -> {
            ArrayList<SessionDocument> docs = extras.getBoolean("isPdf", false)
                    ? importFile(extras.getString("filePath")) : extras.getParcelableArrayList("sessionFiles");
            preparePages(docs);
            return docs;
        }, docs -> {
            customLoading.dismissDialog();
            if (docs == null || docs.isEmpty()) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                setPages(docs, 0);
            }
        });
    }

    private interface Work<T> { T run() throws Exception; }

    private interface Done<T> { void on(T result); }

    // Runs work on the worker thread and hands its result (null if it threw) to done on the UI
    // thread.
    private <T> void background(Work<T> work, Done<T> done) {
        executor.execute(() -> {
            T result = null;
            try {
                result = work.run();
            } catch (Exception e) {
                Log.e(TAG, "background work failed", e);
            }
            final T finalResult = result;
            runOnUiThread(() -> done.on(finalResult));
        });
    }

    // Filters in the order of DEF_FILTER_ORDER, named from the release or debug map.
    private void initFilters() {
        Map<String, String> names = BuildConfig.DEBUG ? Constants.remote_keys_map_debug : Constants.remote_keys_map_release;
        List<String> filterNames = new ArrayList<>();
        try {
            JSONObject order = new JSONObject(Constants.DEF_FILTER_ORDER);
            String[] keys = new String[order.length()];
            for (Iterator<String> it = order.keys(); it.hasNext(); ) {
                String key = it.next();
                keys[order.getInt(key)] = key;
            }
            for (String key : keys) {
                filterKeys.add(key);
                filterNames.add(names.get(key));
            }
        } catch (Exception e) {
            Log.e(TAG, "bad filter order", e);
        }
        filtersAdapter = new FiltersAdapter(this, filterNames, filterKeys.indexOf(Constants.REMOTE_FILTER_NONE), pos -> {
            String key = filterKeys.get(pos);
            stateOf(sessionDocList.get(currentPos)).filter = key;
            FeatureEvents.getInstance().setFilterUsed(key);
            if (FILTER_INFO.containsKey(key))
                FeatureEvents.getInstance().setFeatureValue(FILTER_INFO.get(key)[1], true);
            reprocessPage();
        });
        editBinding.rvFilters.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        editBinding.rvFilters.setAdapter(filtersAdapter);
    }

    private PageState stateOf(SessionDocument doc) {
        PageState state = pageStates.get(doc.getFilePathProcessed());
        if (state == null) pageStates.put(doc.getFilePathProcessed(), state = new PageState());
        return state;
    }

    private void setPages(List<SessionDocument> docs, int position) {
        sessionDocList.clear();
        sessionDocList.addAll(docs);
        editBinding.tvNumSlides.setText(String.format(getResources().getString(R.string.num_slides), sessionDocList.size()));
        selectPage(Math.max(0, Math.min(position, sessionDocList.size() - 1)));
    }

    private void selectPage(int position) {
        currentPos = position;
        SessionDocument doc = sessionDocList.get(position);
        PageState state = stateOf(doc);
        alpha = state.alpha;
        beta = state.beta;
        editBinding.seekbarBrightness.setProgress(brightnessValues.indexOf(beta));
        editBinding.seekbarContrast.setProgress(contrastValues.indexOf(alpha));
        filtersAdapter.clearSelected(filterKeys.indexOf(state.filter));
        sessionDocumentAdapter.setSelectedIndex(position);
        sessionDocumentAdapter.redrawImages();
        Glide.with(this).load(new File(doc.getFilePathProcessed())).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(editBinding.image);
        makePreviews(doc);
    }

    // Applies the page's filter, then contrast alpha and brightness beta, to its unfiltered image
    // and hands the result to the listener on the UI thread.
    void applyConfig(double alpha, int beta, onConfigAppliedListener listener) {
        final SessionDocument doc = sessionDocList.get(currentPos);
        final PageState state = stateOf(doc);
        state.alpha = alpha;
        state.beta = beta;
        final String filter = state.filter;
        background(() -> toBitmap(processImage(readMat(doc.getFileWithoutFilters()), filter, alpha, beta)), bitmap -> {
            if (bitmap == null) {
                customLoading.dismissDialog();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            } else {
                listener.onConfigApplied(bitmap);
            }
        });
    }

    // Writes the bitmap to outPath, shows it if it is the page on screen, then tells the listener.
    void saveChangesAsync(Bitmap bitmap, String outPath, onTaskFinishListener listener) {
        background(() -> {
            writeBitmap(bitmap, outPath);
            return true;
        }, saved -> {
            if (saved != null) {
                if (currentPos < sessionDocList.size() && outPath.equals(sessionDocList.get(currentPos).getFilePathProcessed()))
                    editBinding.image.setImageBitmap(bitmap);
                listener.onTaskFinished(outPath);
            } else {
                customLoading.dismissDialog();
                listener.onTaskFailed();
            }
        });
    }

    private void reprocessPage() {
        final String outPath = sessionDocList.get(currentPos).getFilePathProcessed();
        customLoading.startLoading();
        applyConfig(alpha, beta, bitmap -> saveChangesAsync(bitmap, outPath, pageSavedListener));
    }

    // Turns (a Core.ROTATE_* code) or mirrors (FLIP) the page's unfiltered image, then reapplies
    // its settings.
    private void transformPage(int code) {
        final SessionDocument doc = sessionDocList.get(currentPos);
        customLoading.startLoading();
        background(() -> {
            Mat mat = readMat(doc.getFileWithoutFilters());
            if (code == FLIP)
                Core.flip(mat, mat, 1);
            else
                Core.rotate(mat, mat, code);
            writeBitmap(toBitmap(mat), doc.getFileWithoutFilters());
            return true;
        }, done -> {
            reprocessPage();
            makePreviews(doc);
        });
    }

    // Writes a small copy of the page through each filter to the TEMP_* files beside it.
    private void makePreviews(SessionDocument doc) {
        final String source = doc.getFileWithoutFilters();
        final String dir = new File(source).getParent();
        background(() -> {
            List<String> previews = new ArrayList<>();
            Mat base = readMat(source);
            Mat thumb = new Mat();
            double scale = 200.0 / Math.max(1, base.cols());
            Imgproc.resize(base, thumb, new Size(), scale, scale, Imgproc.INTER_AREA);
            for (String key : filterKeys) {
                String path = source;
                if (FILTER_INFO.containsKey(key)) {
                    path = dir + "/" + FILTER_INFO.get(key)[0] + Constants.DefaultValues.DEFAULT_FILE_FORMAT;
                    writeBitmap(toBitmap(processImage(thumb, key, 1.0, 0)), path);
                }
                previews.add(path);
            }
            return previews;
        }, previews -> {
            if (previews != null) filtersAdapter.setPreviewList(previews, -1);
        });
    }

    // Filter on an RGB image: magic sharpens and lifts contrast, gray is grayscale, bw_1 an adaptive
    // threshold, bw_2 a triangle threshold, bw_3 an Otsu threshold, none the image itself. Then
    // out = alpha * pixel + beta.
    static Mat processImage(Mat rgb, String filter, double alpha, int beta) {
        Mat out = new Mat();
        Mat gray = new Mat();
        if (!Constants.REMOTE_FILTER_MAGIC.equals(filter) && !Constants.REMOTE_FILTER_NONE.equals(filter))
            Imgproc.cvtColor(rgb, gray, Imgproc.COLOR_RGB2GRAY);
        switch (filter) {
            case Constants.REMOTE_FILTER_MAGIC:
                Mat blur = new Mat();
                Imgproc.GaussianBlur(rgb, blur, new Size(0, 0), 3);
                Core.addWeighted(rgb, 1.5, blur, -0.5, 0, out);
                out.convertTo(out, -1, 1.2, 10);
                break;
            case Constants.REMOTE_FILTER_GRAY:
                out = gray;
                break;
            case Constants.REMOTE_FILTER_BW1:
                Imgproc.adaptiveThreshold(gray, out, 255, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 15, 10);
                break;
            case Constants.REMOTE_FILTER_BW2:
                Imgproc.threshold(gray, out, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_TRIANGLE);
                break;
            case Constants.REMOTE_FILTER_BW3:
                Imgproc.threshold(gray, out, 0, 255, Imgproc.THRESH_BINARY | Imgproc.THRESH_OTSU);
                break;
            default:
                rgb.copyTo(out);
        }
        out.convertTo(out, -1, alpha, beta);
        return out;
    }

    private static Mat readMat(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        Mat mat = new Mat();
        org.opencv.android.Utils.bitmapToMat(bitmap, mat);
        Imgproc.cvtColor(mat, mat, Imgproc.COLOR_RGBA2RGB);
        return mat;
    }

    private static Bitmap toBitmap(Mat mat) {
        Mat rgba = new Mat();
        Imgproc.cvtColor(mat, rgba, mat.channels() == 1 ? Imgproc.COLOR_GRAY2RGBA : Imgproc.COLOR_RGB2RGBA);
        Bitmap bitmap = Bitmap.createBitmap(rgba.cols(), rgba.rows(), Bitmap.Config.ARGB_8888);
        org.opencv.android.Utils.matToBitmap(rgba, bitmap);
        return bitmap;
    }

    private static void writeBitmap(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
        }
    }

    /**
     * Gives each page lacking them an unfiltered copy (<name>_proc_orig.jpg) and a processed copy
     * (<name>_proc.jpg) in its session's proc folder, as the camera tab's gallery import does.
     */
    private void preparePages(List<SessionDocument> docs) throws IOException {
        for (SessionDocument doc : docs) {
            if (doc.getFileName() == null) doc.setFileName(String.valueOf(System.currentTimeMillis()));
            String sessionName = doc.getSession() != null ? doc.getSession() : session.getCurrentSession();
            File procDir = new File(Utils.getCachePath(this) + "/" + sessionName + "/" + Constants.DefaultValues.DEFAULT_PROC_FOLDER_NAME);
            procDir.mkdirs();
            String base = procDir + "/" + doc.getFileName() + "_" + Constants.DefaultValues.DEFAULT_PROC_FILE_SUFFIX;
            if (doc.getFileWithoutFilters() == null || !new File(doc.getFileWithoutFilters()).exists()) {
                doc.setFileWithoutFilters(base + "_orig" + Constants.DefaultValues.DEFAULT_FILE_FORMAT);
                Utils.copyFile(doc.getFilePathCropped() != null ? doc.getFilePathCropped() : doc.getFilePath(), doc.getFileWithoutFilters());
            }
            if (doc.getFilePathProcessed() == null || !new File(doc.getFilePathProcessed()).exists()) {
                doc.setFilePathProcessed(base + Constants.DefaultValues.DEFAULT_FILE_FORMAT);
                Utils.copyFile(doc.getFileWithoutFilters(), doc.getFilePathProcessed());
            }
        }
    }

    // Starts a new session holding the PDF's pages rendered as JPEGs (or a copy of the image).
    private ArrayList<SessionDocument> importFile(String path) throws IOException {
        String sessionName = String.valueOf(System.currentTimeMillis());
        File dir = new File(Utils.getCachePath(this) + "/" + sessionName);
        dir.mkdirs();
        session.setCurrentSession(sessionName);
        ArrayList<SessionDocument> docs = new ArrayList<>();
        if (path.toLowerCase().endsWith(".pdf")) {
            PdfiumCore pdfiumCore = new PdfiumCore(this);
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY)) {
                PdfDocument pdfDocument = pdfiumCore.newDocument(fd, null);
                try {
                    int pages = pdfiumCore.getPageCount(pdfDocument);
                    for (int i = 0; i < pages; i++) {
                        pdfiumCore.openPage(pdfDocument, i);
                        int width = pdfiumCore.getPageWidth(pdfDocument, i);
                        int height = pdfiumCore.getPageHeight(pdfDocument, i);
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0, width, height);
                        docs.add(newPage(dir, sessionName, sessionName + "_" + i, bitmap));
                        bitmap.recycle();
                    }
                } finally {
                    pdfiumCore.closeDocument(pdfDocument);
                }
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) throw new IOException("cannot decode " + path);
            docs.add(newPage(dir, sessionName, sessionName, bitmap));
        }
        return docs;
    }

    private SessionDocument newPage(File dir, String sessionName, String name, Bitmap bitmap) throws IOException {
        String path = dir + "/" + name + Constants.DefaultValues.DEFAULT_FILE_FORMAT;
        writeBitmap(bitmap, path);
        SessionDocument doc = new SessionDocument();
        doc.setSession(sessionName);
        doc.setFileName(name);
        doc.setFilePath(path);
        doc.setFilePathCropped(path);
        // The whole page is the crop, as for images imported from the gallery.
        doc.setTopLeftX(0);
        doc.setTopLeftY(0);
        doc.setTopRightX(bitmap.getWidth());
        doc.setTopRightY(0);
        doc.setBottomLeftX(0);
        doc.setBottomLeftY(bitmap.getHeight());
        doc.setBottomRightX(bitmap.getWidth());
        doc.setBottomRightY(bitmap.getHeight());
        doc.setIsModified(0);
        return doc;
    }

    private void showTab(int id) {
        editBinding.rlFiltersOverlay.setVisibility(id == R.id.ic_filters ? View.VISIBLE : View.GONE);
        editBinding.dotFilters.setVisibility(id == R.id.ic_filters ? View.VISIBLE : View.INVISIBLE);
        editBinding.rlConfigOverlay.setVisibility(id == R.id.ic_config ? View.VISIBLE : View.GONE);
        editBinding.dotConfig.setVisibility(id == R.id.ic_config ? View.VISIBLE : View.INVISIBLE);
        editBinding.cvOrientationOverlay.setVisibility(id == R.id.ic_orientation ? View.VISIBLE : View.GONE);
        editBinding.dotOrientation.setVisibility(id == R.id.ic_orientation ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ic_filters || id == R.id.ic_config || id == R.id.ic_orientation) {
            showTab(id);
        } else if (sessionDocList.isEmpty()) {
            // Pages are still loading.
            if (id == R.id.tv_cancel)
                finish();
        } else if (id == R.id.btn_rotate_left || id == R.id.btn_rotate_right) {
            FeatureEvents.getInstance().setFeatureValue(EventConstants.Features.FEATURE_ROTATE, true);
            transformPage(id == R.id.btn_rotate_left ? Core.ROTATE_90_COUNTERCLOCKWISE : Core.ROTATE_90_CLOCKWISE);
        } else if (id == R.id.btn_flip) {
            FeatureEvents.getInstance().setFeatureValue(EventConstants.Features.FEATURE_FLIP, true);
            transformPage(FLIP);
        } else if (id == R.id.ic_delete_slide) {
            sessionDocList.remove(currentPos);
            if (sessionDocList.isEmpty()) {
                finish();
            } else {
                setPages(new ArrayList<>(sessionDocList), currentPos);
            }
        } else if (id == R.id.ic_draw_over) {
            Toast.makeText(this, getResources().getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
        } else if (id == R.id.rl_add_more) {
            // The prepare screen adds pages and returns the whole list under "sessionFiles".
            Intent intent = new Intent(this, DocumentPrepareActivity.class);
            intent.putParcelableArrayListExtra("sessionFiles", sessionDocList);
            startActivityForResult(intent, Constants.REQ_EDIT);
        } else if (id == R.id.tv_next) {
            Intent intent = new Intent(this, DocumentSaveActivity.class);
            intent.putParcelableArrayListExtra("sessionFiles", sessionDocList);
            startActivityForResult(intent, Constants.REQ_EDIT);
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }

    // The save screen (maybe reordered) and the prepare screen (with added pages) both send the
    // pages back under "sessionFiles"; a cancelled prepare screen sends none.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQ_EDIT && data != null) {
            ArrayList<SessionDocument> docs = data.getParcelableArrayListExtra("sessionFiles");
            if (docs == null || docs.isEmpty()) return;
            customLoading.startLoading();
            background(() -> {
                preparePages(docs);
                return docs;
            }, prepared -> {
                customLoading.dismissDialog();
                if (prepared == null) {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                setPages(docs, currentPos);
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        executor.shutdown();
        customLoading.dismissDialog();
    }
}
