/*
 * Binds the item_layout_folder_simple_move row: a folder icon, a RadioButton for choosing the row,
 * a name label and a bottom View under a RelativeLayout root. Instances come only from bind,
 * reached directly or through either inflate overload. bind checks the four children in order and
 * fails on the first missing one.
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

public final class ItemLayoutFolderSimpleMoveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icFolder;

  @NonNull
  public final RadioButton rbtnSelect;

  @NonNull
  public final CustomTextView tvFolderName;

  @NonNull
  public final View viewBottom;

  private ItemLayoutFolderSimpleMoveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icFolder, @NonNull RadioButton rbtnSelect,
      @NonNull CustomTextView tvFolderName, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.icFolder = icFolder;
    this.rbtnSelect = rbtnSelect;
    this.tvFolderName = tvFolderName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFolderSimpleMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFolderSimpleMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_folder_simple_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFolderSimpleMoveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id always holds the last attempted lookup, so after a break it identifies the missing child.
    // For example, a null rbtn_select leaves tv_folder_name and view_bottom unchecked.
    missingId: {
      id = R.id.ic_folder;
      ImageView icFolder = rootView.findViewById(id);
      if (icFolder == null) {
        break missingId;
      }

      id = R.id.rbtn_select;
      RadioButton rbtnSelect = rootView.findViewById(id);
      if (rbtnSelect == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      CustomTextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ItemLayoutFolderSimpleMoveBinding((RelativeLayout) rootView, icFolder, rbtnSelect,
          tvFolderName, viewBottom);
    }
    // The id is converted to its resource name, so the NullPointerException message names the
    // absent view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
