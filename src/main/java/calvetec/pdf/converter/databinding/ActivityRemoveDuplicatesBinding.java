/*
 * Wraps the views of the remove-duplicates screen layout in one object of typed, non-null
 * references. Callers either inflate the layout through one of the two inflate methods or hand an
 * already inflated root to bind. Both routes end in bind, which looks up each required child by id
 * and passes the results to the private constructor. Lookup stops at the first child that is
 * absent, and the call then throws instead of returning a partly filled object. So every public
 * field of a returned instance refers to a view found under the root.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding keeps pointing at the same view objects for its whole life, even if the hierarchy is
 * later changed.
 */
public final class ActivityRemoveDuplicatesBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class so getRoot can hand it out without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CheckBox cbDeleteFile;

  /**
   * Typed as the template view from the Google ads native templates library; bind rejects a layout
   * without it in the same way as the plain widgets.
   */
  @NonNull
  public final TemplateView feedAd;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final ImageView icNoImages;

  @NonNull
  public final LinearLayout llBottomBtns;

  @NonNull
  public final LinearLayout llSaveLoc;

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
  public final RelativeLayout rlDeleteOrig;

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
  public final CustomTextView tvDeleteFile;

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
   * Stores the lookups made by bind without checking them again; the non-null guarantee rests on
   * bind having rejected any null before this call.
   */
  private ActivityRemoveDuplicatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull CheckBox cbDeleteFile, @NonNull TemplateView feedAd,
      @NonNull ImageView icAdd, @NonNull ImageView icNoImages, @NonNull LinearLayout llBottomBtns,
      @NonNull LinearLayout llSaveLoc, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlChangeLoc, @NonNull RelativeLayout rlConfirm,
      @NonNull RelativeLayout rlDeleteOrig, @NonNull RelativeLayout rlNoImages,
      @NonNull RelativeLayout rlPleaseWait, @NonNull RelativeLayout rlSaveDoc,
      @NonNull RelativeLayout rlSelectPdf, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvPages, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvDeleteFile,
      @NonNull CustomTextView tvDownloadLocation, @NonNull CustomTextView tvDownloadLocationHead,
      @NonNull CustomTextView tvFilePath, @NonNull CustomTextView tvNoImages,
      @NonNull CustomTextView tvPleaseWait, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cbDeleteFile = cbDeleteFile;
    this.feedAd = feedAd;
    this.icAdd = icAdd;
    this.icNoImages = icNoImages;
    this.llBottomBtns = llBottomBtns;
    this.llSaveLoc = llSaveLoc;
    this.progress = progress;
    this.rlBottom = rlBottom;
    this.rlCancel = rlCancel;
    this.rlChangeLoc = rlChangeLoc;
    this.rlConfirm = rlConfirm;
    this.rlDeleteOrig = rlDeleteOrig;
    this.rlNoImages = rlNoImages;
    this.rlPleaseWait = rlPleaseWait;
    this.rlSaveDoc = rlSaveDoc;
    this.rlSelectPdf = rlSelectPdf;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.rvPages = rvPages;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDeleteFile = tvDeleteFile;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvFilePath = tvFilePath;
    this.tvNoImages = tvNoImages;
    this.tvPleaseWait = tvPleaseWait;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the object given to the constructor, typed as ConstraintLayout, and the same one on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so no parent is available to build layout
   * parameters for the root; suits a screen's content view or a view added to a container later.
   */
  @NonNull
  public static ActivityRemoveDuplicatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: a true attachToParent needs a non-null parent, since parent.addView is then
   * called directly and a null parent fails there with NullPointerException.
   */
  @NonNull
  public static ActivityRemoveDuplicatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag: with true, LayoutInflater returns the parent rather
    // than the inflated root, and bind would then search and cast the wrong view. The parent is
    // still passed so the inflater can build layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_remove_duplicates, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as the inflater's own attach,
      // while root stays the layout's top view.
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required id fails here
    // too.
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveDuplicatesBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, and the code after the block turns it into the error message.
    int id;
    // Labeled block used as an early exit: a missing view jumps past the return to the single
    // error path below.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so when several ids are missing
      // only the earliest in this sequence is reported; with both rl_top and tv_title absent, for
      // example, the error names rl_top.
      id = R.id.btn_back;
      // findViewById searches rootView and all its descendants and returns null when nothing has
      // the id. The generic result is cast to the declared type at this assignment, so a view of
      // another class under this id throws ClassCastException here rather than at first use.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cb_delete_file;
      CheckBox cbDeleteFile = rootView.findViewById(id);
      if (cbDeleteFile == null) {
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

      id = R.id.ll_save_loc;
      LinearLayout llSaveLoc = rootView.findViewById(id);
      if (llSaveLoc == null) {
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

      id = R.id.rl_delete_orig;
      RelativeLayout rlDeleteOrig = rootView.findViewById(id);
      if (rlDeleteOrig == null) {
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

      id = R.id.tv_delete_file;
      CustomTextView tvDeleteFile = rootView.findViewById(id);
      if (tvDeleteFile == null) {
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

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups succeed. The cast needs the layout's top
      // element to be a ConstraintLayout, and any other root class throws ClassCastException even
      // though every child was found. Arguments must follow the constructor's parameter order
      // exactly, because many share a type and a swap of two RelativeLayouts would compile but
      // mislabel the views.
      return new ActivityRemoveDuplicatesBinding((ConstraintLayout) rootView, btnBack, cbDeleteFile,
          feedAd, icAdd, icNoImages, llBottomBtns, llSaveLoc, progress, rlBottom, rlCancel,
          rlChangeLoc, rlConfirm, rlDeleteOrig, rlNoImages, rlPleaseWait, rlSaveDoc, rlSelectPdf,
          rlToolbar, rlTop, rvPages, tvCancel, tvConfirm, tvDeleteFile, tvDownloadLocation,
          tvDownloadLocationHead, tvFilePath, tvNoImages, tvPleaseWait, tvTitle);
    }
    // Gives the full resource name, such as "calvetec.pdf.converter:id/btn_back", so the message
    // names the XML id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull promise, so callers meet the
    // failure at bind time and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
