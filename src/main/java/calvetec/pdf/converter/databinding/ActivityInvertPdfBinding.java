/*
 * Binds the activity_invert_pdf layout. bind looks up twenty-one child views by id under a
 * ConstraintLayout root and keeps each in a public final field, so activity code reaches them
 * without its own findViewById calls. Both inflate overloads build the view tree and pass its root
 * to bind. The lookups run in a fixed order and stop at the first missing id, which is then turned
 * into a resource name for the exception message. A binding is created only once every view has
 * been found.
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
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.ads.nativetemplates.TemplateView;

public final class ActivityInvertPdfBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Ad template view from the Google native ads templates library, found by the feed_ad id like
   * the other children.
   */
  @NonNull
  public final TemplateView feedAd;

  @NonNull
  public final ImageView icAdd;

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
  public final RelativeLayout rlSaveDoc;

  @NonNull
  public final RelativeLayout rlSelectPdf;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTop;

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
  public final CustomTextView tvInvertInfo;

  @NonNull
  public final CustomTextView tvSelectPdf;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null. The argument
   * order must match the call at the end of bind, because many parameters share a type and a swap
   * would still compile.
   */
  private ActivityInvertPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TemplateView feedAd, @NonNull ImageView icAdd, @NonNull LinearLayout llBottomBtns,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlChangeLoc,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlSaveDoc,
      @NonNull RelativeLayout rlSelectPdf, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlTop, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvDownloadLocation,
      @NonNull CustomTextView tvDownloadLocationHead, @NonNull CustomTextView tvFilePath,
      @NonNull CustomTextView tvInvertInfo, @NonNull CustomTextView tvSelectPdf,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.feedAd = feedAd;
    this.icAdd = icAdd;
    this.llBottomBtns = llBottomBtns;
    this.progress = progress;
    this.rlBottom = rlBottom;
    this.rlCancel = rlCancel;
    this.rlChangeLoc = rlChangeLoc;
    this.rlConfirm = rlConfirm;
    this.rlSaveDoc = rlSaveDoc;
    this.rlSelectPdf = rlSelectPdf;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvFilePath = tvFilePath;
    this.tvInvertInfo = tvInvertInfo;
    this.tvSelectPdf = tvSelectPdf;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvertPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvertPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. bind then searches within the inflated
    // root, not the parent, so views elsewhere in the parent are never picked up.
    View root = inflater.inflate(R.layout.activity_invert_pdf, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvertPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each successful lookup falls through toward the return at the end of the block, and any null
    // lookup breaks out with id still holding the id that failed. For example, if tv_confirm is
    // absent, the fourteen lookups before it succeed, id is left as R.id.tv_confirm, and the
    // message names that resource.
    missingId: {
      id = R.id.btn_back;
      // findViewById checks the root and its whole subtree, so the view may be nested at any
      // depth. Its generic result is cast to ImageView at assignment, so a view of another class
      // under this id throws ClassCastException.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      TemplateView feedAd = rootView.findViewById(id);
      if (feedAd == null) {
        break missingId;
      }

      id = R.id.ic_add;
      ImageView icAdd = rootView.findViewById(id);
      if (icAdd == null) {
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

      id = R.id.tv_invert_info;
      CustomTextView tvInvertInfo = rootView.findViewById(id);
      if (tvInvertInfo == null) {
        break missingId;
      }

      id = R.id.tv_select_pdf;
      CustomTextView tvSelectPdf = rootView.findViewById(id);
      if (tvSelectPdf == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all the children are found, so a
      // root of another type fails with ClassCastException even when every id is present.
      return new ActivityInvertPdfBinding((ConstraintLayout) rootView, btnBack, feedAd, icAdd,
          llBottomBtns, progress, rlBottom, rlCancel, rlChangeLoc, rlConfirm, rlSaveDoc,
          rlSelectPdf, rlToolbar, rlTop, tvCancel, tvConfirm, tvDownloadLocation,
          tvDownloadLocationHead, tvFilePath, tvInvertInfo, tvSelectPdf, tvTitle);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
