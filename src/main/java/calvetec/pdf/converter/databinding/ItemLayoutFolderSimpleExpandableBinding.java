/*
 * Binds the item_layout_folder_simple_expandable row, a RelativeLayout holding a folder icon, a
 * name label and a bottom View. inflate builds the view and passes it to bind. bind resolves the
 * three children by id in that order and only then constructs the binding, so every field is
 * non-null once an instance exists.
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

public final class ItemLayoutFolderSimpleExpandableBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icFolder;

  @NonNull
  public final CustomTextView tvFolderName;

  @NonNull
  public final View viewBottom;

  private ItemLayoutFolderSimpleExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icFolder, @NonNull CustomTextView tvFolderName,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.icFolder = icFolder;
    this.tvFolderName = tvFolderName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFolderSimpleExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFolderSimpleExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true the row is added
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_layout_folder_simple_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFolderSimpleExpandableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id on that view. If view_bottom is missing, the first two
    // lookups succeed and the message names view_bottom.
    missingId: {
      id = R.id.ic_folder;
      ImageView icFolder = rootView.findViewById(id);
      if (icFolder == null) {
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

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new ItemLayoutFolderSimpleExpandableBinding((RelativeLayout) rootView, icFolder,
          tvFolderName, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
