/*
 * Binds the item_layout_files_grid cell, a RelativeLayout root with a thumbnail ImageView and a
 * file-name CustomTextView. inflate creates the view and hands it to bind, which resolves both
 * children by id and throws if either is absent. A returned binding therefore has every field
 * non-null.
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

public final class ItemLayoutFilesGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgFileThumb;

  @NonNull
  public final CustomTextView tvFileName;

  private ItemLayoutFilesGridBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgFileThumb, @NonNull CustomTextView tvFileName) {
    this.rootView = rootView;
    this.imgFileThumb = imgFileThumb;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFilesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFilesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params that match parent. A true flag
    // then adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_files_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFilesGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_file_thumb;
      ImageView imgFileThumb = rootView.findViewById(id);
      if (imgFileThumb == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      CustomTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed. The root cast fails with
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemLayoutFilesGridBinding((RelativeLayout) rootView, imgFileThumb, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
