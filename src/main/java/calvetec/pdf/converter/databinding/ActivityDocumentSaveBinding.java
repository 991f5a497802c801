/*
 * Holds typed references to the views of the document-save layout, whose root is a
 * NestedScrollView: back and cancel controls, the document name input, watermark cards and
 * preview, save-location, document-type and file-security rows, and the page, type and security
 * lists. inflate builds the tree from R.layout.activity_document_save and passes its root to bind,
 * which can also wrap a tree inflated elsewhere. bind resolves each id under the root in a fixed
 * order, casts it and hands the set to the private constructor; the first id it cannot find ends
 * the search with a NullPointerException naming it. getRoot returns the scroll view itself.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * All references are final and set once by bind, so a binding keeps the views of one tree; a newly
 * inflated tree needs its own bind call.
 */
public final class ActivityDocumentSaveBinding implements ViewBinding {
  /**
   * Must be a NestedScrollView; bind checks this only through its cast at the very end.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Three separate watermark cards are held, and bind requires all three to be present in the
   * layout at the same time.
   */
  @NonNull
  public final CardView cvAddWatermark;

  @NonNull
  public final CardView cvChangeWatermark;

  @NonNull
  public final CardView cvRemoveWatermark;

  @NonNull
  public final TextInputLayout docNameLayout;

  @NonNull
  public final TextInputEditText etvDocName;

  @NonNull
  public final ImageView icCheckCloud;

  @NonNull
  public final ImageView icWatermark;

  @NonNull
  public final ImageView imgWatermarkPreview;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlAddPassword;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlChangeLoc;

  @NonNull
  public final RelativeLayout rlDocType;

  @NonNull
  public final RelativeLayout rlDownloadLoc;

  @NonNull
  public final RelativeLayout rlFileSecurity;

  @NonNull
  public final RelativeLayout rlNoWatermark;

  @NonNull
  public final RelativeLayout rlOptions;

  @NonNull
  public final RelativeLayout rlRearrange;

  @NonNull
  public final RelativeLayout rlSaveCloud;

  @NonNull
  public final RelativeLayout rlSaveDoc;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlWatermark;

  @NonNull
  public final RelativeLayout rlWatermarkPreview;

  @NonNull
  public final RecyclerView rvDocTypes;

  @NonNull
  public final RecyclerView rvFileSec;

  @NonNull
  public final RecyclerView rvPages;

