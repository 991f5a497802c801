/*
 * Binds the item_layout_directory_stack layout, a RelativeLayout root with an arrow icon and a
 * directory-name text view. inflate builds the tree and delegates to bind. bind looks up both
 * children and throws, naming the first missing one, before any binding is created.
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

public final class ItemLayoutDirectoryStackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final CustomTextView tvDirName;

  private ItemLayoutDirectoryStackBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icArrow, @NonNull CustomTextView tvDirName) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.tvDirName = tvDirName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDirectoryStackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout_ attributes give it no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDirectoryStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the flag check below adds the root, and that needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.item_layout_directory_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDirectoryStackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // A break leaves id set to the failing lookup. For example, if ic_arrow exists but tv_dir_name
    // does not, id equals R.id.tv_dir_name and the message ends in ":id/tv_dir_name".
    missingId: {
      id = R.id.ic_arrow;
      ImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.tv_dir_name;
      CustomTextView tvDirName = rootView.findViewById(id);
      if (tvDirName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-RelativeLayout root fails here with
      // ClassCastException.
      return new ItemLayoutDirectoryStackBinding((RelativeLayout) rootView, icArrow, tvDirName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
