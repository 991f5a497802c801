package calvetec.pdf.converter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.ImageToPdfAdapter;
import calvetec.pdf.converter.controllers.ApiController;
import calvetec.pdf.converter.customViews.CustomLoading;
import calvetec.pdf.converter.databinding.ActivityImageToPdfBinding;
import calvetec.pdf.converter.interfaces.OnPDFCreatedInterface;
import calvetec.pdf.converter.interfaces.onIncrementCallback;
import calvetec.pdf.converter.models.ImageToPDFOptions;
import calvetec.pdf.converter.models.IncrementRequest;
import calvetec.pdf.converter.models.Watermark;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConfirmExit;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.utils.AdUtils;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.CreatePdf;
import calvetec.pdf.converter.utils.Session;
import calvetec.pdf.converter.utils.ThemeUtils;
import calvetec.pdf.converter.utils.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Font;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Collects image paths in `images`, shows them in a three-column grid and builds one A4 PDF from
 * them. It then opens the viewer, either directly or after the exit interstitial closes.
 */
public class ImageToPdfActivity extends AppCompatActivity implements View.OnClickListener, OnPDFCreatedInterface {
    private static final String TAG = "Image2PDF";
    private ActivityImageToPdfBinding imageToPdfBinding;
    private Session session;
    private CustomLoading customLoading;
    private int theme;
    private int mMarginTop = 38;
    private int mMarginBottom = 38;
    private int mMarginLeft = 0;
    private int mMarginRight = 0;
    private ArrayList<String> images;
    private String sessionPath;
    private ApiController controller;
    private String resultPath;
    private String storagePath;
    private String fileName;
    private BottomSheetConfirmExit bottomSheetConfirmExit;
    private InterstitialAd mInterstitialAd;
    private ImageToPdfAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        imageToPdfBinding = ActivityImageToPdfBinding.inflate(getLayoutInflater());
        View view = imageToPdfBinding.getRoot();
        setContentView(view);
        initConfig();
    }

    private void initConfig() {
        theme = ThemeUtils.getTheme(this);
        changeTheme();
        controller = ApiController.getInstance();
        session = new Session(this);
        images = new ArrayList<>();
        customLoading = new CustomLoading(this);
        // The session id is the creation time in milliseconds, stored as the current session.
        sessionPath = String.valueOf(System.currentTimeMillis());
        session.setCurrentSession(sessionPath);
        storagePath = Utils.getPdfStoragePath(this);
        // The output name is the space-free app name, an underscore, then the creation time in
        // milliseconds, so each screen opening gets its own file name.
        fileName = getResources().getString(R.string.app_name_without_space) + "_" + System.currentTimeMillis();
        imageToPdfBinding.tvDownloadLocation.setText(storagePath);
        imageToPdfBinding.btnBack.setOnClickListener(this);
        imageToPdfBinding.rlClickImg.setOnClickListener(this);
        imageToPdfBinding.rlCancel.setOnClickListener(this);
        imageToPdfBinding.rlConfirm.setOnClickListener(this);
        imageToPdfBinding.rlChangeLoc.setOnClickListener(this);
        imageToPdfBinding.rlSelectImg.setOnClickListener(this);
        // `images` was created empty just above, so this always shows the empty placeholder on
        // start.
        if (images.size() == 0) {
            imageToPdfBinding.rlNoImages.setVisibility(View.VISIBLE);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        imageToPdfBinding.rvPages.setLayoutManager(layoutManager);
        adapter = new ImageToPdfAdapter(this, images, new ImageToPdfAdapter.onItemClickListener() {
            @Override
            public void onImageDeleted(int position) {
                // The adapter holds this same list, so removing here and then refreshing keeps the
                // grid in step. The placeholder follows the remaining count.
                images.remove(position);
                if (images != null && images.size() != 0) {
                    imageToPdfBinding.rlNoImages.setVisibility(View.GONE);
                }else {
                    imageToPdfBinding.rlNoImages.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onImageClicked(int position) {
                Intent imagePreviewIntent = new Intent(ImageToPdfActivity.this, ImagePreviewActivity.class);
                // The whole list is passed so the preview can page through it. The index picks the
                // first page shown.
                imagePreviewIntent.putStringArrayListExtra("files", images);
                imagePreviewIntent.putExtra("fileIndex", position);
                startActivity(imagePreviewIntent);
            }
        });
        imageToPdfBinding.rvPages.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        Intent intent = getIntent();
        // When started with a "filePath" extra, that single image seeds the list and hides the
        // placeholder.
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("filePath") != null) {
            String imgPath = intent.getExtras().getString("filePath");
            images.add(imgPath);
            adapter.notifyDataSetChanged();
            imageToPdfBinding.rlNoImages.setVisibility(View.GONE);
        }
        if (session.getIsSubscriber()) {
            imageToPdfBinding.feedAd.setVisibility(View.GONE);
        } else {
            imageToPdfBinding.feedAd.setVisibility(View.VISIBLE);
            AdUtils.getInstance().fetchNativeAd(this, getString(R.string.nativeHome), imageToPdfBinding.feedAd);
        }
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.exitInterstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                //Inter Ad opened
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                //Ad loaded
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            // The ad is shown only from onPDFCreated after resultPath is assigned, so resultPath
            // is set here. NEW_TASK with CLEAR_TASK drops this screen and the back stack, so Back
            // from the viewer does not return here.
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(ImageToPdfActivity.this, PDFViewerActivity.class);
                intent.putExtra("filePath", resultPath);
                // The file name is the part after the last '/', e.g. "/x/y/doc_5.pdf" gives
                // "doc_5.pdf".
                intent.putExtra("fileName", resultPath.substring(resultPath.lastIndexOf("/") + 1));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        // Only a result of 1 closes the screen. Any other value keeps the user here with their
        // images.
        bottomSheetConfirmExit = new BottomSheetConfirmExit(exit -> {
            if (exit == 1) {
                finish();
            }
        });
        Bundle sendData = new Bundle();
        sendData.putString("header", "Leave?");
        sendData.putString("sub_header", "You have unsaved changes");
        sendData.putBoolean("hide_sub_text", false);
        sendData.putString("confirm_text", "Exit");
        sendData.putString("cancel_text", "Not Now");
        // The sheet is not cancelable, so it closes only through its own buttons.
        bottomSheetConfirmExit.setCancelable(false);
        bottomSheetConfirmExit.setArguments(sendData);
    }

    /**
     * Only the light theme overrides colors. Other themes keep the layout defaults.
     */
    private void changeTheme() {
        if (theme == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int color = typedValue.data;
            imageToPdfBinding.rlConfirm.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_green_dark));
            imageToPdfBinding.btnBack.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            imageToPdfBinding.tvCancel.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the launches in onClick and changeLocation. The camera branch
        // does not check resultCode, so any returned "files" list is appended.
        if (requestCode == Constants.REQ_CLICK_IMAGE) {
            if (data != null) {
                ArrayList<String> path = data.getStringArrayListExtra("files");
                images.addAll(path);
                adapter.notifyDataSetChanged();
                if (images != null && images.size() != 0) {
                    imageToPdfBinding.rlNoImages.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == Constants.REQ_PICK_IMAGE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> croppedImages = data.getExtras().getStringArrayList("filePaths");
                images.addAll(croppedImages);
                adapter.notifyDataSetChanged();
                imageToPdfBinding.rlNoImages.setVisibility(View.GONE);
            }
        } else if (requestCode == Constants.REQ_PICK_DIR && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<String> paths = data.getExtras().getStringArrayList("filePaths");
                // Only the first path is used, because the picker is launched with selectMultiple
                // false.
                storagePath = paths.get(0);
                imageToPdfBinding.tvDownloadLocation.setText(storagePath);
            }
        }
    }

    /**
     * Returns a bitmap that displays upright, based on the file's EXIF orientation. A missing tag
     * counts as normal. Orientations not listed, such as transpose, fall to default and come back
     * unchanged.
     */
    private static Bitmap rotateImageIfRequired(Bitmap bitmap, String selectedImagePath) throws IOException {
        ExifInterface exifInterface = new ExifInterface(selectedImagePath);
        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(bitmap, 270);
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                return flip(bitmap, 1);
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return flip(bitmap, 2);
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return bitmap;
        }
    }

    /**
     * The source bitmap is recycled, so callers must use only the returned bitmap afterwards. flip
     * does not recycle its source.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return rotatedBitmap;
    }

    /*
     * Mode 1 for Horizontal(Y) and 2 for Vertical(X)
     * */
    public static Bitmap flip(Bitmap source, int mode) {
        Matrix matrix = new Matrix();
        if (mode == 1) {
            matrix.preScale(-1, 1);
        } else if (mode == 2) {
            matrix.preScale(1, -1);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The PDF always uses A4, keeps aspect ratio, adds the text watermark, has no password and has
     * a white page. CreatePdf reports back through this activity's OnPDFCreatedInterface methods.
     */
    private void createPdf() {
        ImageToPDFOptions imageToPDFOptions = new ImageToPDFOptions();
        imageToPDFOptions.setImagesUri(images);
        imageToPDFOptions.setPageSize("A4");
        imageToPDFOptions.setImageScaleType("maintain_aspect_ratio");
        Watermark watermark = new Watermark();
        watermark.setWatermarkText("Scanned By Scanner Go");
        watermark.setTextColor(BaseColor.BLACK);
        watermark.setFontStyle(Font.UNDERLINE);
        watermark.setFontFamily(Font.FontFamily.HELVETICA);
        watermark.setRotationAngle(0);
        watermark.setTextSize(16);
        imageToPDFOptions.setWatermark(watermark);
        imageToPDFOptions.setWatermarkAdded(true);
        imageToPDFOptions.setPasswordProtected(false);
        imageToPDFOptions.setPageColor(getResources().getColor(R.color.white));
        imageToPDFOptions.setOutFileName(fileName);
        CreatePdf createPdf = new CreatePdf(imageToPDFOptions, storagePath, this);
        createPdf.execute();
    }

    @Override
    public void onPDFCreationStarted() {
        customLoading.setMessage("Generating PDF...");
        customLoading.startLoading();
    }

    /**
     * The server increment has empty callbacks, so the flow neither waits for it nor reacts to its
     * result.
     */
    @Override
    public void onPDFCreated(boolean success, String path) {
        if (!success) {
            customLoading.dismissDialog();
            Toast.makeText(this, "Failed to create PDF", Toast.LENGTH_SHORT).show();
            return;
        }
        resultPath = path;
        int count = session.getConvertedCount();
        session.setConvertedCount(count + 1);
        IncrementRequest request = new IncrementRequest();
        request.setCount(1);
        controller.incrementConverted(request, "Bearer " + session.getAccessToken(), new onIncrementCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        customLoading.dismissDialog();
        Toast.makeText(this, "PDF saved", Toast.LENGTH_SHORT).show();
        // Subscribers never see the interstitial. When the ad is not ready, the viewer opens
        // directly and this screen finishes, so Back does not return here.
        if (mInterstitialAd.isLoaded() && !session.getIsSubscriber()) {
            mInterstitialAd.show();
        } else {
            Intent intent = new Intent(this, PDFViewerActivity.class);
            intent.putExtra("filePath", path);
            intent.putExtra("fileName", path.substring(path.lastIndexOf("/") + 1));
            startActivity(intent);
            finish();
        }
    }

    private void correctImage(String path, int position) {
        new CorrectImage(path, position).execute();
    }

    /**
     * Rewrites the image file in place as an orientation-corrected JPEG at quality 100, then
     * updates entry `position` in `images`. `position` is the index as it was at launch.
     */
    class CorrectImage extends AsyncTask<String, Void, String> {
        private final String path;
        private final int position;

        public CorrectImage(String path, int position) {
            this.path = path;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... strings) {
            Bitmap imgBitmap = BitmapFactory.decodeFile(path);
            try {
                imgBitmap = rotateImageIfRequired(imgBitmap, path);
                // Overwrite the original file with the orientation-corrected image
                File outputImage = new File(path);
                // The file is rewritten only if the delete succeeded. Otherwise the result is null
                // and the entry is dropped in onPostExecute.
                if (outputImage.delete()) {
                    try (FileOutputStream outputStream = new FileOutputStream(outputImage)) {
                        imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        return path;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String outputPath) {
            super.onPostExecute(outputPath);
            if (outputPath != null) {
                if (images != null) {
                    // Removing and re-inserting at the same index keeps the page order.
                    images.remove(position);
                    images.add(position, outputPath);
                    adapter.notifyItemChanged(position);
                    imageToPdfBinding.rlNoImages.setVisibility(View.GONE);
                }
            } else {
                // Any failure, including a failed delete or a thrown exception, removes the image
                // from the list.
                images.remove(position);
                adapter.notifyDataSetChanged();
                Toast.makeText(ImageToPdfActivity.this, "Failed to load image. Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void changeLocation() {
        Intent intent = new Intent(this, FileExplorerActivity.class);
        intent.putExtra("pick_type", Constants.PICK_DIR);
        intent.putExtra("selectMultiple", false);
        // The chosen folder arrives in onActivityResult under REQ_PICK_DIR.
        startActivityForResult(intent, Constants.REQ_PICK_DIR);
        overridePendingTransition(R.anim.anim_bottom_up, R.anim.no_anim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.rl_select_img:
                Intent intent = new Intent(this, ImageGalleryActivity.class);
                intent.putExtra("selectMultiple", true);
                // A single gallery pick allows at most 15 images. The result is handled under
                // REQ_PICK_IMAGE only with RESULT_OK.
                intent.putExtra("maxSelections", 15);
                startActivityForResult(intent, Constants.REQ_PICK_IMAGE);
                break;
            case R.id.rl_click_img:
                Intent cameraIntent = new Intent(this, CameraActivity.class);
                startActivityForResult(cameraIntent, Constants.REQ_CLICK_IMAGE);
                break;
            case R.id.rl_cancel:
                onBackPressed();
                break;
            case R.id.rl_confirm:
                // With no images, no PDF is started and only a toast is shown.
                if (images.size() > 0) {
                    createPdf();
                } else {
                    Toast.makeText(this, "Please add images", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_change_loc:
                changeLocation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The confirm sheet appears only when there are images that would be lost. An empty screen
        // just closes.
        if (images != null && images.size() > 0) {
            bottomSheetConfirmExit.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_CONFIRM_EXIT);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed so it does not stay attached to a destroyed window.
        if (customLoading != null) {
            customLoading.dismissDialog();
        }
    }
}
