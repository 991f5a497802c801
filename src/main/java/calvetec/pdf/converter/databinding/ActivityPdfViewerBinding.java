/*
 * Binds the views of the activity_pdf_viewer layout to typed final fields so callers reach them
 * without their own lookups. Both inflate methods end in bind, and callers holding an already
 * inflated root can call bind directly. bind looks up nine views by id in a fixed order and
 * reaches the private constructor only when all nine were found, so no field of a returned binding
 * is null.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icOptions;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView icWhatsapp;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final CustomTextView tvNumPages;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  /**
   * Arguments are taken by position from the call in bind; swapping either same-typed pair, such
   * as rlBottom and rlToolbar, would still compile but bind the wrong views.
   */
  private ActivityPdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icBack,
      @NonNull ImageView icOptions, @NonNull ImageView icShare, @NonNull ImageView icWhatsapp,
      @NonNull PDFView pdfView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlToolbar, @NonNull CustomTextView tvNumPages,
      @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.icOptions = icOptions;
    this.icShare = icShare;
    this.icWhatsapp = icWhatsapp;
    this.pdfView = pdfView;
    this.rlBottom = rlBottom;
    this.rlToolbar = rlToolbar;
    this.tvNumPages = tvNumPages;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and leaves that to addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to that view's id: if ic_back is found but
    // ic_options is not, the second check breaks, the message names ic_options, and the remaining
    // seven ids are never looked up.
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ic_options;
      ImageView icOptions = rootView.findViewById(id);
      if (icOptions == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = rootView.findViewById(id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.ic_whatsapp;
      ImageView icWhatsapp = rootView.findViewById(id);
      if (icWhatsapp == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_num_pages;
      CustomTextView tvNumPages = rootView.findViewById(id);
      if (tvNumPages == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all nine children exist.
      return new ActivityPdfViewerBinding((ConstraintLayout) rootView, icBack, icOptions, icShare,
          icWhatsapp, pdfView, rlBottom, rlToolbar, tvNumPages, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
