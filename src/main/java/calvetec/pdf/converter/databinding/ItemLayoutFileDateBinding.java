/*
 * Gives typed access to the item_layout_file_date layout: the RelativeLayout root, also exposed as
 * rlRootDate, and a single date text view. inflate hands the inflated root to bind. bind looks up
 * only tv_date and throws with its resource name if it is absent.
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

public final class ItemLayoutFileDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView and getRoot(); bind takes it from the root rather than by
   * id.
   */
  @NonNull
  public final RelativeLayout rlRootDate;

  @NonNull
  public final CustomTextView tvDate;

  private ItemLayoutFileDateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlRootDate, @NonNull CustomTextView tvDate) {
    this.rootView = rootView;
    this.rlRootDate = rlRootDate;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFileDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFileDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the result for bind, and parent only provides LayoutParams.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_layout_file_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFileDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The root cast comes before any id is assigned, so a non-RelativeLayout root throws
    // ClassCastException rather than this block's NullPointerException.
    missingId: {
      RelativeLayout rlRootDate = (RelativeLayout) rootView;

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemLayoutFileDateBinding((RelativeLayout) rootView, rlRootDate, tvDate);
    }
    // Only tv_date can break out, so id is always that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
