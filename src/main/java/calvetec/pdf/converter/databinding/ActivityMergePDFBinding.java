/*
 * Holds typed references to the views of the activity_merge_p_d_f layout, so callers reach them as
 * fields instead of repeating id lookups. A caller either calls inflate, which builds the view
 * tree from the layout resource and passes it to bind, or calls bind on a tree it already has
 * whose root is a ConstraintLayout. bind resolves all twenty-two child views before it constructs
 * the object, so an instance is only ever created with every field set. The references never
 * change after construction, and getRoot returns the same root each time.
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
 * Each instance covers one view tree and keeps nothing beyond the references handed to its private
 * constructor.
 */
public final class ActivityMergePDFBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once bind returns, because bind stops and throws at the
   * first lookup that finds nothing.
   */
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
  public final RelativeLayout rlSelectFile;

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
   * Private so that instances come only from bind, which has already checked each argument; the
   * constructor stores the references without checking them again.
   */
  private ActivityMergePDFBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TemplateView feedAd, @NonNull ImageView icAdd, @NonNull ImageView icNoImages,
      @NonNull CustomTextView labelFiles, @NonNull LinearLayout llBottomBtns,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlChangeLoc,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlMain,
      @NonNull RelativeLayout rlNoImages, @NonNull RelativeLayout rlSaveDoc,
      @NonNull RelativeLayout rlSaveOverlay, @NonNull RelativeLayout rlSelectFile,
      @NonNull RelativeLayout rlToolbar, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvFiles, @NonNull CustomTextView tvCancel,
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
    this.rlSelectFile = rlSelectFile;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.rvFiles = rvFiles;
    this.tvCancel = tvCancel;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvNoImages = tvNoImages;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that bind received, which is the inflated layout root when the inflate path
   * was used.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergePDFBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout
    // attributes are dropped until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergePDFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root from it.
    // Attaching is always left false here and done by the addView below, so the view handed to
    // bind is the layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_merge_p_d_f, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search the inflated root and its descendants, never the parent it may
    // have just been added to.
    return bind(root);
  }

  @NonNull
  public static ActivityMergePDFBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block lets each failed check skip the constructor call and fall through to the
    // shared throw, with id still holding the lookup that failed. For example, if rl_cancel is
    // missing, the first six lookups succeed, id is left as R.id.rl_cancel, and the message names
    // that resource. When several ids are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_back;
      // findViewById checks rootView itself and then its descendants, and returns the first match
      // it finds.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      // findViewById is generic, so the cast to TemplateView happens at this assignment; a view of
      // another class under this id fails with ClassCastException here instead of reaching the
      // null check.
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

      id = R.id.rl_select_file;
      RelativeLayout rlSelectFile = rootView.findViewById(id);
      if (rlSelectFile == null) {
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

      // The cast runs only after all twenty-two lookups succeed. A root of another class that
      // still contains every id gets this far and fails here with ClassCastException.
      return new ActivityMergePDFBinding((ConstraintLayout) rootView, btnBack, feedAd, icAdd,
          icNoImages, labelFiles, llBottomBtns, rlCancel, rlChangeLoc, rlConfirm, rlMain,
          rlNoImages, rlSaveDoc, rlSaveOverlay, rlSelectFile, rlToolbar, rlTop, rvFiles, tvCancel,
          tvDownloadLocation, tvDownloadLocationHead, tvNoImages, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
