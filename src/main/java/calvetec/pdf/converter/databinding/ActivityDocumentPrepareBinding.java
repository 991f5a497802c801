/*
 * Wraps the view tree of the document-prepare layout in one object holding typed references to its
 * camera preview, buttons, lists and text views, so callers look each view up only once. inflate
 * builds the tree from R.layout.activity_document_prepare and hands its root to bind; bind can
 * also wrap a root that was inflated elsewhere. bind looks up each required id under the root,
 * casts it to its declared type and passes the whole set to the private constructor, or throws a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout and
 * is exposed both by getRoot and as container.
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
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomScaleGrid;
import calvetec.pdf.converter.customViews.CustomTextView;

/**
 * All references are final and set once by bind, so a binding never looks views up again; a newly
 * inflated tree needs its own bind call.
 */
public final class ActivityDocumentPrepareBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores this same object in container too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Not looked up by id: bind fills it with the root itself, so container and getRoot() are the
   * same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cvNumSlides;

  @NonNull
  public final ImageView icFlash;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFlash;

  @NonNull
  public final RelativeLayout rlGallery;

  @NonNull
  public final RelativeLayout rlGalleryIcon;

  @NonNull
  public final RelativeLayout rlTapToFocus;

  @NonNull
  public final RelativeLayout rlToolsOverlay;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final RecyclerView rvTotalDocs;

  @NonNull
  public final CustomScaleGrid screenGrid;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvNumSlides;

  @NonNull
  public final CustomTextView tvTapToFocus;

  private ActivityDocumentPrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCamera, @NonNull PreviewView cameraPreview,
      @NonNull ConstraintLayout container, @NonNull CardView cvNumSlides,
      @NonNull ImageView icFlash, @NonNull ImageView imgPreview, @NonNull LinearLayout llButtons,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlFlash,
      @NonNull RelativeLayout rlGallery, @NonNull RelativeLayout rlGalleryIcon,
      @NonNull RelativeLayout rlTapToFocus, @NonNull RelativeLayout rlToolsOverlay,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvGallery,
      @NonNull RecyclerView rvTotalDocs, @NonNull CustomScaleGrid screenGrid,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvNext,
      @NonNull CustomTextView tvNumSlides, @NonNull CustomTextView tvTapToFocus) {
    // Only bind calls this private constructor, and only after every lookup has found a view, so
    // no field is ever null.
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.cameraPreview = cameraPreview;
    this.container = container;
    this.cvNumSlides = cvNumSlides;
    this.icFlash = icFlash;
    this.imgPreview = imgPreview;
    this.llButtons = llButtons;
    this.rlBottom = rlBottom;
    this.rlFlash = rlFlash;
    this.rlGallery = rlGallery;
    this.rlGalleryIcon = rlGalleryIcon;
    this.rlTapToFocus = rlTapToFocus;
    this.rlToolsOverlay = rlToolsOverlay;
    this.rlTop = rlTop;
    this.rvGallery = rvGallery;
    this.rvTotalDocs = rvTotalDocs;
    this.screenGrid = screenGrid;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvNumSlides = tvNumSlides;
    this.tvTapToFocus = tvTapToFocus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is not attached anywhere and the root's own layout_
   * attributes have no container to turn them into layout params.
   */
  @NonNull
  public static ActivityDocumentPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // returned view is the layout's own root rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_document_prepare, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // The new tree goes through the same checks as any other root, so a layout missing a required
    // id fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentPrepareBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup sets id first and breaks out on null, so only the first missing view is reported
    // and later ones are never checked. Example: if btn_camera is found but cameraPreview is not,
    // id is R.id.cameraPreview when the break runs.
    missingId: {
      id = R.id.btn_camera;
      // findViewById searches rootView and its descendants; a view of another class under this id
      // throws ClassCastException, which the null check does not catch.
      ImageView btnCamera = (ImageView) rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = (PreviewView) rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this comes after the
      // first two lookups, so a missing btn_camera or cameraPreview is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cv_num_slides;
      CardView cvNumSlides = (CardView) rootView.findViewById(id);
      if (cvNumSlides == null) {
        break missingId;
      }

      id = R.id.ic_flash;
      ImageView icFlash = (ImageView) rootView.findViewById(id);
      if (icFlash == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = (ImageView) rootView.findViewById(id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = (LinearLayout) rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = (RelativeLayout) rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_flash;
      RelativeLayout rlFlash = (RelativeLayout) rootView.findViewById(id);
      if (rlFlash == null) {
        break missingId;
      }

      id = R.id.rl_gallery;
      RelativeLayout rlGallery = (RelativeLayout) rootView.findViewById(id);
      if (rlGallery == null) {
        break missingId;
      }

      id = R.id.rl_gallery_icon;
      RelativeLayout rlGalleryIcon = (RelativeLayout) rootView.findViewById(id);
      if (rlGalleryIcon == null) {
        break missingId;
      }

      id = R.id.rl_tap_to_focus;
      RelativeLayout rlTapToFocus = (RelativeLayout) rootView.findViewById(id);
      if (rlTapToFocus == null) {
        break missingId;
      }

      id = R.id.rl_tools_overlay;
      RelativeLayout rlToolsOverlay = (RelativeLayout) rootView.findViewById(id);
      if (rlToolsOverlay == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = (RecyclerView) rootView.findViewById(id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.rv_total_docs;
      RecyclerView rvTotalDocs = (RecyclerView) rootView.findViewById(id);
      if (rvTotalDocs == null) {
        break missingId;
      }

      id = R.id.screen_grid;
      CustomScaleGrid screenGrid = (CustomScaleGrid) rootView.findViewById(id);
      if (screenGrid == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = (CustomTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = (CustomTextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_num_slides;
      CustomTextView tvNumSlides = (CustomTextView) rootView.findViewById(id);
      if (tvNumSlides == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_focus;
      CustomTextView tvTapToFocus = (CustomTextView) rootView.findViewById(id);
      if (tvTapToFocus == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again here for the rootView
      // field.
      return new ActivityDocumentPrepareBinding((ConstraintLayout) rootView, btnCamera,
          cameraPreview, container, cvNumSlides, icFlash, imgPreview, llButtons, rlBottom, rlFlash,
          rlGallery, rlGalleryIcon, rlTapToFocus, rlToolsOverlay, rlTop, rvGallery, rvTotalDocs,
          screenGrid, tvCancel, tvNext, tvNumSlides, tvTapToFocus);
    }
    // This is the full resource name, e.g. "calvetec.pdf.converter:id/btn_camera" when the camera
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this exception, so it reaches the caller of bind or of either
    // inflate method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
