/*
 * Wraps the item_layout_file_type row, a RelativeLayout root holding one CustomTextView, and gives
 * typed access to both. Both inflate overloads end in bind, which checks that tv_item exists and
 * then builds the holder. The root is exposed twice, through getRoot() and as rlRoot, and both
 * refer to the same object.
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

public final class ItemLayoutFileTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final CustomTextView tvItem;

  private ItemLayoutFileTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRoot, @NonNull CustomTextView tvItem) {
    this.rootView = rootView;
    this.rlRoot = rlRoot;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from parent
    // without attaching it, and the next step attaches it separately. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_layout_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFileTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    RelativeLayout rlRoot = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_item;
      CustomTextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      // rootView is cast a second time here. A root that is not a RelativeLayout has already
      // failed with ClassCastException at the rlRoot cast above.
      return new ItemLayoutFileTypeBinding((RelativeLayout) rootView, rlRoot, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
