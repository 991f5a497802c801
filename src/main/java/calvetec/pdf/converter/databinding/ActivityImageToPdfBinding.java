/*
 * Inflates or wraps the activity_image_to_pdf layout and keeps typed references to its root
 * ConstraintLayout and to twenty-five views inside it. These include buttons, layout groups, a
 * RecyclerView, text views and a TemplateView. The inflate overloads lead to bind, which finds
 * every view by id in one fixed order. Only when all are present does bind call the private
 * constructor, so no field of a built instance is null. The first missing id stops the lookups,
 * and a NullPointerException carrying that resource's name is thrown. The fields are final, so the
 * binding always points at the views found during that single bind call.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivityImageToPdfBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is typed as ConstraintLayout to match the cast that bind
     * applies to the view it receives.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    /**
     * A TemplateView from the native ads templates library. Like every other field, it must exist
     * in the layout or bind fails.
     */
    @NonNull
    public final TemplateView feedAd;

    @NonNull
    public final ImageView icCamera;

    @NonNull
    public final ImageView icImg;

    @NonNull
    public final ImageView icNoImages;

    @NonNull
    public final CustomTextView labelImages;

    @NonNull
    public final LinearLayout llBottomBtns;

    @NonNull
    public final LinearLayout llBtns;

    @NonNull
    public final RelativeLayout rlCancel;

    @NonNull
    public final RelativeLayout rlChangeLoc;

    @NonNull
    public final RelativeLayout rlClickImg;

    @NonNull
    public final RelativeLayout rlConfirm;

    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RelativeLayout rlNoImages;

    @NonNull
    public final RelativeLayout rlSaveDoc;

    @NonNull
    public final RelativeLayout rlSaveOverlay;

    @NonNull
    public final RelativeLayout rlSelectImg;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RecyclerView rvPages;

    @NonNull
    public final CustomTextView tvCancel;

    @NonNull
    public final CustomTextView tvDownloadLocation;

    @NonNull
    public final CustomTextView tvDownloadLocationHead;

    @NonNull
    public final CustomTextView tvNoImages;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Takes twenty-six positional arguments in field order. Many share the RelativeLayout or
     * CustomTextView type, so a swapped pair would still compile but store views under the wrong
     * fields. Only bind calls it, after all null checks.
     */
    private ActivityImageToPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
            @NonNull TemplateView feedAd, @NonNull ImageView icCamera, @NonNull ImageView icImg,
            @NonNull ImageView icNoImages, @NonNull CustomTextView labelImages,
            @NonNull LinearLayout llBottomBtns, @NonNull LinearLayout llBtns,
            @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlChangeLoc,
            @NonNull RelativeLayout rlClickImg, @NonNull RelativeLayout rlConfirm,
            @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlNoImages,
            @NonNull RelativeLayout rlSaveDoc, @NonNull RelativeLayout rlSaveOverlay,
            @NonNull RelativeLayout rlSelectImg, @NonNull RelativeLayout rlToolbar,
            @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvPages,
            @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvDownloadLocation,
            @NonNull CustomTextView tvDownloadLocationHead, @NonNull CustomTextView tvNoImages,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.feedAd = feedAd;
        this.icCamera = icCamera;
        this.icImg = icImg;
        this.icNoImages = icNoImages;
        this.labelImages = labelImages;
        this.llBottomBtns = llBottomBtns;
        this.llBtns = llBtns;
        this.rlCancel = rlCancel;
        this.rlChangeLoc = rlChangeLoc;
        this.rlClickImg = rlClickImg;
        this.rlConfirm = rlConfirm;
        this.rlMain = rlMain;
        this.rlNoImages = rlNoImages;
        this.rlSaveDoc = rlSaveDoc;
        this.rlSaveOverlay = rlSaveOverlay;
        this.rlSelectImg = rlSelectImg;
        this.rlToolbar = rlToolbar;
        this.rlTop = rlTop;
        this.rvPages = rvPages;
        this.tvCancel = tvCancel;
        this.tvDownloadLocation = tvDownloadLocation;
        this.tvDownloadLocationHead = tvDownloadLocationHead;
        this.tvNoImages = tvNoImages;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout attributes are not
        // turned into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeps attachToRoot false so the returned view is this layout's root rather than the
        // parent. Attaching is done separately below, and the parent here only shapes the root's
        // layout parameters.
        View root = inflater.inflate(R.layout.activity_image_to_pdf, parent, false);
        // A true flag needs a non-null parent. With a null parent, addView throws a
        // NullPointerException and bind is never reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImageToPdfBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this labeled block to the exception code. Falling
        // through to the return inside means all twenty-five views were found.
        missingId: {
            // The id is written before each lookup. On a break, id therefore names the view that
            // was not found, not the last one that succeeded.
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            // The lookup is typed as TemplateView, so the view with this id must be a TemplateView
            // or a subclass. Otherwise the assignment fails with a ClassCastException rather than
            // the missing-view error.
            id = R.id.feed_ad;
            TemplateView feedAd = rootView.findViewById(id);
            if (feedAd == null) {
                break missingId;
            }

            id = R.id.ic_camera;
            ImageView icCamera = rootView.findViewById(id);
            if (icCamera == null) {
                break missingId;
            }

            id = R.id.ic_img;
            ImageView icImg = rootView.findViewById(id);
            if (icImg == null) {
                break missingId;
            }

            id = R.id.ic_no_images;
            ImageView icNoImages = rootView.findViewById(id);
            if (icNoImages == null) {
                break missingId;
            }

            id = R.id.label_images;
            CustomTextView labelImages = rootView.findViewById(id);
            if (labelImages == null) {
                break missingId;
            }

            id = R.id.ll_bottom_btns;
            LinearLayout llBottomBtns = rootView.findViewById(id);
            if (llBottomBtns == null) {
                break missingId;
            }

            id = R.id.ll_btns;
            LinearLayout llBtns = rootView.findViewById(id);
            if (llBtns == null) {
                break missingId;
            }

            id = R.id.rl_cancel;
            RelativeLayout rlCancel = rootView.findViewById(id);
            if (rlCancel == null) {
                break missingId;
            }

            id = R.id.rl_change_loc;
            RelativeLayout rlChangeLoc = rootView.findViewById(id);
            if (rlChangeLoc == null) {
                break missingId;
            }

            id = R.id.rl_click_img;
            RelativeLayout rlClickImg = rootView.findViewById(id);
            if (rlClickImg == null) {
                break missingId;
            }

            id = R.id.rl_confirm;
            RelativeLayout rlConfirm = rootView.findViewById(id);
            if (rlConfirm == null) {
                break missingId;
            }

            // Lookups run in this fixed order regardless of where the views sit in the layout. The
            // order only decides which missing id is reported when several are absent.
            id = R.id.rl_main;
            RelativeLayout rlMain = rootView.findViewById(id);
            if (rlMain == null) {
                break missingId;
            }

            id = R.id.rl_no_images;
            RelativeLayout rlNoImages = rootView.findViewById(id);
            if (rlNoImages == null) {
                break missingId;
            }

            id = R.id.rl_save_doc;
            RelativeLayout rlSaveDoc = rootView.findViewById(id);
            if (rlSaveDoc == null) {
                break missingId;
            }

            id = R.id.rl_save_overlay;
            RelativeLayout rlSaveOverlay = rootView.findViewById(id);
            if (rlSaveOverlay == null) {
                break missingId;
            }

            id = R.id.rl_select_img;
            RelativeLayout rlSelectImg = rootView.findViewById(id);
            if (rlSelectImg == null) {
                break missingId;
            }

            id = R.id.rl_toolbar;
            RelativeLayout rlToolbar = rootView.findViewById(id);
            if (rlToolbar == null) {
                break missingId;
            }

            // rl_top is also bound by the crop and gallery layouts. The search is limited to
            // rootView and its descendants, so views in other hierarchies cannot match.
            id = R.id.rl_top;
            RelativeLayout rlTop = rootView.findViewById(id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rv_pages;
            RecyclerView rvPages = rootView.findViewById(id);
            if (rvPages == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            CustomTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_download_location;
            CustomTextView tvDownloadLocation = rootView.findViewById(id);
            if (tvDownloadLocation == null) {
                break missingId;
            }

            id = R.id.tv_download_location_head;
            CustomTextView tvDownloadLocationHead = rootView.findViewById(id);
            if (tvDownloadLocationHead == null) {
                break missingId;
            }

            id = R.id.tv_no_images;
            CustomTextView tvNoImages = rootView.findViewById(id);
            if (tvNoImages == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            // Arguments must follow the constructor's parameter order, which the compiler checks
            // only by type.
            return new ActivityImageToPdfBinding((ConstraintLayout) rootView, btnBack, feedAd,
                    icCamera, icImg, icNoImages, labelImages, llBottomBtns, llBtns, rlCancel,
                    rlChangeLoc, rlClickImg, rlConfirm, rlMain, rlNoImages, rlSaveDoc, rlSaveOverlay,
                    rlSelectImg, rlToolbar, rlTop, rvPages, tvCancel, tvDownloadLocation,
                    tvDownloadLocationHead, tvNoImages, tvTitle);
        }
        // Example: if rl_save_overlay is missing, the fifteen lookups before it succeed and the
        // nine after it never run. id is R.id.rl_save_overlay, and the message ends with a name of
        // the form package:id/rl_save_overlay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
