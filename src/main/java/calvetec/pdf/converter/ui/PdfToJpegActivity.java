/*
 * Lets the user pick a PDF, renders each page to a JPEG in a per-launch cache folder, shows the
 * pages in a three-column grid where unwanted ones can be removed, and on confirm moves the
 * remaining images into an output folder. The file path comes either from the "filePath" intent
 * extra or from FileExplorerActivity. checkIfEncrypted probes the file with iText's PdfReader and
 * asks for a password when one is needed, then extractFromPDF renders the pages with Pdfium on a
 * background AsyncTask. The images list is shared by the adapter, the render task, the save task
 * and the back-press check, with one slot per page. Confirming runs saveImages, then bumps the
 * converted count locally and on the server before finishing.
 */
package calvetec.pdf.converter.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.PdfToJpegAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityPdfToJpegBinding;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.EnterPasswordDialog;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PdfToJpegActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "PdfToJpegActivity";
    private ActivityPdfToJpegBinding pdfToJpegBinding;
    private ApiController controller;
    private Session session;
    private CustomLoading customLoading;
    /**
     * Cache paths of the rendered pages, in page order. A slot stays null until its page is
     * rendered, and entries are removed when the user deletes a page from the grid.
     */
    private ArrayList<String> images;
    /**
     * Folder under Utils.getCachePath, named by the launch time in milliseconds, where rendered
     * JPEGs wait until they are moved on save.
     */
    private String cachePath;
    /**
     * Name of the output subfolder: a launch timestamp, prefixed with the PDF's base name once a
     * file is chosen, e.g. "123" becomes "report_123" for report.pdf.
     */
    private String destFolder;
    /**
     * Full output folder: the default image path or a user-picked directory, followed by
     * destFolder.
     */
    private String storagePath;
    private String fileName;
    private String filePath;
    private EnterPasswordDialog enterPasswordDialog;
    /**
     * Password that unlocked the current PDF, or null when it opened without one; it is passed to
     * Pdfium for rendering.
     */
    private String password;
    private PdfiumCore pdfiumCore;
    private ParcelFileDescriptor parcelFileDescriptor;
    private Handler textHandler;
    private Runnable textRunnable;
    private PdfToJpegAdapter adapter;
    private int totalPages;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    /**
     * Number of dots shown after "Please Wait", cycling 0 to 3. It is kept across runs of the
     * animation rather than reset.
     */
    private int numOfDots = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        pdfToJpegBinding = ActivityPdfToJpegBinding.inflate(getLayoutInflater());
        setContentView(pdfToJpegBinding.getRoot());
        initConfig();
    }

    /**
     * Builds the helpers, folders, list and adapter before reading the intent, because
     * checkIfEncrypted may start rendering at once and needs cachePath, images and the adapter to
     * exist.
     */
    private void initConfig() {
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        customLoading = new CustomLoading(this);
        customLoading.setMessage("Loading...");
        pdfiumCore = new PdfiumCore(this);

        // A new timestamped cache folder per launch keeps this screen's rendered pages apart from
        // those of earlier launches.
        cachePath = Utils.getCachePath(this) +"/"+System.currentTimeMillis();
        File file = new File(cachePath);
        if(!file.exists())
            file.mkdir();
        images = new ArrayList<>();
        setUpRecyclerView();
        destFolder = String.valueOf(System.currentTimeMillis());
        storagePath = Utils.getOriginalImagePath(this) +"/"+destFolder;
        pdfToJpegBinding.tvDownloadLocation.setText(storagePath);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if(getIntent().getExtras().getString("filePath") != null){
                    String path = getIntent().getExtras().getString("filePath");
                    filePath = path;
                    // Takes the text between the last "/" and the last ".", so "/docs/report.pdf"
                    // gives "report" and destFolder becomes "report_" plus the timestamp.
                    fileName = path.substring(path.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                    destFolder = fileName +"_"+ destFolder;
                    storagePath = Utils.getOriginalImagePath(this) +"/"+destFolder;
                    pdfToJpegBinding.tvDownloadLocation.setText(storagePath);
                    checkIfEncrypted(filePath);
                }
            }
        }
        pdfToJpegBinding.btnBack.setOnClickListener(this);
        pdfToJpegBinding.rlSelectPdf.setOnClickListener(this);
        pdfToJpegBinding.rlChangeLoc.setOnClickListener(this);
        pdfToJpegBinding.rlConfirm.setOnClickListener(this);
        pdfToJpegBinding.rlCancel.setOnClickListener(this);
        // Subscribers see no native ad; everyone else gets one loaded into feedAd.
        if (session.getIsSubscriber()){
            pdfToJpegBinding.feedAd.setVisibility(View.GONE);
        } else {
            pdfToJpegBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this, getString(R.string.nativeHome), pdfToJpegBinding.feedAd);
        }
        // onBackPressed shows this sheet while pages are listed. A result of 1 closes the
        // activity; any other result leaves it open.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(result -> {
            if(result == 1){
                finish();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("header", "Leave?");
        bundle.putString("sub_header", "You have unsaved changes");
        bundle.putBoolean("hide_sub_text", false);
        bundle.putString("confirm_text", "Exit");
        bundle.putString("cancel_text", "Not Now");
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(bundle);
    }

    private void changeTheme() {
        // Only the light theme recolours these views, using the theme's primaryTextColor and
        // icon_tint attributes.
        if(ThemeUtils.getTheme(this) == Constants.Themes.THEME_LIGHT) {

            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            @ColorInt int color = typedValue.data;
            // The same TypedValue is reused, so the first colour must be read out before the
            // second attribute is resolved into it.
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            @ColorInt int color2 = typedValue.data;

            pdfToJpegBinding.tvFilePath.setTextColor(color);
            pdfToJpegBinding.tvCancel.setTextColor(color);
            pdfToJpegBinding.btnBack.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            pdfToJpegBinding.rlConfirm.setBackgroundColor(color2);
        }
    }

    private void setUpRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        pdfToJpegBinding.rvPages.setLayoutManager(layoutManager);
        // The delete callback removes the tapped path by equality. Once the list is empty, the
        // label reverts to "no file selected" and the empty view returns.
        adapter = new PdfToJpegAdapter(this, images, image -> {
            images.remove(image);
            if(images.size() == 0) {
                pdfToJpegBinding.tvFilePath.setText(getResources().getString(R.string.no_file_selected));
                pdfToJpegBinding.rlNoImages.setVisibility(View.VISIBLE);
            } else {
                pdfToJpegBinding.rlNoImages.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        });
        pdfToJpegBinding.rvPages.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void selectPDF() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        // REQ_PICK_FILE and REQ_PICK_DIR tell the two results apart in onActivityResult.
        intent.putExtra("pick_type", Constants.PICK_FILE);
        intent.putExtra("selectMultiple", false);
        startActivityForResult(intent, Constants.REQ_PICK_FILE);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    private void changeLocation() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constants.REQ_PICK_FILE){
            if (resultCode == Activity.RESULT_OK) {
                if(data != null){
                    // Only the first returned path is used, since single selection was requested.
                    String selectedFilePath = data.getExtras().getStringArrayList("filePaths").get(0);
                    try {
                        // The extension test takes everything from the last ".", and ".PDF" passes
                        // after lowercasing. A path with no "." makes substring(-1) throw, and the
                        // catch reports it as not a PDF.
                        if(selectedFilePath.substring(selectedFilePath.lastIndexOf(".")).toLowerCase().contains("pdf")){
                            fileName = selectedFilePath.substring(selectedFilePath.lastIndexOf("/") + 1, selectedFilePath.lastIndexOf("."));
                            // Keeps the timestamp after the last "_" and swaps the name prefix,
                            // e.g. "report_123" becomes "invoice_123" after picking invoice.pdf.
                            // With no "_", the whole value is kept.
                            destFolder = fileName +"_"+ destFolder.substring(destFolder.lastIndexOf("_") + 1);
                            storagePath = Utils.getOriginalImagePath(this) +"/"+destFolder;
                            pdfToJpegBinding.tvDownloadLocation.setText(storagePath);
                            checkIfEncrypted(selectedFilePath);
                        } else Toast.makeText(this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Toast.makeText(this, getResources().getString(R.string.file_is_not_pdf), Toast.LENGTH_SHORT).show();
                    }
                } else Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
            } else Toast.makeText(this, getResources().getString(R.string.no_file_selected), Toast.LENGTH_SHORT).show();
        } else if(requestCode == Constants.REQ_PICK_DIR){
            if (resultCode == Activity.RESULT_OK) {
                if(data != null){
                    // Picking a directory changes only the parent, and destFolder is still
                    // appended. A later PDF pick rebuilds storagePath from the default image path,
                    // so the chosen directory does not carry over to a new file.
                    storagePath = data.getExtras().getStringArrayList("filePaths").get(0)+"/"+destFolder;
                    pdfToJpegBinding.tvDownloadLocation.setText(storagePath);
                }
            }
        }
    }

    /**
     * Opens the file with iText only to learn whether it needs a password. Pdfium does the
     * rendering in extractFromPDF and opens its own descriptor, so the reader can be closed right
     * after the task starts.
     */
    private void checkIfEncrypted(String path) {
        try {
            PdfReader reader = new PdfReader(path);
            // Reset so that a password from an earlier file is not passed to Pdfium.
            password = null;
            pdfToJpegBinding.tvFilePath.setText(path);
            pdfToJpegBinding.rlNoImages.setVisibility(View.GONE);
            // Drops the pages of any earlier file before the render task fills the list again.
            images.clear();
            pdfToJpegBinding.tvPleaseWait.setVisibility(View.VISIBLE);
            startTextAnimation();
            extractFromPDF(path, password, cachePath);
            reader.close();
        } catch (BadPasswordException e) {
            filePath = path;
            enterPasswordDialog = new EnterPasswordDialog.Builder().fromAcitivity(this)
                    .setTitle(getResources().getString(R.string.the_pdf_is_protected))
                    .setOnClickListener(new EnterPasswordDialog.OnDialogListener() {
                        @Override
                        public void onPositiveClicked(String password) {
                            try {
                                PdfReader pdfReader = new PdfReader(filePath, password.getBytes());
                                // The field is set only after PdfReader accepts the password, so
                                // extractFromPDF never receives a rejected one.
                                PdfToJpegActivity.this.password = password;
                                enterPasswordDialog.onPasswordAccepted();
                                pdfToJpegBinding.tvFilePath.setText(filePath);
                                pdfToJpegBinding.rlNoImages.setVisibility(View.GONE);
                                images.clear();
                                pdfToJpegBinding.tvPleaseWait.setVisibility(View.VISIBLE);
                                startTextAnimation();
                                extractFromPDF(filePath, PdfToJpegActivity.this.password, cachePath);
                                pdfReader.close();
                            } catch (BadPasswordException e) {
                                enterPasswordDialog.setError();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegativeClicked() {
                            // Cancelling closes the dialog through onPasswordAccepted and resets
                            // the screen to its empty state.
                            enterPasswordDialog.onPasswordAccepted();
                            pdfToJpegBinding.tvFilePath.setText(getResources().getString(R.string.no_file_selected));
                            pdfToJpegBinding.rlNoImages.setVisibility(View.VISIBLE);
                            images.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(PdfToJpegActivity.this, "PDF is password protected", Toast.LENGTH_SHORT).show();
                        }
                    }).build();
            enterPasswordDialog.showDialog();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to load PDF. The file may be corrupt", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_select_pdf:
                selectPDF();
                break;
            case R.id.rl_confirm:
                // Confirm needs at least one page in the list; otherwise only a toast appears.
                if(images.size()>0){
                    saveImages(images, storagePath, destFolder,fileName, () -> {
                        // Runs after the files are moved. The local converted count goes up by one
                        // and the server is told to add 1, with both callbacks ignoring the
                        // outcome. The activity then closes without waiting for the request.
                        int count = session.getConvertedCount();
                        count += 1;
                        session.setConvertedCount(count);
                        IncrementRequest request = new IncrementRequest();
                        request.setCount(1);
                        controller.incrementConverted(request, "Bearer "+session.getAccessToken(),
                                new onIncrementCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                        Toast.makeText(this, "Images saved", Toast.LENGTH_SHORT).show();
                        finish();
                    });
                } else Toast.makeText(this, "Select a PDF to continue", Toast.LENGTH_SHORT).show();

                break;
            case R.id.rl_cancel:
                onBackPressed();
                break;
            case R.id.rl_change_loc:
                changeLocation();
                break;
        }
    }

    /**
     * Moves each rendered file into path on a background AsyncTask while the loading dialog shows,
     * then calls onPDFToImages on the main thread. name is the output folder name and is used in
     * file names only when fileName is null.
     */
    private void saveImages(ArrayList<String> images, String path, String name, String fileName, onPDFToImages onPDFToImages){
        class SaveImages extends AsyncTask<String, Void, Void>{

            @Override
            protected Void doInBackground(String... strings) {
                // mkdir creates only the last folder level, so the parent folder must already
                // exist.
                File file = new File(path);
                if(!file.exists())
                    file.mkdir();
                // index counts only the files actually moved, so the names run report_1.jpg,
                // report_2.jpg and so on without gaps, even after pages were deleted or left
                // unrendered.
                int index = 1;
                for(String image : images){
                    // A page that was never rendered keeps its null placeholder and is skipped.
                    if(image == null) continue;
                    String fileName2 = path+"/"+(fileName == null ? name : fileName)
                            +"_"+index+".jpg";
                    File image0 = new File(image);
                    Utils.moveFile(image0, new File(fileName2));
                    index ++;
                }
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                customLoading.startLoading();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                customLoading.dismissDialog();
                onPDFToImages.onImagesSaved();
            }
        }
        SaveImages saveImages = new SaveImages();
        saveImages.execute();
    }

    /**
     * Updates the label every 500 ms: "Please Wait", then with one, two and three dots, then back
     * to none. The runnable reposts itself until stopTextAnimation removes it.
     */
    private void startTextAnimation(){
        // The handler runs on the main looper, so the label is only changed on the UI thread.
        textHandler = new Handler(getMainLooper());
        textRunnable = () -> {
            StringBuilder text = new StringBuilder("Please Wait");
            for(int a = 1; a<=numOfDots; a++){
                text.append(".");
            }
            numOfDots++;
            if(numOfDots > 3){
                numOfDots = 0;
            }
            pdfToJpegBinding.tvPleaseWait.setText(text);
            textHandler.postDelayed(textRunnable, 500);
        };
        textHandler.postDelayed(textRunnable, 0);
    }

    private void stopTextAnimation(){
        pdfToJpegBinding.tvPleaseWait.setVisibility(View.INVISIBLE);
        // Removing the callback ends the self-reposting loop; this relies on textHandler having
        // been set by an earlier startTextAnimation.
        textHandler.removeCallbacks(textRunnable);
    }

    /**
     * Renders every page of the PDF at path to JPEGs in cache, using password, on a background
     * AsyncTask. It publishes progress so the grid fills in page by page, and the result is true
     * only if every page was written.
     */
    private void extractFromPDF(String path, String password, String cache) {
        class ExtractFromPDF extends AsyncTask<String, Integer, Boolean>{
            @Override
            protected Boolean doInBackground(String... strings) {
                PdfDocument pdfDocument = null;
                try {
                    parcelFileDescriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
                    pdfDocument = pdfiumCore.newDocument(parcelFileDescriptor, password);
                    totalPages = pdfiumCore.getPageCount(pdfDocument);
                    // Adds one null slot per page first, so images.set(i, ...) has an index to
                    // write and the grid shows every page at once. The argument-free
                    // publishProgress then refreshes the whole list.
                    for(int i = 0; i < totalPages; i++){
                        images.add(null);
                    }
                    publishProgress();
                    for(int i = 0; i < totalPages; i++){
                        pdfiumCore.openPage(pdfDocument, i);
                        // The page size reported by Pdfium is used directly as the bitmap size, so
                        // each output pixel maps to one unit of page size.
                        int width = pdfiumCore.getPageWidth(pdfDocument, i);
                        int height = pdfiumCore.getPageHeight(pdfDocument, i);

                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, i, 0, 0,
                                width, height);
                        // Each file is named by the current time in milliseconds.
                        String imageFilePath = cache+"/"+System.currentTimeMillis()+".jpg";
                        try (FileOutputStream out = new FileOutputStream(imageFilePath)) {
                            bitmap.compress(Constants.DefaultValues.DEFAULT_FILE_COMPRESS, Constants.DefaultValues.DEFAULT_COMPRESS_QUALITY, out);
                        }
                        // Page i's slot is filled only after its JPEG has been written and the
                        // stream closed.
                        images.set(i, imageFilePath);
                        publishProgress(i);
                        // Recycling frees each page's pixels before the next page is rendered.
                        bitmap.recycle();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    return false;
                } finally {
                    if (pdfDocument != null) {
                        pdfiumCore.closeDocument(pdfDocument);
                    }
                    try {
                        if (parcelFileDescriptor != null) {
                            parcelFileDescriptor.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // With a page index, only that cell is refreshed; the argument-free call from the
                // setup step refreshes everything.
                if(values.length > 0){
                    adapter.notifyItemChanged(values[0]);
                    if(values[0] == images.size()){
                        adapter.allowDelete();
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
                // For the argument-free call, values[0] throws and the catch absorbs it. Otherwise
                // the grid scrolls to the page just rendered.
                try {
                    pdfToJpegBinding.rvPages.scrollToPosition(values[0]);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                super.onPostExecute(done);
                pdfToJpegBinding.tvPleaseWait.setVisibility(View.INVISIBLE);
                stopTextAnimation();
                // On failure, the list is emptied and the empty view is shown again.
                if(done){
                    adapter.allowDelete();
                } else {
                    pdfToJpegBinding.rlNoImages.setVisibility(View.VISIBLE);
                    images.clear();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(PdfToJpegActivity.this, "Failed to process PDF. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        ExtractFromPDF extractFromPDF = new ExtractFromPDF();
        extractFromPDF.execute();
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when nothing is listed. Otherwise the exit sheet asks first, because the
        // listed pages have not been saved.
        if(images == null || images.size() <= 0){
            finish();
        } else {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        }
    }

    /**
     * saveImages calls this on the main thread after every file has been moved.
     */
    public interface onPDFToImages{
        void onImagesSaved();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A save may still be showing the loading dialog when the activity is destroyed, so the
        // dialog is dismissed here if it was created.
        if(customLoading != null){
            customLoading.dismissDialog();
        }
    }
}
