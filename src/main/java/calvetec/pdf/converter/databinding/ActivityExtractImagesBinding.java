/*
 * Binds the activity_extract_images layout to typed references, so callers can reach its
 * twenty-five named child views without looking each one up again. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up every child by id in a fixed order
 * and builds an instance only when all of them are found. A missing child stops the lookups and
 * raises an exception that names its id. The resulting object holds the root and the children in
 * final fields, so each inflation needs its own binding.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivityExtractImagesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout, not a looked-up child.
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
  public final LinearLayout llBottomBtns;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlChangeLoc;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlNoImages;

  @NonNull
  public final RelativeLayout rlPleaseWait;

  @NonNull
  public final RelativeLayout rlSaveDoc;

  @NonNull
  public final RelativeLayout rlSelectPdf;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvDownloadLocation;

  @NonNull
  public final CustomTextView tvDownloadLocationHead;

  @NonNull
  public final CustomTextView tvFilePath;

  @NonNull
  public final CustomTextView tvNoImages;

  @NonNull
  public final CustomTextView tvPleaseWait;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup returned
   * non-null; that is what makes the NonNull annotations on the fields hold.
   */
  private ActivityExtractImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TemplateView feedAd, @NonNull ImageView icAdd,
      @NonNull ImageView icNoImages, @NonNull LinearLayout llBottomBtns,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlChangeLoc,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlNoImages,
      @NonNull RelativeLayout rlPleaseWait, @NonNull RelativeLayout rlSaveDoc,
      @NonNull RelativeLayout rlSelectPdf, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvPages, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvDownloadLocation,
      @NonNull CustomTextView tvDownloadLocationHead, @NonNull CustomTextView tvFilePath,
      @NonNull CustomTextView tvNoImages, @NonNull CustomTextView tvPleaseWait,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.feedAd = feedAd;
    this.icAdd = icAdd;
    this.icNoImages = icNoImages;
    this.llBottomBtns = llBottomBtns;
    this.progress = progress;
    this.rlBottom = rlBottom;
    this.rlCancel = rlCancel;
    this.rlChangeLoc = rlChangeLoc;
    this.rlConfirm = rlConfirm;
    this.rlNoImages = rlNoImages;
    this.rlPleaseWait = rlPleaseWait;
    this.rlSaveDoc = rlSaveDoc;
    this.rlSelectPdf = rlSelectPdf;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.rvPages = rvPages;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvFilePath = tvFilePath;
    this.tvNoImages = tvNoImages;
    this.tvPleaseWait = tvPleaseWait;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than the parent. A
    // non-null parent still lets the root's layout attributes be resolved against it, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_extract_images, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly;
    // the single-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractImagesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Every failed lookup breaks out to the exception code after this block, while full success
    // returns from inside it.
    missingId: {
      // Each step sets id before searching; findViewById searches rootView and its descendants and
      // returns null when nothing matches.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      // findViewById is generic, so a view with this id but of an unrelated class fails at this
      // assignment with ClassCastException instead of reaching the missing-id path.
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

      id = R.id.ll_bottom_btns;
      LinearLayout llBottomBtns = rootView.findViewById(id);
      if (llBottomBtns == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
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

      id = R.id.rl_no_images;
      RelativeLayout rlNoImages = rootView.findViewById(id);
      if (rlNoImages == null) {
        break missingId;
      }

      id = R.id.rl_please_wait;
      RelativeLayout rlPleaseWait = rootView.findViewById(id);
      if (rlPleaseWait == null) {
        break missingId;
      }

      id = R.id.rl_save_doc;
      RelativeLayout rlSaveDoc = rootView.findViewById(id);
      if (rlSaveDoc == null) {
        break missingId;
      }

      id = R.id.rl_select_pdf;
      RelativeLayout rlSelectPdf = rootView.findViewById(id);
      if (rlSelectPdf == null) {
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

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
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

      id = R.id.tv_file_path;
      CustomTextView tvFilePath = rootView.findViewById(id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_no_images;
      CustomTextView tvNoImages = rootView.findViewById(id);
      if (tvNoImages == null) {
        break missingId;
      }

      id = R.id.tv_please_wait;
      CustomTextView tvPleaseWait = rootView.findViewById(id);
      if (tvPleaseWait == null) {
        break missingId;
      }

      // Lookup order decides which id is reported: if both tv_no_images and tv_title were absent,
      // only tv_no_images would appear in the message, because the first break ends the search.
      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityExtractImagesBinding((ConstraintLayout) rootView, btnBack, feedAd, icAdd,
          icNoImages, llBottomBtns, progress, rlBottom, rlCancel, rlChangeLoc, rlConfirm,
          rlNoImages, rlPleaseWait, rlSaveDoc, rlSelectPdf, rlToolbar, rlTop, rvPages, tvCancel,
          tvConfirm, tvDownloadLocation, tvDownloadLocationHead, tvFilePath, tvNoImages,
          tvPleaseWait, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers of bind and inflate always
    // get either a complete binding or a thrown error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
