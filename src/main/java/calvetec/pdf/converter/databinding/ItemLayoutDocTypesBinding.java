/*
 * Binds the item_layout_doc_types layout, a RelativeLayout root with a text view for the document
 * type and a plain View named viewSelected. inflate creates the tree and calls bind. bind returns
 * a binding only when both children are found; otherwise it throws with the missing one's resource
 * name.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutDocTypesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView tvDocType;

  /**
   * Typed as plain View, so any widget carrying the view_selected ID satisfies bind.
   */
  @NonNull
  public final View viewSelected;

  private ItemLayoutDocTypesBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView tvDocType, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.tvDocType = tvDocType;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDocTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are built for the root from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDocTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the flag check below does the attach and needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.item_layout_doc_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDocTypesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Lookups run in a fixed order: tv_doc_type, then view_selected. If both are absent, only
    // tv_doc_type is reported.
    missingId: {
      id = R.id.tv_doc_type;
      CustomTextView tvDocType = rootView.findViewById(id);
      if (tvDocType == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found.
      return new ItemLayoutDocTypesBinding((RelativeLayout) rootView, tvDocType, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
