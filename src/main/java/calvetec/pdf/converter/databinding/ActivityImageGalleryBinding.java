/*
 * Inflates or wraps the activity_image_gallery layout and keeps typed references to its root
 * ConstraintLayout and to thirteen views inside it, among them a RecyclerView, a
 * SwipeRefreshLayout and a ProgressBar. Inflation always goes through bind. Bind fetches every
 * view by id in a fixed order and builds the binding only once all of them are present. The first
 * absent id ends the lookups and becomes the subject of a NullPointerException.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityImageGalleryBinding implements ViewBinding {
    /**
     * Private root reference returned by getRoot. It is typed as ConstraintLayout because bind
     * casts the supplied view to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView icDropDown;

    @NonNull
    public final ProgressBar pbGallery;

    @NonNull
    public final RelativeLayout rlDone;

    @NonNull
    public final RelativeLayout rlFloatingBtn;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final CustomTextView tvClear;

    @NonNull
    public final CustomTextView tvCurrentPath;

    @NonNull
    public final CustomTextView tvDone;

    @NonNull
    public final CustomTextView tvNumSelected;

    /**
     * Reachable only from bind, so each view argument has already been checked against null before
     * it is stored.
     */
    private ActivityImageGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
            @NonNull ImageView icDropDown, @NonNull ProgressBar pbGallery,
            @NonNull RelativeLayout rlDone, @NonNull RelativeLayout rlFloatingBtn,
            @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlTop,
            @NonNull RecyclerView rvGallery, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull CustomTextView tvClear, @NonNull CustomTextView tvCurrentPath,
            @NonNull CustomTextView tvDone, @NonNull CustomTextView tvNumSelected) {
        this.rootView = rootView;
        this.icBack = icBack;
        this.icDropDown = icDropDown;
        this.pbGallery = pbGallery;
        this.rlDone = rlDone;
        this.rlFloatingBtn = rlFloatingBtn;
        this.rlProgress = rlProgress;
        this.rlTop = rlTop;
        this.rvGallery = rvGallery;
        this.swipeRefresh = swipeRefresh;
        this.tvClear = tvClear;
        this.tvCurrentPath = tvCurrentPath;
        this.tvDone = tvDone;
        this.tvNumSelected = tvNumSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The root's layout attributes are then not
        // turned into layout parameters, since there is no parent to produce them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false in every case so the call returns the inflated root
        // itself rather than the parent. The separate addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_image_gallery, parent, false);
        // A true flag with a null parent fails at addView with a NullPointerException, and no
        // binding is built.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageGalleryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Leaving this block by break skips the constructor call and reaches the exception code,
        // with id still set to the lookup that came back null.
        missingId: {
            // Example: if ic_back is missing, the block is left at once and none of the other
            // twelve lookups run. The exception then names ic_back.
            id = R.id.ic_back;
            ImageView icBack = rootView.findViewById(id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.ic_drop_down;
            ImageView icDropDown = rootView.findViewById(id);
            if (icDropDown == null) {
                break missingId;
            }

            id = R.id.pb_gallery;
            ProgressBar pbGallery = rootView.findViewById(id);
            if (pbGallery == null) {
                break missingId;
            }

            id = R.id.rl_done;
            RelativeLayout rlDone = rootView.findViewById(id);
            if (rlDone == null) {
                break missingId;
            }

            id = R.id.rl_floating_btn;
            RelativeLayout rlFloatingBtn = rootView.findViewById(id);
            if (rlFloatingBtn == null) {
                break missingId;
            }

            // rl_progress and rl_top are also bound in the crop layout, but the search covers only
            // rootView and its descendants, so only this hierarchy's views can match.
            id = R.id.rl_progress;
            RelativeLayout rlProgress = rootView.findViewById(id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rv_gallery;
            RecyclerView rvGallery = rootView.findViewById(id);
            if (rvGallery == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            CustomTextView tvClear = rootView.findViewById(id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_current_path;
            CustomTextView tvCurrentPath = rootView.findViewById(id);
            if (tvCurrentPath == null) {
                break missingId;
            }

            id = R.id.tv_done;
            CustomTextView tvDone = rootView.findViewById(id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.tv_num_selected;
            CustomTextView tvNumSelected = rootView.findViewById(id);
            if (tvNumSelected == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout; otherwise the cast throws
            // ClassCastException even after every lookup has succeeded.
            return new ActivityImageGalleryBinding((ConstraintLayout) rootView, icBack, icDropDown,
                    pbGallery, rlDone, rlFloatingBtn, rlProgress, rlTop, rvGallery, swipeRefresh,
                    tvClear, tvCurrentPath, tvDone, tvNumSelected);
        }
        // getResourceName turns the numeric id into a package:id/name string, so the message shows
        // a readable name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
