/*
 * Gives typed access to the two children of the item_layout_file_convert_options layout, an icon
 * and a title, under a RelativeLayout root. inflate passes the inflated root to bind. bind finds
 * both children by id, or throws naming the first one missing, before building the holder.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutFileConvertOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final CustomTextView tvTitle;

  private ItemLayoutFileConvertOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icIcon, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.icIcon = icIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root has no container LayoutParams.
   */
  @NonNull
  public static ItemLayoutFileConvertOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFileConvertOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the result for bind; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_layout_file_convert_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast at construction throws ClassCastException. If
   * ic_icon is absent, tv_title is never looked up.
   */
  @NonNull
  public static ItemLayoutFileConvertOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ic_icon;
      ImageView icIcon = rootView.findViewById(id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLayoutFileConvertOptionsBinding((RelativeLayout) rootView, icIcon, tvTitle);
    }
    // id still holds the failed lookup, so the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
