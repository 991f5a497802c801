/*
 * Binds the item_layout_directory layout, a RelativeLayout root holding two icons, a details
 * container and three text views. The inflate overloads create the tree and hand it to bind. bind
 * finds each of the six children in turn and builds the binding only if none is missing, so
 * callers may use every public field without null checks. getRoot() gives the row's top view, for
 * example to attach it to a list.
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

public final class ItemLayoutDirectoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icFolder;

  @NonNull
  public final ImageView icOpen;

  @NonNull
  public final RelativeLayout rlFolderDetails;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvFolderName;

  @NonNull
  public final CustomTextView tvNumFiles;

  private ItemLayoutDirectoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icFolder,
      @NonNull ImageView icOpen, @NonNull RelativeLayout rlFolderDetails,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvFolderName,
      @NonNull CustomTextView tvNumFiles) {
    this.rootView = rootView;
    this.icFolder = icFolder;
    this.icOpen = icOpen;
    this.rlFolderDetails = rlFolderDetails;
    this.tvDate = tvDate;
    this.tvFolderName = tvFolderName;
    this.tvNumFiles = tvNumFiles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root without layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The parent only shapes the layout params, and
    // the block below does the attach, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDirectoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each lookup overwrites id before it searches, so a break carries the failing ID to the
    // throw. For example, if only tv_num_files is absent, the first five lookups succeed, id
    // becomes R.id.tv_num_files, and the message ends in ":id/tv_num_files".
    missingId: {
      id = R.id.ic_folder;
      // The result is assigned to an ImageView. A view of another type with this ID raises
      // ClassCastException, not the missing-view message.
      ImageView icFolder = rootView.findViewById(id);
      if (icFolder == null) {
        break missingId;
      }

      id = R.id.ic_open;
      ImageView icOpen = rootView.findViewById(id);
      if (icOpen == null) {
        break missingId;
      }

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

      id = R.id.tv_folder_name;
      CustomTextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_num_files;
      CustomTextView tvNumFiles = rootView.findViewById(id);
      if (tvNumFiles == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type fails after all
      // lookups succeed.
      return new ItemLayoutDirectoryBinding((RelativeLayout) rootView, icFolder, icOpen,
          rlFolderDetails, tvDate, tvFolderName, tvNumFiles);
    }
    // getResourceName yields the "package:type/entry" form of the ID. A failure is reported as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
