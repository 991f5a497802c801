/*
 * Inflates or wraps the activity_image_preview layout and keeps typed references to its root
 * ConstraintLayout and to six views found in it by id. The inflate overloads hand the inflated
 * root to bind. Bind checks each view in turn and either builds the binding from all six or throws
 * a NullPointerException naming the first id it could not find.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgPreview;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final RecyclerView rvPreviews;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so only bind creates instances, and it does so only after all six lookups return
     * non-null views.
     */
    private ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView imgPreview, @NonNull RelativeLayout rlProgress,
            @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvPreviews,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgPreview = imgPreview;
        this.rlProgress = rlProgress;
        this.rlToolbar = rlToolbar;
        this.rvPreviews = rvPreviews;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the root then gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the returned view is the layout's root, not the
        // parent. The parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        // Requires a non-null parent when the flag is true; otherwise addView throws before any
        // lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A null from any lookup breaks out here, skipping the constructor and leaving id set to
        // the missing view's id.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.img_preview;
            ImageView imgPreview = rootView.findViewById(id);
            if (imgPreview == null) {
                break missingId;
            }

            id = R.id.rl_progress;
            RelativeLayout rlProgress = rootView.findViewById(id);
            if (rlProgress == null) {
                break missingId;
            }

            id = R.id.rl_toolbar;
            RelativeLayout rlToolbar = rootView.findViewById(id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.rv_previews;
            RecyclerView rvPreviews = rootView.findViewById(id);
            if (rvPreviews == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. The argument order
            // follows the constructor's parameter order.
            return new ActivityImagePreviewBinding((ConstraintLayout) rootView, btnBack, imgPreview,
                    rlProgress, rlToolbar, rvPreviews, tvTitle);
        }
        // Example: if only tv_title is absent, five lookups succeed and the message ends with a
        // name of the form package:id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
