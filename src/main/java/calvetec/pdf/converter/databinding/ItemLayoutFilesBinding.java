/*
 * Binds the item_layout_files row by finding its icon, radio button, details container and two
 * CustomTextViews by id and keeping them as public final fields. Both inflate overloads inflate
 * the layout and call bind, and bind can also wrap a row view inflated elsewhere. The root itself
 * becomes rlFileRoot, so getRoot() and rlFileRoot return the same RelativeLayout.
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

public final class ItemLayoutFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icFile;

  @NonNull
  public final RadioButton rgSelected;

  @NonNull
  public final RelativeLayout rlFileRoot;

  @NonNull
  public final RelativeLayout rlFolderDetails;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvFileName;

  private ItemLayoutFilesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icFile,
      @NonNull RadioButton rgSelected, @NonNull RelativeLayout rlFileRoot,
      @NonNull RelativeLayout rlFolderDetails, @NonNull CustomTextView tvDate,
      @NonNull CustomTextView tvFileName) {
    this.rootView = rootView;
    this.icFile = icFile;
    this.rgSelected = rgSelected;
    this.rlFileRoot = rlFileRoot;
    this.rlFolderDetails = rlFolderDetails;
    this.tvDate = tvDate;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the next step, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out of the block with id still holding
    // the failing id. For example, a missing rg_selected skips the remaining three lookups and
    // reaches the throw with id set to R.id.rg_selected.
    missingId: {
      id = R.id.ic_file;
      ImageView icFile = rootView.findViewById(id);
      if (icFile == null) {
        break missingId;
      }

      id = R.id.rg_selected;
      RadioButton rgSelected = rootView.findViewById(id);
      if (rgSelected == null) {
        break missingId;
      }

      // This field is taken from the root rather than looked up, so it needs no null check. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlFileRoot = (RelativeLayout) rootView;

      id = R.id.rl_folder_details;
      RelativeLayout rlFolderDetails = rootView.findViewById(id);
      if (rlFolderDetails == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      CustomTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      return new ItemLayoutFilesBinding((RelativeLayout) rootView, icFile, rgSelected, rlFileRoot,
          rlFolderDetails, tvDate, tvFileName);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
