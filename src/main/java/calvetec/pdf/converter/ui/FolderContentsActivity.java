/*
 * Shows the PDF files of one folder, given by the "filePath" intent extra, as a list or a
 * three-column grid chosen by the Session setting. fetchDirectory starts each load by giving a
 * fresh files list to a new FilesHistoryAdapter and running FetchDirectory. That task scans the
 * folder on a background thread, renders each PDF's first page for a page count and a cached JPEG
 * thumbnail, and hands the results back on the main thread. The adapter can ask for a reload,
 * which repeats fetchDirectory, or open a PDF in PDFViewerActivity. The layout switch flips the
 * stored setting and rebuilds the adapter over the same files list.
 */
package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.FilesHistoryAdapter;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.databinding.ActivityFolderContentsBinding;
import calvetec.pdf.converter.interfaces.OnFileDirectoryReloadListener;
import calvetec.pdf.converter.models.FileHistoryModel;
import calvetec.pdf.converter.models.FileModel;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class FolderContentsActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "FolderContentsActivity";
    private ActivityFolderContentsBinding folderContentsBinding;
    private Session session;
    /**
     * Replaced by a new list on every fetchDirectory; a pending FetchDirectory compares its
     * captured list against this field to tell whether it is still current.
     */
    private ArrayList<FileHistoryModel> files;
    /**
     * Queried from the background task to look up each file's favourite state.
     */
    private AppDatabase mDb;
    private FilesHistoryAdapter adapter;
    /**
     * Folder being shown, read once from the launching intent.
     */
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        folderContentsBinding = ActivityFolderContentsBinding.inflate(getLayoutInflater());
        setContentView(folderContentsBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        folderContentsBinding.btnSwitch.setOnClickListener(this);
        folderContentsBinding.btnBack.setOnClickListener(this);

        // A missing path closes the screen and returns before session and mDb are set, so nothing
        // else runs. The intent must carry extras, or getExtras() returns null.
        filePath = getIntent().getExtras().getString("filePath");
        if (filePath == null) {
            Toast.makeText(this, "Invalid file", Toast.LENGTH_SHORT).show();
            exitScreen();
            return;
        }
        String fileName = getIntent().getExtras().getString("fileName");
        folderContentsBinding.tvTitle.setText(fileName);

        session = new Session(this);
        mDb = AppDatabase.getInstance(this);

        fetchDirectory();
    }

    private void changeTheme() {
        if (ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {
            folderContentsBinding.btnBack.setColorFilter(ContextCompat.getColor(this, R.color.btn_green_dark), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Must run after session and mDb are set. A new list is created rather than the old one
     * cleared, so an older FetchDirectory still running drops its results in onPostExecute instead
     * of adding them to this load.
     */
    private void fetchDirectory() {
        files = new ArrayList<>();
        if (session.showFilesInGrid()) {
            GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
            folderContentsBinding.rvFiles.setLayoutManager(gridLayout);
        } else {
            LinearLayoutManager fileLayout = new LinearLayoutManager(this);
            folderContentsBinding.rvFiles.setLayoutManager(fileLayout);
        }


        // onReload restarts the whole load; openPdfViewer launches the viewer with the same two
        // extras this screen reads.
        adapter = new FilesHistoryAdapter(this, this, getSupportFragmentManager(), files, new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                fetchDirectory();
            }

            @Override
            public void openPdfViewer(String filePath, String fileName) {
                Intent fileViewer = new Intent(FolderContentsActivity.this, PDFViewerActivity.class);
                fileViewer.putExtra("filePath", filePath);
                fileViewer.putExtra("fileName", fileName);
                startActivityForResult(fileViewer, Constants.REQ_OPEN_PDF);
            }
        });


        // The progress view stays visible until onPostExecute, while the adapter is attached at
        // once with the still-empty list.
        folderContentsBinding.rlProgress.setVisibility(View.VISIBLE);
        // The folder path goes in through the constructor; no arguments are passed to execute.
        new FetchDirectory(filePath).execute();
        if (session.showFilesInGrid()) {
            adapter.showGrid(true);
        } else {
            adapter.showGrid(false);
        }
        folderContentsBinding.rvFiles.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Async Class to load the PDF files of the folder with their thumbnails
     **/
    class FetchDirectory extends AsyncTask<String, Void, Void> {
        final String root_path;
        /**
         * Field initialisers run when the task is constructed on the main thread, so this captures
         * the files list current at that moment.
         */
        final ArrayList<FileHistoryModel> target = files;
        /**
         * Background results collect here and reach files only in onPostExecute, so the adapter's
         * list is changed only on the main thread.
         */
        final ArrayList<FileHistoryModel> loaded = new ArrayList<>();

        public FetchDirectory(String root_path) {
            this.root_path = root_path;
        }

        @Override
        protected Void doInBackground(String... sUrl) {
            File root = new File(root_path);
            if (root.exists()) {
                File[] list = root.listFiles();
                if (files != null && list != null) {
                    for (File f : list) {
                        if (!f.isDirectory()) {
                            String path = f.getAbsolutePath();
                            int lastIndex = path.lastIndexOf(".");
                            if (lastIndex != -1) {
                                // Takes everything from the last dot and keeps names whose
                                // extension contains "pdf" in any case. For example, report.pdf and
                                // report.PDF are kept. Files without a dot are skipped.
                                String extension = path.substring(lastIndex);
                                if (extension.toLowerCase(Locale.ROOT).contains("pdf")) {
                                    FileModel model = new FileModel();
                                    model.setFileName(f.getName());
                                    model.setFilePath(f.getAbsolutePath());
                                    // lastModified serves as both the id and the creation time.
                                    model.setId(f.lastModified());
                                    model.setCreatedAt(f.lastModified());
                                    // Favourite state is looked up by file name alone, without the
                                    // folder path.
                                    if (mDb.favoritesDao().getEntry(f.getName()) > 0) {
                                        model.setIsFavorite(1);
                                    } else {
                                        model.setIsFavorite(0);
                                    }
                                    // The base name before the last dot names the cached JPEG,
                                    // e.g. report.pdf maps to report.jpg in the image cache
                                    // folder.
                                    String fileNameWithoutExtension = "";
                                    if (model.getFileName().lastIndexOf(".") != -1) {
                                        fileNameWithoutExtension = model.getFileName().substring(0, model.getFileName().lastIndexOf("."));
                                    }
                                    String targetPath = Utils.getImageCachePath(FolderContentsActivity.this) + "/" + fileNameWithoutExtension + ".jpg";
                                    File targetFile = new File(targetPath);
                                    // Size is stored as text formatted by
                                    // Utils.humanReadableByteCountSI.
                                    model.setSize(Utils.humanReadableByteCountSI(f.length()));
                                    // Resources close in reverse order, renderer before
                                    // descriptor. Any failure while opening or rendering is
                                    // printed and the entry is still added, without a page count
                                    // or thumbnail.
                                    try (ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(new File(model.getFilePath()), ParcelFileDescriptor.MODE_READ_ONLY);
                                         PdfRenderer mpdfRenderer = new PdfRenderer(mFileDescriptor)) {
                                        if (mpdfRenderer.getPageCount() > 0) {
                                            // Only the first page is rendered, into a bitmap of
                                            // the page's own width and height.
                                            PdfRenderer.Page pdfPage = mpdfRenderer.openPage(0);
                                            Bitmap bmp = null;
                                            try {
                                            bmp = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
                                            pdfPage.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                                            model.setNumPages(mpdfRenderer.getPageCount());
                                            // An existing cached thumbnail is reused and not
                                            // rewritten, although the page has already been
                                            // rendered by this point.
                                            if (targetFile.exists()) {
                                                model.setThumbPath(targetPath);
                                            } else {
                                                try (FileOutputStream out = new FileOutputStream(targetFile)) {
                                                    // Written in the default compress format and
                                                    // quality. The path is set only after a successful
                                                    // write.
                                                    bmp.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
                                                    model.setThumbPath(targetPath);
                                                }
                                            }
                                            } finally {
                                            // The page is closed here, before try-with-resources
                                            // closes the renderer. The bitmap is recycled whether
                                            // or not the thumbnail write succeeded.
                                            if (bmp != null) {
                                                bmp.recycle();
                                            }
                                            pdfPage.close();
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    // The adapter works with these FileHistoryModel wrappers
                                    // rather than with FileModel directly.
                                    FileHistoryModel fileHistoryModel = new FileHistoryModel(2, model);
                                    loaded.add(fileHistoryModel);
                                }
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A newer fetchDirectory has replaced files, so this older result is discarded.
            if (target != files) {
                return;
            }
            files.addAll(loaded);
            folderContentsBinding.rlProgress.setVisibility(View.GONE);
            // An empty folder or a failed scan shows the no-files view instead of the list.
            if (files.size() > 0) {
                folderContentsBinding.rlNoFiles.setVisibility(View.GONE);
                folderContentsBinding.rvFiles.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                folderContentsBinding.rlNoFiles.setVisibility(View.VISIBLE);
                folderContentsBinding.rvFiles.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // The switch flips the saved setting and its icon first, because switchLayout reads that
        // setting to choose the layout manager.
        switch (view.getId()) {
            case R.id.btn_back:
                exitScreen();
                break;
            case R.id.btn_switch:
                if (session.showFilesInGrid()) {
                    folderContentsBinding.btnSwitch.setImageDrawable(ContextCompat.getDrawable(FolderContentsActivity.this, R.drawable.ic_change_layout));
                    session.setShowFilesGrid(false);
                } else {
                    folderContentsBinding.btnSwitch.setImageDrawable(ContextCompat.getDrawable(FolderContentsActivity.this, R.drawable.ic_hamburger));
                    session.setShowFilesGrid(true);
                }
                switchLayout();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exitScreen adds the slide-out animation to leaving.
        exitScreen();
    }

    private void exitScreen() {
        // overridePendingTransition follows finish so the slide animation applies to this exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Rebuilds the adapter over the existing files list, so the folder is not rescanned; showGrid
     * is set to match the new layout manager.
     */
    private void switchLayout() {
        if (session.showFilesInGrid()) {
            GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
            folderContentsBinding.rvFiles.setLayoutManager(gridLayout);
        } else {
            LinearLayoutManager fileLayout = new LinearLayoutManager(this);
            folderContentsBinding.rvFiles.setLayoutManager(fileLayout);
        }
        adapter.notifyDataSetChanged();
        adapter = new FilesHistoryAdapter(FolderContentsActivity.this, this, getSupportFragmentManager(), files, new OnFileDirectoryReloadListener() {
            @Override
            public void onReload() {
                fetchDirectory();
            }

            @Override
            public void openPdfViewer(String filePath, String fileName) {
                Intent fileViewer = new Intent(FolderContentsActivity.this, PDFViewerActivity.class);
                fileViewer.putExtra("filePath", filePath);
                fileViewer.putExtra("fileName", fileName);
                startActivityForResult(fileViewer, Constants.REQ_OPEN_PDF);
            }
        });
        adapter.showGrid(session.showFilesInGrid());
        folderContentsBinding.rvFiles.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
