/*
 * Binds the create-folder bottom sheet layout, which has a folder-name text field with its label,
 * a top view and cancel/create buttons, all under a LinearLayout root. inflate builds the tree
 * unattached, adds it to parent only when asked, and passes it to bind. bind casts the root, looks
 * up seven child views by id, and either returns the binding or throws with the resource name of
 * the first missing id.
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

public final class FragmentBottomSheetCreateFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind obtains it by casting the root view rather than by looking up an
   * id.
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final TextInputEditText etvFolderName;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlCreate;

  @NonNull
  public final View topView;

  /**
   * tvCancel and tvCreate are typed as plain TextView, while tvFolderNameLabel is a
   * CustomTextView. Changing the layout to use a class that is not a TextView for these ids would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final CustomTextView tvFolderNameLabel;

  private FragmentBottomSheetCreateFolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull TextInputEditText etvFolderName,
      @NonNull RelativeLayout rlCancel, @NonNull RelativeLayout rlCreate, @NonNull View topView,
      @NonNull TextView tvCancel, @NonNull TextView tvCreate,
      @NonNull CustomTextView tvFolderNameLabel) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.etvFolderName = etvFolderName;
    this.rlCancel = rlCancel;
    this.rlCreate = rlCreate;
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
  public static FragmentBottomSheetCreateFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetCreateFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. The view is attached manually below, so bind always
    // receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_create_folder, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetCreateFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first makes a non-LinearLayout root fail with ClassCastException before any id
      // lookup runs.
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

      id = R.id.rl_create;
      RelativeLayout rlCreate = rootView.findViewById(id);
      if (rlCreate == null) {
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

      // Reached only when every lookup returned a view. The root object fills both the rootView
      // and bottomsheet parameters.
      return new FragmentBottomSheetCreateFolderBinding((LinearLayout) rootView, bottomsheet,
          etvFolderName, rlCancel, rlCreate, topView, tvCancel, tvCreate, tvFolderNameLabel);
    }
    // Looks up the readable resource name of the id that failed, so the NullPointerException
    // reports which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
