/*
 * Holds typed references to the twenty-three child views of the activity_pdf_to_jpeg layout, so
 * callers use fields instead of repeated lookups. inflate builds the tree from the layout resource
 * and passes it to bind, and bind can also be given an existing tree whose root is a
 * ConstraintLayout. bind resolves every view first and throws at the first one it cannot find, so
 * an instance is only created with all references present. The references are final, and getRoot
 * returns the same root for the life of the instance.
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
 * One instance per view tree; it stores only the references passed to its private constructor.
 */
public final class ActivityPdfToJpegBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is typed as ConstraintLayout because bind casts
   * the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null after bind returns, since bind throws instead of
   * constructing the object when any lookup finds nothing.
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
  public final LinearLayout llBottomBtns;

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
   * Private so that only bind creates instances, and bind has already checked each argument; the
   * constructor itself only stores the references.
   */
  private ActivityPdfToJpegBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TemplateView feedAd, @NonNull ImageView icAdd, @NonNull ImageView icNoImages,
      @NonNull LinearLayout llBottomBtns, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlChangeLoc,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlNoImages,
      @NonNull RelativeLayout rlPleaseWait, @NonNull RelativeLayout rlSaveDoc,
      @NonNull RelativeLayout rlSelectPdf, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvPages, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvDownloadLocation, @NonNull CustomTextView tvDownloadLocationHead,
      @NonNull CustomTextView tvFilePath, @NonNull CustomTextView tvNoImages,
      @NonNull CustomTextView tvPleaseWait, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.feedAd = feedAd;
    this.icAdd = icAdd;
    this.icNoImages = icNoImages;
    this.llBottomBtns = llBottomBtns;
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
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvFilePath = tvFilePath;
    this.tvNoImages = tvNoImages;
    this.tvPleaseWait = tvPleaseWait;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind was given, which is the freshly inflated layout root on the inflate
   * path.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToJpegBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout attributes are not turned into layout
    // params; the caller supplies them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToJpegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // always left false, so the view passed to bind is the layout root itself rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_pdf_to_jpeg, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the inflated root and its descendants, whether or not that root has just
    // been added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToJpegBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each check breaks out of the labeled block with id still set to the lookup that failed,
    // which skips the constructor and reaches the throw. For example, if tv_file_path is missing,
    // the first nineteen lookups succeed, id stays R.id.tv_file_path, and the message names it.
    // When several ids are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.btn_back;
      // findViewById checks rootView itself and then its descendants, and returns the first view
      // it finds with the id.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      // The generic findViewById result is cast at this assignment, so a view of another class
      // under this id throws ClassCastException here before the null check runs.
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

      // The ConstraintLayout cast runs only after all twenty-three lookups succeed. A root of
      // another class that still contains every id reaches this point and fails with
      // ClassCastException.
      return new ActivityPdfToJpegBinding((ConstraintLayout) rootView, btnBack, feedAd, icAdd,
          icNoImages, llBottomBtns, rlBottom, rlCancel, rlChangeLoc, rlConfirm, rlNoImages,
          rlPleaseWait, rlSaveDoc, rlSelectPdf, rlToolbar, rlTop, rvPages, tvCancel,
          tvDownloadLocation, tvDownloadLocationHead, tvFilePath, tvNoImages, tvPleaseWait,
          tvTitle);
    }
    // Reached only through a break. getResourceName converts the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps callers from ever holding a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
