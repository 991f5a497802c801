/*
 * Binds the compress-file screen's layout: inflate builds the tree from activity_compress_file
 * with a ConstraintLayout as its root, bind resolves twenty-two child views by id, and the private
 * constructor stores them in public final fields. bind checks the views one at a time and throws
 * at the first absent one, so a binding is created only when all of them exist. The feedAd field
 * is a TemplateView from the nativetemplates package and is located and checked like every other
 * view.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityCompressFileBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout, which differs from the RelativeLayout roots of the other screens, so
   * code that casts a root to one fixed type cannot serve all three.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TemplateView feedAd;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final ImageView icNoImages;

  @NonNull
  public final CustomTextView labelFiles;

  @NonNull
  public final LinearLayout llBottomBtns;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlChangeLoc;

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
  public final RelativeLayout rlSelectFiles;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvFiles;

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
   * Only stores references; argument order must match the call in bind, since sixteen parameters
   * are RelativeLayout or CustomTextView and a swap would still compile.
   */
  private ActivityCompressFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TemplateView feedAd, @NonNull ImageView icAdd,
      @NonNull ImageView icNoImages, @NonNull CustomTextView labelFiles,
      @NonNull LinearLayout llBottomBtns, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlChangeLoc, @NonNull RelativeLayout rlConfirm,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlNoImages,
      @NonNull RelativeLayout rlSaveDoc, @NonNull RelativeLayout rlSaveOverlay,
      @NonNull RelativeLayout rlSelectFiles, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvFiles, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvDownloadLocation, @NonNull CustomTextView tvDownloadLocationHead,
      @NonNull CustomTextView tvNoImages, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.feedAd = feedAd;
    this.icAdd = icAdd;
    this.icNoImages = icNoImages;
    this.labelFiles = labelFiles;
    this.llBottomBtns = llBottomBtns;
    this.rlCancel = rlCancel;
    this.rlChangeLoc = rlChangeLoc;
    this.rlConfirm = rlConfirm;
    this.rlMain = rlMain;
    this.rlNoImages = rlNoImages;
    this.rlSaveDoc = rlSaveDoc;
    this.rlSaveOverlay = rlSaveOverlay;
    this.rlSelectFiles = rlSelectFiles;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.rvFiles = rvFiles;
    this.tvCancel = tvCancel;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvNoImages = tvNoImages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout, so constraint-specific calls need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityCompressFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params from its XML stay unset until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root itself; any attaching
    // happens just below.
    View root = inflater.inflate(R.layout.activity_compress_file, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the fresh tree whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCompressFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides which id is reported: if rl_main and tv_title were both absent, the block is
      // left at rl_main, and id holds that value when the message is built.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      // The ad template view is required like any other; a layout without feed_ad makes bind
      // throw.
      TemplateView feedAd = rootView.findViewById(id);
      if (feedAd == null) {
        break missingId;
      }

      id = R.id.ic_add;
      ImageView icAdd = rootView.findViewById(id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.ic_no_images;
      ImageView icNoImages = rootView.findViewById(id);
      if (icNoImages == null) {
        break missingId;
      }

      id = R.id.label_files;
      CustomTextView labelFiles = rootView.findViewById(id);
      if (labelFiles == null) {
        break missingId;
      }

      id = R.id.ll_bottom_btns;
      LinearLayout llBottomBtns = rootView.findViewById(id);
      if (llBottomBtns == null) {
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

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = rootView.findViewById(id);
      if (rlConfirm == null) {
        break missingId;
      }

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

      id = R.id.rl_select_files;
      RelativeLayout rlSelectFiles = rootView.findViewById(id);
      if (rlSelectFiles == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_files;
      // bind only finds the list; attaching an adapter or layout manager is left to the caller.
      RecyclerView rvFiles = rootView.findViewById(id);
      if (rvFiles == null) {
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

      // All twenty-two lookups passed; the cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new ActivityCompressFileBinding((ConstraintLayout) rootView, btnBack, feedAd, icAdd,
          icNoImages, labelFiles, llBottomBtns, rlCancel, rlChangeLoc, rlConfirm, rlMain,
          rlNoImages, rlSaveDoc, rlSaveOverlay, rlSelectFiles, rlToolbar, rlTop, rvFiles, tvCancel,
          tvDownloadLocation, tvDownloadLocationHead, tvNoImages, tvTitle);
    }
    // getResourceName yields the qualified name, e.g. "calvetec.pdf.converter:id/feed_ad", which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means no partly filled binding is ever returned; only the first absent id appears
    // in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
