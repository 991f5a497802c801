/*
 * Shows one image full size, chosen from a list of paths passed under "files", with a horizontal
 * strip of thumbnails below it. The first image shown comes from "fileIndex" (default 0). Tapping
 * a thumbnail, or flinging sideways on the large image, calls loadImage. loadImage checks the
 * index, records it in selected, loads the file with Glide and then highlights the matching
 * thumbnail.
 */
package calvetec.pdf.converter.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.adapters.ImagePreviewAdapter;
import calvetec.pdf.converter.databinding.ActivityImagePreviewBinding;
import calvetec.pdf.converter.utils.Constants;
import calvetec.pdf.converter.utils.ThemeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityImagePreviewBinding previewBinding;
    private int selected=-1;
    private ArrayList<String> images;
    private ImagePreviewAdapter adapter;
    /**
     * A fling must travel more than 120 pixels along its axis and move faster than 200 pixels per
     * second to count.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.setThemeApp(this);
        previewBinding= ActivityImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(previewBinding.getRoot());
        initConfig();
    }

    private void initConfig() {
        changeTheme();
        // Both extras are read without checks, so the activity must be started with a files list
        // in its extras.
        images= getIntent().getExtras().getStringArrayList("files");
        selected = getIntent().getExtras().getInt("fileIndex",0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        previewBinding.rvPreviews.setLayoutManager(layoutManager);
        adapter = new ImagePreviewAdapter(this,images, position -> {
                loadImage(position);
        });
        adapter.setSelected(selected);
        previewBinding.rvPreviews.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        loadImage(selected);
        previewBinding.btnBack.setOnClickListener(this);
        GestureDetector gestureNavigator = new GestureDetector(this, new GestureListener());
        // The listener returns true for every event so the detector receives the whole gesture,
        // including the down event that onFling needs.
        previewBinding.imgPreview.setOnTouchListener((v, event) -> {
            gestureNavigator.onTouchEvent(event);
            return true;
        });
    }

    private void changeTheme() {
        if(ThemeUtils.getTheme(this)== Constants.Themes.THEME_LIGHT){
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int textColor = typedValue.data;
            previewBinding.btnBack.setColorFilter(textColor,PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Out-of-range positions are ignored, which is what stops a fling at either end of the list.
     * Example: with 3 images and selected at 2, a right-to-left fling asks for 3, which is
     * dropped.
     */
    private void loadImage(int position){
        if(position<0)
            return;
        if(position>(images.size()-1))
            return;

        selected=position;
        previewBinding.rlProgress.setVisibility(View.VISIBLE);

        Glide.with(ImagePreviewActivity.this).load(images.get(position))
                .error(R.drawable.img_broken).addListener(new RequestListener<Drawable>() {
            // Returning false lets Glide show the img_broken error drawable; only the spinner is
            // hidden here.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                previewBinding.rlProgress.setVisibility(View.GONE);
                return false;
            }
            // Returning true tells Glide the drawable is handled here, so the drawable is set on
            // the view by hand before the thumbnail highlight moves.
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                previewBinding.rlProgress.setVisibility(View.GONE);
                previewBinding.imgPreview.setImageDrawable(resource);
                adapter.setSelected(selected);
                return true;
            }
        }).into(previewBinding.imgPreview);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Horizontal movement is tested before vertical, so a diagonal fling that passes the
         * horizontal test changes the image. Example: a fling from x 500 to x 300 at a speed of
         * 900 pixels per second moves 200 pixels right to left and loads the next image.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Right to left
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                loadImage(selected+1);
                return true;
            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                // Left to right
                loadImage(selected-1);
                return true;
            }
            // Bottom to top
            else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {

            } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE
                    && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                // Top to bottom
            }
            // Vertical flings match a branch but do nothing, and fall through to false like
            // unmatched gestures.
            return false;
        }
    }
}
