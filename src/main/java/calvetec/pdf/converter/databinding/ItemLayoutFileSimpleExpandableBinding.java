/*
 * Gives typed access to the item_layout_file_simple_expandable layout: a thumbnail, a selection
 * RadioButton, a file name text and a bottom view under a RelativeLayout root. Both inflate
 * methods end in bind, which also wraps views inflated elsewhere from this layout. bind checks the
 * four children in order and throws a NullPointerException naming the first absent one. Otherwise
 * it builds the immutable holder.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutFileSimpleExpandableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icThumb;

  @NonNull
  public final RadioButton rbtnSelect;

  @NonNull
  public final CustomTextView tvFileName;

  /**
   * Plain View type; only View methods are available without a cast.
   */
  @NonNull
  public final View viewBottom;

  /**
   * Private; instances come only from bind after all four lookups succeeded.
   */
  private ItemLayoutFileSimpleExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icThumb, @NonNull RadioButton rbtnSelect,
      @NonNull CustomTextView tvFileName, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.icThumb = icThumb;
    this.rbtnSelect = rbtnSelect;
    this.tvFileName = tvFileName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container LayoutParams until a caller adds it.
   */
  @NonNull
  public static ItemLayoutFileSimpleExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFileSimpleExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, which bind needs; passing true would return
    // parent instead.
    View root = inflater.inflate(R.layout.item_layout_file_simple_expandable, parent, false);
    // With attachToParent true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout from this layout; another root type makes the cast below
   * throw ClassCastException.
   */
  @NonNull
  public static ItemLayoutFileSimpleExpandableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so if rbtn_select is missing, id holds that id and view_bottom
    // is never searched.
    missingId: {
      id = R.id.ic_thumb;
      ImageView icThumb = rootView.findViewById(id);
      if (icThumb == null) {
        break missingId;
      }

      id = R.id.rbtn_select;
      RadioButton rbtnSelect = rootView.findViewById(id);
      if (rbtnSelect == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      CustomTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ItemLayoutFileSimpleExpandableBinding((RelativeLayout) rootView, icThumb,
          rbtnSelect, tvFileName, viewBottom);
    }
    // Turns the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
