/*
 * Binds the item_layout_compress_files layout, a RelativeLayout root holding two ImageViews and a
 * CustomTextView. inflate builds the view tree and passes it to bind. bind finds each child by id
 * and returns the binding only when all three are present. A missing child ends the search and is
 * reported by its resource name in a NullPointerException.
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

public final class ItemLayoutCompressFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icDeleteFile;

  @NonNull
  public final ImageView icFiles;

  @NonNull
  public final CustomTextView tvFilename;

  private ItemLayoutCompressFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icDeleteFile, @NonNull ImageView icFiles,
      @NonNull CustomTextView tvFilename) {
    this.rootView = rootView;
    this.icDeleteFile = icDeleteFile;
    this.icFiles = icFiles;
    this.tvFilename = tvFilename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutCompressFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutCompressFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params even though attachToRoot is false. Passing
    // attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.item_layout_compress_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutCompressFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The lookups run in the order ic_delete_file, ic_files, tv_filename, and the first one absent
    // is the one named in the error.
    missingId: {
      id = R.id.ic_delete_file;
      ImageView icDeleteFile = rootView.findViewById(id);
      if (icDeleteFile == null) {
        break missingId;
      }

      id = R.id.ic_files;
      ImageView icFiles = rootView.findViewById(id);
      if (icFiles == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      CustomTextView tvFilename = rootView.findViewById(id);
      if (tvFilename == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong class shows
      // up as a ClassCastException rather than as a missing-view error.
      return new ItemLayoutCompressFilesBinding((RelativeLayout) rootView, icDeleteFile, icFiles,
          tvFilename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
