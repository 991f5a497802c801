/*
 * Inflates or wraps the activity_image_crop layout and keeps typed references to its root
 * RelativeLayout and to thirteen views found inside it by id. Both inflate overloads end in bind.
 * Bind looks up each view in a fixed order and passes them to the private constructor, so a built
 * instance never holds a null view. If an id is absent, bind stops at the first gap and throws a
 * NullPointerException naming that resource. The references are final and set once, so they
 * reflect the hierarchy as it stood when bind ran.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;
import calvetec.pdf.converter.customViews.PolygonView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityImageCropBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as RelativeLayout because bind casts
     * the view it receives to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icDeletePage;

    @NonNull
    public final ImageView icRotate;

    @NonNull
    public final ShapeableImageView magnifiedView;

    @NonNull
    public final ShapeableImageView magnifiedViewOverLay;

    @NonNull
    public final ConstraintLayout mainFrame;

    @NonNull
    public final PolygonView polygonView;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final RelativeLayout rlProgress;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final FrameLayout sourceFrame;

    @NonNull
    public final ImageView sourceImageView;

    @NonNull
    public final CustomTextView tvCancel;

    @NonNull
    public final CustomTextView tvNext;

    /**
     * Private so that instances come only from bind, after every view has passed its null check.
     * It stores the arguments as given, with no further checks.
     */
    private ActivityImageCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icDeletePage,
            @NonNull ImageView icRotate, @NonNull ShapeableImageView magnifiedView,
            @NonNull ShapeableImageView magnifiedViewOverLay, @NonNull ConstraintLayout mainFrame,
            @NonNull PolygonView polygonView, @NonNull LinearLayout rlBottom,
            @NonNull RelativeLayout rlProgress, @NonNull RelativeLayout rlTop,
            @NonNull FrameLayout sourceFrame, @NonNull ImageView sourceImageView,
            @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvNext) {
        this.rootView = rootView;
        this.icDeletePage = icDeletePage;
        this.icRotate = icRotate;
        this.magnifiedView = magnifiedView;
        this.magnifiedViewOverLay = magnifiedViewOverLay;
        this.mainFrame = mainFrame;
        this.polygonView = polygonView;
        this.rlBottom = rlBottom;
        this.rlProgress = rlProgress;
        this.rlTop = rlTop;
        this.sourceFrame = sourceFrame;
        this.sourceImageView = sourceImageView;
        this.tvCancel = tvCancel;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached, and the root's layout attributes have no parent to
        // build layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, because LayoutInflater would
        // otherwise return the parent rather than the layout's own root. The parent is still
        // passed so the root gets layout parameters that match it.
        View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
        // Attaching requires a non-null parent; with attachToParent true and parent null, the
        // addView call throws before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageCropBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks straight to the error code after this block. Reaching the
        // return inside means all thirteen views were found.
        missingId: {
            // Each id is assigned before its lookup, so after a break, id holds exactly the id
            // that failed.
            id = R.id.ic_delete_page;
            ImageView icDeletePage = rootView.findViewById(id);
            if (icDeletePage == null) {
                break missingId;
            }

            id = R.id.ic_rotate;
            ImageView icRotate = rootView.findViewById(id);
            if (icRotate == null) {
                break missingId;
            }

            id = R.id.magnifiedView;
            ShapeableImageView magnifiedView = rootView.findViewById(id);
            if (magnifiedView == null) {
                break missingId;
            }

            id = R.id.magnifiedViewOverLay;
            ShapeableImageView magnifiedViewOverLay = rootView.findViewById(id);
            if (magnifiedViewOverLay == null) {
                break missingId;
            }

            id = R.id.mainFrame;
            ConstraintLayout mainFrame = rootView.findViewById(id);
            if (mainFrame == null) {
                break missingId;
            }

            id = R.id.polygonView;
            PolygonView polygonView = rootView.findViewById(id);
            if (polygonView == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            LinearLayout rlBottom = rootView.findViewById(id);
            if (rlBottom == null) {
                break missingId;
            }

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

            id = R.id.sourceFrame;
            FrameLayout sourceFrame = rootView.findViewById(id);
            if (sourceFrame == null) {
                break missingId;
            }

            id = R.id.sourceImageView;
            ImageView sourceImageView = rootView.findViewById(id);
            if (sourceImageView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            CustomTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_next;
            CustomTextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a RelativeLayout. Another view type that
            // contains every id still fails here, with a ClassCastException.
            return new ActivityImageCropBinding((RelativeLayout) rootView, icDeletePage, icRotate,
                    magnifiedView, magnifiedViewOverLay, mainFrame, polygonView, rlBottom,
                    rlProgress, rlTop, sourceFrame, sourceImageView, tvCancel, tvNext);
        }
        // Example: if only tv_next is missing, the twelve earlier lookups succeed and id is
        // R.id.tv_next. getResourceName returns a name of the form package:id/tv_next, and that
        // name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