  /**
   * Typed as plain View: bind takes whatever view carries toolbar_divider without a cast, so any
   * widget class is accepted there.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvDocType;

  @NonNull
  public final CustomTextView tvDownloadLocation;

  @NonNull
  public final CustomTextView tvDownloadLocationHead;

  @NonNull
  public final CustomTextView tvFileSec;

  @NonNull
  public final CustomTextView tvTapAndHold;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Private and called only from bind once every lookup has found a view, so none of the fields
   * can be null.
   */
  private ActivityDocumentSaveBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnBack, @NonNull CardView cvAddWatermark,
      @NonNull CardView cvChangeWatermark, @NonNull CardView cvRemoveWatermark,
      @NonNull TextInputLayout docNameLayout, @NonNull TextInputEditText etvDocName,
      @NonNull ImageView icCheckCloud, @NonNull ImageView icWatermark,
      @NonNull ImageView imgWatermarkPreview, @NonNull LinearLayout llBtns,
      @NonNull RelativeLayout rlAddPassword, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlChangeLoc, @NonNull RelativeLayout rlDocType,
      @NonNull RelativeLayout rlDownloadLoc, @NonNull RelativeLayout rlFileSecurity,
      @NonNull RelativeLayout rlNoWatermark, @NonNull RelativeLayout rlOptions,
      @NonNull RelativeLayout rlRearrange, @NonNull RelativeLayout rlSaveCloud,
      @NonNull RelativeLayout rlSaveDoc, @NonNull RelativeLayout rlToolbar,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlWatermark,
      @NonNull RelativeLayout rlWatermarkPreview, @NonNull RecyclerView rvDocTypes,
      @NonNull RecyclerView rvFileSec, @NonNull RecyclerView rvPages, @NonNull View toolbarDivider,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvDocType,
      @NonNull CustomTextView tvDownloadLocation, @NonNull CustomTextView tvDownloadLocationHead,
      @NonNull CustomTextView tvFileSec, @NonNull CustomTextView tvTapAndHold,
      @NonNull CustomTextView tvToolbarTitle) {
    // Plain assignments only; the binding itself sets up no listeners, adapters or text.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cvAddWatermark = cvAddWatermark;
    this.cvChangeWatermark = cvChangeWatermark;
    this.cvRemoveWatermark = cvRemoveWatermark;
    this.docNameLayout = docNameLayout;
    this.etvDocName = etvDocName;
    this.icCheckCloud = icCheckCloud;
    this.icWatermark = icWatermark;
    this.imgWatermarkPreview = imgWatermarkPreview;
    this.llBtns = llBtns;
    this.rlAddPassword = rlAddPassword;
    this.rlCancel = rlCancel;
    this.rlChangeLoc = rlChangeLoc;
    this.rlDocType = rlDocType;
    this.rlDownloadLoc = rlDownloadLoc;
    this.rlFileSecurity = rlFileSecurity;
    this.rlNoWatermark = rlNoWatermark;
    this.rlOptions = rlOptions;
    this.rlRearrange = rlRearrange;
    this.rlSaveCloud = rlSaveCloud;
    this.rlSaveDoc = rlSaveDoc;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.rlWatermark = rlWatermark;
    this.rlWatermarkPreview = rlWatermarkPreview;
    this.rvDocTypes = rvDocTypes;
    this.rvFileSec = rvFileSec;
    this.rvPages = rvPages;
    this.toolbarDivider = toolbarDivider;
    this.tvCancel = tvCancel;
    this.tvDocType = tvDocType;
    this.tvDownloadLocation = tvDownloadLocation;
    this.tvDownloadLocationHead = tvDownloadLocationHead;
    this.tvFileSec = tvFileSec;
    this.tvTapAndHold = tvTapAndHold;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the same NestedScrollView bind received, typed narrowly so callers can use scroll-view
   * methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree is left unattached and the root's layout_
   * attributes get no container to turn them into layout params.
   */
  @NonNull
  public static ActivityDocumentSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the returned view is
    // always the layout's root; a non-null parent still lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_document_save, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // A freshly inflated tree is validated like any other root, so a layout lacking a required id
    // fails here rather than on first use of that view.
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentSaveBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it still names the lookup that failed.
    int id;
    // Lookups run in a fixed order and the first null breaks out, so only one missing id is
    // reported even if several are absent. Example: with btn_back present but cv_add_watermark and
    // rl_cancel both absent, id is R.id.cv_add_watermark at the break and rl_cancel is never
    // looked up.
    missingId: {
      id = R.id.btn_back;
      // findViewById searches the root and everything below it; a view of another class under this
      // id throws ClassCastException instead of the missing-view error.
      ImageView btnBack = (ImageView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cv_add_watermark;
      CardView cvAddWatermark = (CardView) rootView.findViewById(id);
      if (cvAddWatermark == null) {
        break missingId;
      }

      id = R.id.cv_change_watermark;
      CardView cvChangeWatermark = (CardView) rootView.findViewById(id);
      if (cvChangeWatermark == null) {
        break missingId;
      }

      id = R.id.cv_remove_watermark;
      CardView cvRemoveWatermark = (CardView) rootView.findViewById(id);
      if (cvRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.doc_name_layout;
      TextInputLayout docNameLayout = (TextInputLayout) rootView.findViewById(id);
      if (docNameLayout == null) {
        break missingId;
      }

      // Found by its own id, separately from docNameLayout, so the field must carry etv_doc_name
      // itself for bind to succeed.
      id = R.id.etv_doc_name;
      TextInputEditText etvDocName = (TextInputEditText) rootView.findViewById(id);
      if (etvDocName == null) {
        break missingId;
      }

      id = R.id.ic_check_cloud;
      ImageView icCheckCloud = (ImageView) rootView.findViewById(id);
      if (icCheckCloud == null) {
        break missingId;
      }

      id = R.id.ic_watermark;
      ImageView icWatermark = (ImageView) rootView.findViewById(id);
      if (icWatermark == null) {
        break missingId;
      }

      id = R.id.imgWatermarkPreview;
      ImageView imgWatermarkPreview = (ImageView) rootView.findViewById(id);
      if (imgWatermarkPreview == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = (LinearLayout) rootView.findViewById(id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_add_password;
      RelativeLayout rlAddPassword = (RelativeLayout) rootView.findViewById(id);
      if (rlAddPassword == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = (RelativeLayout) rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_change_loc;
      RelativeLayout rlChangeLoc = (RelativeLayout) rootView.findViewById(id);
      if (rlChangeLoc == null) {
        break missingId;
      }

      id = R.id.rl_doc_type;
      RelativeLayout rlDocType = (RelativeLayout) rootView.findViewById(id);
      if (rlDocType == null) {
        break missingId;
      }

      id = R.id.rl_download_loc;
      RelativeLayout rlDownloadLoc = (RelativeLayout) rootView.findViewById(id);
      if (rlDownloadLoc == null) {
        break missingId;
      }

      id = R.id.rl_file_security;
      RelativeLayout rlFileSecurity = (RelativeLayout) rootView.findViewById(id);
      if (rlFileSecurity == null) {
        break missingId;
      }

      id = R.id.rl_no_watermark;
      RelativeLayout rlNoWatermark = (RelativeLayout) rootView.findViewById(id);
      if (rlNoWatermark == null) {
        break missingId;
      }

      id = R.id.rl_options;
      RelativeLayout rlOptions = (RelativeLayout) rootView.findViewById(id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R.id.rl_rearrange;
      RelativeLayout rlRearrange = (RelativeLayout) rootView.findViewById(id);
      if (rlRearrange == null) {
        break missingId;
      }

      id = R.id.rl_save_cloud;
      RelativeLayout rlSaveCloud = (RelativeLayout) rootView.findViewById(id);
      if (rlSaveCloud == null) {
        break missingId;
      }

      id = R.id.rl_save_doc;
      RelativeLayout rlSaveDoc = (RelativeLayout) rootView.findViewById(id);
      if (rlSaveDoc == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = (RelativeLayout) rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      // R.id.rl_top is also looked up by the document-prepare binding; the search here covers only
      // rootView's tree, so the two layouts do not interfere.
      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_watermark;
      RelativeLayout rlWatermark = (RelativeLayout) rootView.findViewById(id);
      if (rlWatermark == null) {
        break missingId;
      }

      id = R.id.rl_watermark_preview;
      RelativeLayout rlWatermarkPreview = (RelativeLayout) rootView.findViewById(id);
      if (rlWatermarkPreview == null) {
        break missingId;
      }

      id = R.id.rv_doc_types;
      RecyclerView rvDocTypes = (RecyclerView) rootView.findViewById(id);
      if (rvDocTypes == null) {
        break missingId;
      }

      id = R.id.rv_file_sec;
      RecyclerView rvFileSec = (RecyclerView) rootView.findViewById(id);
      if (rvFileSec == null) {
        break missingId;
      }

      id = R.id.rv_pages;
      RecyclerView rvPages = (RecyclerView) rootView.findViewById(id);
      if (rvPages == null) {
        break missingId;
      }

      id = R.id.toolbar_divider;
      // No cast here, so this lookup can fail only by returning null.
      View toolbarDivider = rootView.findViewById(id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = (CustomTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_doc_type;
      CustomTextView tvDocType = (CustomTextView) rootView.findViewById(id);
      if (tvDocType == null) {
        break missingId;
      }

      id = R.id.tv_download_location;
      CustomTextView tvDownloadLocation = (CustomTextView) rootView.findViewById(id);
      if (tvDownloadLocation == null) {
        break missingId;
      }

      id = R.id.tv_download_location_head;
      CustomTextView tvDownloadLocationHead = (CustomTextView) rootView.findViewById(id);
      if (tvDownloadLocationHead == null) {
        break missingId;
      }

      id = R.id.tv_file_sec;
      CustomTextView tvFileSec = (CustomTextView) rootView.findViewById(id);
      if (tvFileSec == null) {
        break missingId;
      }

      id = R.id.tv_tap_and_hold;
      CustomTextView tvTapAndHold = (CustomTextView) rootView.findViewById(id);
      if (tvTapAndHold == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = (CustomTextView) rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup, so a root of another type throws
      // ClassCastException only once all ids are present.
      return new ActivityDocumentSaveBinding((NestedScrollView) rootView, btnBack, cvAddWatermark,
          cvChangeWatermark, cvRemoveWatermark, docNameLayout, etvDocName, icCheckCloud, icWatermark,
          imgWatermarkPreview, llBtns, rlAddPassword, rlCancel, rlChangeLoc, rlDocType,
          rlDownloadLoc, rlFileSecurity, rlNoWatermark, rlOptions, rlRearrange, rlSaveCloud,
          rlSaveDoc, rlToolbar, rlTop, rlWatermark, rlWatermarkPreview, rvDocTypes, rvFileSec,
          rvPages, toolbarDivider, tvCancel, tvDocType, tvDownloadLocation, tvDownloadLocationHead,
          tvFileSec, tvTapAndHold, tvToolbarTitle);
    }
    // The resource name has the form package:id/name, e.g.
    // "calvetec.pdf.converter:id/etv_doc_name" when the name field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of id, so the absent view can be identified; bind does
    // not catch it, so it also surfaces from both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
