/*
 * Lets the user pick one or more images from the device's media store, one bucket (folder) at a
 * time, and returns the chosen paths to the caller. Once both storage permissions are granted,
 * initConfig first shows the bucket and image lists cached in the app database. It then runs the
 * GetBuckets and GetImagesByBucket tasks, which query MediaStore, rewrite those caches and, for a
 * displayed query, rebuild the grid through setUpGallery. The adapter reports taps to a listener
 * that keeps selected_files, the counter, the clear link and the done button in step. The done
 * button returns the selection under "filePaths", and the back button returns RESULT_CANCELED.
 */
package calvetec.pdf.converter.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.ImageGalleryAdapter;
import calvetec.pdf.converter.analytics.EventConstants;
import calvetec.pdf.converter.database.AppDatabase;
import calvetec.pdf.converter.database.AppExecutors;
import calvetec.pdf.converter.databinding.ActivityImageGalleryBinding;
import calvetec.pdf.converter.interfaces.onItemClickListener;
import calvetec.pdf.converter.models.Bucket;
import calvetec.pdf.converter.models.DbBucketImagesModel;
import calvetec.pdf.converter.models.DbBucketModel;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetConstants;
import calvetec.pdf.converter.ui.bottomSheets.BottomSheetGallery;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityImageGalleryBinding imageGalleryBinding;
    private BottomSheetGallery bottomSheetGallery;
    /**
     * Bucket names with a cover image path, filled from the database cache, then replaced by
     * GetBuckets and handed to the bottom sheet. Every list assigned here is an ArrayList, which
     * the cast in openBottomSheet depends on.
     */
    private List<Bucket> buckets;
    /**
     * Bucket shown at start and the one whose images are cached in the database; picking it in the
     * bottom sheet reads the cache instead of querying MediaStore.
     */
    private static final String DEFAULT_BUCKET = "Camera";
    /**
     * Paths backing the grid; taps are resolved by indexing this list, so it must match the list
     * the current adapter was built with.
     */
    private List<String> listOfAllImages;
    private boolean allowMultiple = false;
    /**
     * Stays 1 unless the caller passes a nonzero maxSelections extra; it is handed to the adapter,
     * which reports a limit hit as position -1.
     */
    private int maxSelections= 1;
    /**
     * Paths the user has picked, in tap order. It is replaced rather than cleared in several
     * places, so no other code should keep a reference to an old instance.
     */
    private ArrayList<String> selected_files;

    private int theme;
    private ImageGalleryAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private final int REQUEST_CODE_PERMISSIONS = 101;
    private final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Most recently started task of each kind, kept so that onDestroy and the bottom sheet can
     * cancel it; earlier tasks of the same kind are no longer referenced.
     */
    private AsyncTask getBucketTask,getImagesByBucketTask;
    private AppDatabase mDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        imageGalleryBinding= ActivityImageGalleryBinding.inflate(getLayoutInflater());
        setContentView(imageGalleryBinding.getRoot());
        theme = ThemeUtils.getTheme(this);
        changeTheme();
        // Loading waits for both storage permissions; without them, the permission result callback
        // decides whether to load or to close.
        if (allPermissionsGranted()) {
            initConfig();
        } else {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            Bundle bundle = new Bundle();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "allow");
            } else {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_WRITE, "deny");
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "allow");
            } else {
                bundle.putString(EventConstants.Properties.PROP_ACCESS_MEDIA_READ, "deny");
            }
            // The activity closes if either permission is refused, since no image can be read; the
            // toast is still shown after finish.
            if (allPermissionsGranted()) {
                initConfig();
            }else {
                finish();
                Toast.makeText(this, "Allow Permissions to read files", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only the light theme needs tinting: the drop-down and back icons take the theme's gallery
     * text colour, and the done bar gets a dark green background.
     */
    private void changeTheme() {
        if (theme == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.imageGallery_textColor, typedValue, true);
            int textColor = typedValue.data;
            imageGalleryBinding.rlDone.setBackgroundColor(ContextCompat.getColor(this,R.color.btn_green_dark));
            imageGalleryBinding.icDropDown.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
            imageGalleryBinding.icBack.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Must run only after permissions are granted, since both loads read storage. Every click
     * listener is attached here, so nothing is clickable before it runs.
     */
    private void initConfig() {
        mDb=AppDatabase.getInstance(this);
        selected_files = new ArrayList<>();
        listOfAllImages = new ArrayList<>();
        buckets = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing selectMultiple extra reads as false, which leaves single selection.
                allowMultiple = bundle.getBoolean("selectMultiple");
                if (bundle.getInt("maxSelections") != 0) {
                    maxSelections = bundle.getInt("maxSelections");
                }
            }
        }
        Log.e("GALLERY",allowMultiple+" "+maxSelections);
        swipeRefreshLayout = imageGalleryBinding.swipeRefresh;
        // Refresh only rebuilds the grid from the current list and clears the selection; it does
        // not query MediaStore again, so the indicator can be stopped at once.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            setUpGallery();
            //Stopping the refreshing indicator
            swipeRefreshLayout.setRefreshing(false);
        });
        imageGalleryBinding.icDropDown.setOnClickListener(this);
        imageGalleryBinding.tvCurrentPath.setOnClickListener(this);
        imageGalleryBinding.icBack.setOnClickListener(this);
        imageGalleryBinding.rlFloatingBtn.setOnClickListener(this);
        imageGalleryBinding.tvClear.setOnClickListener(this);
        getBucketFromDb();
        getImagesFromDb(true);
    }


    /**
     * Shows the Camera images from the database cache if any are stored; otherwise it queries
     * MediaStore for Camera and displays that result. With getImages true it also starts a second
     * query that rewrites the cache without touching the grid, so a later visit reads fresh data.
     * Example: a first start with an empty cache runs both a displaying query and a caching query.
     */
    private void getImagesFromDb(boolean getImages){
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Database reads stay on the disk executor; the list and the views are changed
                // only inside runOnUiThread.
                if (mDb.bucketImagesDao().countImages() > 0) {
                    List<DbBucketImagesModel> images = mDb.bucketImagesDao().getImages();
                    List<String> strings = new ArrayList<>();
                    for(DbBucketImagesModel imagesModel : images){
                        strings.add(imagesModel.getImagePath());
                    }
                    runOnUiThread(() -> {
                        listOfAllImages.clear();
                        listOfAllImages.addAll(strings);
                        setUpGallery();
                    });
                }else{
                    runOnUiThread(() -> setGetImagesByBuckets(DEFAULT_BUCKET,false));
                }
                if(getImages){
                    runOnUiThread(() -> setGetImagesByBuckets(DEFAULT_BUCKET,true));
                }
            }
        });
    }

    /**
     * Shows cached buckets at once, if there are any, then always starts GetBuckets, which
     * rebuilds the cache and replaces the list from MediaStore.
     */
    private void getBucketFromDb(){
        AppExecutors.getInstance().diskIO().execute(() -> {
            if (mDb.bucketsDao().countBuckets() > 0) {
                List<DbBucketModel> images = mDb.bucketsDao().getBuckets();
                List<Bucket> strings = new ArrayList<>();
                for(DbBucketModel imagesModel : images){
                    strings.add(new Bucket(imagesModel.getBucketName(),imagesModel.getFirstImagePath()));
                }
                runOnUiThread(() -> {
                    buckets.clear();
                    buckets.addAll(strings);
                    // An open bottom sheet gets the cached list straight away; a sheet opened
                    // later receives the list through its arguments.
                    if (bottomSheetGallery != null && bottomSheetGallery.isVisible()) {
                        bottomSheetGallery.setBucketList(buckets);
                    }
                });
            }
            runOnUiThread(() -> getBuckets());
        });
    }

    private void getBuckets() {
        getBucketTask= new
                GetBuckets().execute();
    }

    /**
     * With getImages false the result replaces the grid, so the progress overlay is shown until
     * setUpGallery hides it. With getImages true the task only refreshes the cache and shows
     * nothing.
     */
    private void setGetImagesByBuckets(String bucketName,boolean getImages) {
        if (!getImages)
            imageGalleryBinding.rlProgress.setVisibility(View.VISIBLE);

        getImagesByBucketTask= new
                GetImagesByBucket(bucketName,getImages).execute();
    }

    /**
     * Builds a fresh three-column adapter over listOfAllImages on every call instead of updating
     * the old one, so every call also drops the current selection.
     */
    private void setUpGallery() {
        imageGalleryBinding.rlProgress.setVisibility(View.GONE);
        GridLayoutManager layoutManager =
                new GridLayoutManager(this, 3);
        imageGalleryBinding.rvGallery.setLayoutManager(layoutManager);
        adapter = new ImageGalleryAdapter(
                this, listOfAllImages, maxSelections,allowMultiple,
                new onItemClickListener() {

                    @Override
                    public void onClick(int position) {
                        // Position -1 is the adapter's signal that the maximum selection count was
                        // hit; any other valid position toggles that path in or out of
                        // selected_files.
                        if (allowMultiple) {
                            if(position == -1){
                                Toast.makeText(ImageGalleryActivity.this,"Maximum selections reached",Toast.LENGTH_SHORT).show();
                            }
                            else if (position < listOfAllImages.size()) {
                                String path = listOfAllImages.get(position);
                                if (selected_files.contains(path)) {
                                    selected_files.remove(path);
                                    // The counter and done button stay while anything is still
                                    // selected, and hide when the last path is removed.
                                    if(selected_files.size()>0) {
                                        imageGalleryBinding.tvNumSelected.setText(String.format(
                                                getResources().getString(R.string.num_selected),
                                                selected_files.size()));
                                    }
                                    else {
                                        imageGalleryBinding.tvNumSelected.setVisibility(View.GONE);
                                        hideFloatingButton();
                                    }
                                } else {
                                    selected_files.add(path);
                                    imageGalleryBinding.tvNumSelected.setText(String.format(
                                            getResources().getString(R.string.num_selected),selected_files.size()));
                                    imageGalleryBinding.tvNumSelected.setVisibility(View.VISIBLE);
                                    showFloatingButton();
                                }
                            }
                        } else {
                            // Single mode keeps at most one path: tapping the selected image
                            // empties the list, and tapping another image replaces it. Example:
                            // tapping A gives [A], then B gives [B], then B again gives [].
                            if (position < listOfAllImages.size() && position != -1) {
                                if(selected_files.contains(listOfAllImages.get(position))){
                                    selected_files = new ArrayList<>();
                                    hideFloatingButton();
                                    imageGalleryBinding.tvNumSelected.setVisibility(View.GONE);
                                }
                                else {
                                    selected_files = new ArrayList<>();
                                    selected_files.add(listOfAllImages.get(position));
                                    imageGalleryBinding.tvNumSelected.setText(String.format(getResources().getString(R.string.num_selected), 1));
                                    imageGalleryBinding.tvNumSelected.setVisibility(View.VISIBLE);
                                    showFloatingButton();
                                }
                            }
                        }
                        // Runs after every tap, including the -1 case, so the clear link always
                        // matches the final selection size.
                        if(selected_files.size()>0){
                            imageGalleryBinding.tvClear.setVisibility(View.VISIBLE);
                        }
                        else {
                            imageGalleryBinding.tvClear.setVisibility(View.GONE);
                        }
                    }
                });
        imageGalleryBinding.rvGallery.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The new adapter starts with nothing selected, so the selection is cleared to match it.
        selected_files = new ArrayList<>();
        imageGalleryBinding.tvNumSelected.setVisibility(View.GONE);
        imageGalleryBinding.tvClear.setVisibility(View.GONE);
        imageGalleryBinding.rlFloatingBtn.setVisibility(View.GONE);
        // Scrolling down hides the done button; scrolling up or moving only horizontally shows it
        // again while something is selected.
        imageGalleryBinding.rvGallery.clearOnScrollListeners();
        // Old listeners are cleared first because setUpGallery runs once per load, and each call
        // would otherwise add one more listener.
        imageGalleryBinding.rvGallery.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down the list
                if (dy > 0) {
                    hideFloatingButton();
                }
                // Scrolling up the list or no vertical movement, with something selected
                else if (selected_files.size() > 0) {
                    showFloatingButton();
                }
            }
        });
    }

    /**
     * Also matches the clear link to the selection size; the fade-in starts after the bar is made
     * visible, so the animation can be seen.
     */
    private void showFloatingButton() {
        if(selected_files.size()>0){
            imageGalleryBinding.tvClear.setVisibility(View.VISIBLE);
        }
        else {
            imageGalleryBinding.tvClear.setVisibility(View.GONE);
        }
        imageGalleryBinding.rlFloatingBtn.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in);
        imageGalleryBinding.rlFloatingBtn.startAnimation(animation);
    }

    /**
     * The bar is set GONE right after the fade-out starts, so its layout space is freed at once.
     */
    private void hideFloatingButton() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_out);
        imageGalleryBinding.rlFloatingBtn.startAnimation(animation);
        imageGalleryBinding.rlFloatingBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from running for these tasks, so no result reaches the
        // views of a destroyed activity.
        if(getBucketTask!=null && !getBucketTask.isCancelled()){
            getBucketTask.cancel(true);
        }
        if(getImagesByBucketTask!=null && !getImagesByBucketTask.isCancelled()){
            getImagesByBucketTask.cancel(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_drop_down || id == R.id.tv_current_path) {
            // Only one bottom sheet is opened at a time; a tap while the sheet is showing is
            // ignored.
            if (bottomSheetGallery == null || !bottomSheetGallery.isVisible())
                openBottomSheet();
        } else if (id == R.id.rl_floating_btn) {
            Intent intent = new Intent();
            // The caller reads the picked paths from filePaths. The later setResult call replaces
            // the earlier code, so RESULT_OK is what gets delivered.
            intent.putExtra("filePaths", selected_files);
            setResult(1234, intent);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.ic_back) {
            Intent intent = new Intent();
            // Back returns an empty intent with RESULT_CANCELED, which replaces the code set just
            // before it.
            setResult(1234, intent);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        } else if (id == R.id.tv_clear) {
            // The adapter keeps its own selection marks, so resetSelection is needed as well as
            // emptying selected_files.
            selected_files = new ArrayList<>();
            imageGalleryBinding.tvNumSelected.setVisibility(View.GONE);
            imageGalleryBinding.tvClear.setVisibility(View.GONE);
            hideFloatingButton();
            adapter.resetSelection();
        }
    }

    /**
     * Opens the bottom sheet to display all buckets
     */
    private void openBottomSheet() {
        Bundle bundle = new Bundle();
        // Buckets are passed as arguments so the sheet can show them when it is created; later
        // updates reach it through setBucketList.
        bundle.putParcelableArrayList("buckets", (ArrayList<? extends Parcelable>) buckets);
        bottomSheetGallery = new BottomSheetGallery();
        bottomSheetGallery.setArguments(bundle);
        bottomSheetGallery.show(getSupportFragmentManager(), BottomSheetConstants.BottomSheetTags.TAG_GALLERY);
        // position indexes buckets as they are when the item is tapped. Camera goes through the
        // cache path; both paths cancel the running query so its onPostExecute cannot replace the
        // new grid.
        bottomSheetGallery.setOnItemClickListener(position -> {
            String bucketName = buckets.get(position).getBucket_name();
            imageGalleryBinding.tvCurrentPath.setText(bucketName);
            // A null bucket name loads nothing and leaves the current grid in place.
            if(bucketName!=null) {
                if (bucketName.equals(DEFAULT_BUCKET)) {
                    getImagesByBucketTask.cancel(true);
                    getImagesFromDb(false);
                }else {
                    getImagesByBucketTask.cancel(true);
                    setGetImagesByBuckets(bucketName,false);
                }
            }
        });
    }

    /**
     * Rebuilds the bucket list from MediaStore. It wipes the cache first, then keeps each bucket
     * name once, using the first row whose file still exists as the cover. Example: rows (Camera,
     * a.jpg missing), (Camera, b.jpg), (Camera, c.jpg) give Camera with cover b.jpg. Rows arrive
     * in MediaStore's default order, since no sort order is passed.
     */
    private class GetBuckets extends AsyncTask<String,Void,List<Bucket>>{
        @Override
        protected List<Bucket> doInBackground(String... strings) {
            mDb.bucketsDao().deleteAllBuckets();
            List<String> bucket_lists_temp = new ArrayList<>();
            List<Bucket> bucket_list = new ArrayList<>();
            Uri external = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
            Cursor cur = getContentResolver().query(external, projection, null, null, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    // Column indexes are looked up through the projection array, so both names
                    // read here must stay in that projection.
                    String bucket = cur.getString(cur.getColumnIndex(projection[0]));
                    String path = cur.getString(cur.getColumnIndex(projection[1]));
                    File file = new File(path);
                    if(file.exists() && !bucket_lists_temp.contains(bucket)){
                        bucket_list.add(new Bucket(bucket,path));
                        bucket_lists_temp.add(bucket);
                        mDb.bucketsDao().insertBucket(new DbBucketModel(bucket,path));
                    }
                }
                cur.close();
            }
            return bucket_list;
        }

        @Override
        protected void onPostExecute(List<Bucket> bucketsResult) {
            super.onPostExecute(bucketsResult);
            // Replaces the list object instead of filling the old one; the bottom sheet, if one
            // was created, is updated even when it is not showing.
            buckets = bucketsResult;
            if (bottomSheetGallery != null) {
                bottomSheetGallery.setBucketList(buckets);
            }
        }
    }

    /**
     * Queries one bucket's images, newest first by DATE_ADDED, and keeps paths whose extension
     * contains jpeg, png or jpg and whose file exists, without duplicates. The bucketPath field
     * holds the display name the query filters on. With getImages true the task empties and
     * refills the image cache; only with getImages false does the result reach the grid.
     */
    private class GetImagesByBucket extends AsyncTask<String,Void,List<String>>{

        private final String bucketPath;
        private final boolean getImages;
        public GetImagesByBucket(String bucketPath,boolean getImages) {
            this.bucketPath = bucketPath;
            this.getImages = getImages;
        }

        @Override
        protected List<String> doInBackground(String... strings) {
            if(getImages){
                // The cache is emptied before it is refilled, so it ends up holding exactly this
                // query's paths.
                mDb.bucketImagesDao().deleteImages();
            }
            Uri external = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA};
            List<String> listOfAllImages = new ArrayList<>();
            Cursor cur = ImageGalleryActivity.this.getContentResolver().query(external, projection, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " =?", new String[]{bucketPath}, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cur != null) {
                while (cur.moveToNext()) {
                    String path = cur.getString(cur.getColumnIndex(projection[0]));
                    File file = new File(path);

                    // Only the text after the last dot is tested, and the test is case-sensitive:
                    // photo.jpg passes, while photo.mp4 and a path with no dot are skipped.
                    int idx = path.lastIndexOf(".");
                    if (idx != -1) {
                        String fileType = path.substring(idx);
                        if ((fileType.contains("jpeg") || fileType.contains("png") || fileType.contains("jpg"))
                                && file.exists()
                                && !listOfAllImages.contains(path)) {
                            listOfAllImages.add(path);
                            if (getImages)
                                mDb.bucketImagesDao().insertImage(new DbBucketImagesModel(path));
                        }
                    }
                }
                cur.close();
            }
            return listOfAllImages;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // This assigns the activity field, because the same-named list in doInBackground is a
            // local. A cache refresh (getImages true) does not rebuild the grid, so it leaves the
            // list that the grid shows and the taps read as it is.
            if(!getImages) {
                listOfAllImages = strings;
                setUpGallery();
            }
        }
    }
}
