/*
 * Gives typed access to the views of the rename bottom sheet. inflate builds the view tree from
 * R.layout.fragment_bottom_sheet_rename and passes its root to bind. bind looks up each required
 * child by id and hands them all to the private constructor. The root LinearLayout is also stored
 * as bottomsheet, so both fields point to the same view. Whether the views come from inflate or
 * from an existing tree passed to bind, a missing child stops construction with an exception that
 * names the absent id.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds one final reference per required view, set once by the private constructor, so callers
 * reach each view through a field instead of calling findViewById again.
 */
public final class FragmentBottomSheetRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final TextInputEditText etvFolderName;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlRename;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final CustomTextView tvFolderNameLabel;

  private FragmentBottomSheetRenameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull TextInputEditText etvFolderName,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlRename, @NonNull View topView,
      @NonNull TextView tvCancel, @NonNull TextView tvCreate,
      @NonNull CustomTextView tvFolderNameLabel) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.etvFolderName = etvFolderName;
    this.rlCancel = rlCancel;
    this.rlRename = rlRename;
    this.topView = topView;
    this.tvCancel = tvCancel;
    this.tvCreate = tvCreate;
    this.tvFolderNameLabel = tvFolderNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it; when attachToParent is true, parent must be non-null because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetRenameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the exception below, so the return is reached
    // only when all seven lookups find a view.
    missingId: {
      // The root is cast straight to LinearLayout, so a root of any other type fails here with
      // ClassCastException before any child lookup runs.
      LinearLayout bottomsheet = (LinearLayout) rootView;

      id = R.id.etv_folder_name;
      TextInputEditText etvFolderName = rootView.findViewById(id);
      if (etvFolderName == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_rename;
      RelativeLayout rlRename = rootView.findViewById(id);
      if (rlRename == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_folder_name_label;
      CustomTextView tvFolderNameLabel = rootView.findViewById(id);
      if (tvFolderNameLabel == null) {
        break missingId;
      }

      return new FragmentBottomSheetRenameBinding((LinearLayout) rootView, bottomsheet,
          etvFolderName, rlCancel, rlRename, topView, tvCancel, tvCreate, tvFolderNameLabel);
    }
    // Only the first missing id in lookup order is reported: if rl_cancel and tv_create were both
    // absent, the message names rl_cancel, because its break skips every later check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
