/*
 * Binds the layout of the spreadsheet-to-PDF screen. It covers the toolbar, a page list, an
 * empty-state panel, a native ad slot, a save-location section and confirm or cancel buttons. Both
 * inflate overloads inflate the layout and pass its root to bind. bind checks twenty-one ids in a
 * fixed order and constructs the binding only when all resolve; if one is absent it throws, naming
 * that id. References are final and assigned once, so a binding always points into the tree it was
 * created from.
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

public final class ActivityExcelToPdfBinding implements ViewBinding {
  /**
   * Top-level view handed out by getRoot; bind casts the supplied root to ConstraintLayout, and
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Native ad container from the Google Mobile Ads native templates library; the binding only
   * holds the reference, and loading an ad into it is up to the caller.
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
  public final RelativeLayout rlSaveDoc;

  @NonNull
  public final RelativeLayout rlSelectFile;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * List view for the pages; it needs an adapter and layout manager from the caller before it
   * shows anything.
   */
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
  public final CustomTextView tvTitle;

  /**
   * Private constructor fed only by bind, which passes each of the twenty-one views after its null
   * check.
   */
  private ActivityExcelToPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull TemplateView feedAd, @NonNull ImageView icAdd, @NonNull ImageView icNoImages,
      @NonNull LinearLayout llBottomBtns, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlChangeLoc,
      @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlNoImages,
      @NonNull RelativeLayout rlSaveDoc, @NonNull RelativeLayout rlSelectFile,
      @NonNull RelativeLayout rlToolbar, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvPages, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvDownloadLocation, @NonNull CustomTextView tvDownloadLocationHead,
      @NonNull CustomTextView tvFilePath, @NonNull CustomTextView tvNoImages,
      @NonNull CustomTextView tvTitle) {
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
    this.rlSaveDoc = rlSaveDoc;
    this.rlSelectFile = rlSelectFile;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.rvPages = rvPages;
    this.tvCancel = tvCancel;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvFilePath = tvFilePath;
    this.tvNoImages = tvNoImages;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the root given to bind, now typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityExcelToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the root receives no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcelToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, using the parent only
    // for layout params. Attaching is handled by hand just below.
    View root = inflater.inflate(R.layout.activity_excel_to_pdf, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always runs on the layout root, never on the parent, so lookups search only this
    // layout's tree.
    return bind(root);
  }

  @NonNull
  public static ActivityExcelToPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is recorded before its lookup so that a break leaves it pointing at the failing
      // view. For example, if btn_back resolves but feed_ad does not, the loop stops after two
      // lookups and the message names feed_ad.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.feed_ad;
      // findViewById searches the root and its descendants and returns the first view with the id;
      // if two views share an id, the first match is the one bound.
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

      id = R.id.rl_save_doc;
      RelativeLayout rlSaveDoc = rootView.findViewById(id);
      if (rlSaveDoc == null) {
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

      id = R.id.rv_pages;
      // The null check runs before any cast or use, so a missing list surfaces here rather than
      // later when the caller sets its adapter.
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

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast of rootView is the last check,
      // and the instance is built from exactly the views found above.
      return new ActivityExcelToPdfBinding((ConstraintLayout) rootView, btnBack, feedAd, icAdd,
          icNoImages, llBottomBtns, rlBottom, rlCancel, rlChangeLoc, rlConfirm, rlNoImages,
          rlSaveDoc, rlSelectFile, rlToolbar, rlTop, rvPages, tvCancel, tvDownloadLocation,
          tvDownloadLocationHead, tvFilePath, tvNoImages, tvTitle);
    }
    // Converts the integer id left by the break into its full resource name, so the message shows
    // a readable identifier instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as NullPointerException, the same type callers would see from dereferencing a
    // missing view, but thrown at bind time with the offending id named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
