/*
 * Binds the activity_folder_contents layout, whose root is a RelativeLayout, to ten typed child
 * references. The inflate overloads create the view tree and delegate to bind. bind resolves each
 * child by id in order and returns a binding only when every lookup succeeds; the first absent id
 * ends the search with an exception naming it. All references are final and belong to the single
 * inflation that produced them.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityFolderContentsBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, exposed through getRoot rather than found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView icNoFiles;

  @NonNull
  public final RelativeLayout rlNoFiles;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final CustomTextView tvNoFiles;

  @NonNull
  public final CustomTextView tvNoFiles2;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; bind invokes it only after all ten views were found, which keeps every field
   * non-null.
   */
  private ActivityFolderContentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSwitch, @NonNull ImageView icNoFiles,
      @NonNull RelativeLayout rlNoFiles, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvFiles,
      @NonNull CustomTextView tvNoFiles, @NonNull CustomTextView tvNoFiles2,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSwitch = btnSwitch;
    this.icNoFiles = icNoFiles;
    this.rlNoFiles = rlNoFiles;
    this.rlProgress = rlProgress;
    this.rlTop = rlTop;
    this.rvFiles = rvFiles;
    this.tvNoFiles = tvNoFiles;
    this.tvNoFiles2 = tvNoFiles2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the returned view is the layout root; the parent, if any, only shapes
    // that root's layout params.
    View root = inflater.inflate(R.layout.activity_folder_contents, parent, false);
    // addView is called on parent unchecked, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderContentsBinding bind(@NonNull View rootView) {
    // Holds the current id across the labeled block; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageView btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.ic_no_files;
      ImageView icNoFiles = rootView.findViewById(id);
      if (icNoFiles == null) {
        break missingId;
      }

      // Worked case: if rl_no_files were absent, the three earlier lookups succeed, id becomes
      // R.id.rl_no_files, the lookup returns null, and the break sends control to the exception
      // with that name.
      id = R.id.rl_no_files;
      RelativeLayout rlNoFiles = rootView.findViewById(id);
      if (rlNoFiles == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = rootView.findViewById(id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.tv_no_files;
      CustomTextView tvNoFiles = rootView.findViewById(id);
      if (tvNoFiles == null) {
        break missingId;
      }

      // The id tv_no_files_2 maps to the field tvNoFiles2, so renaming either side breaks the link
      // and triggers the missing-id exception.
      id = R.id.tv_no_files_2;
      CustomTextView tvNoFiles2 = rootView.findViewById(id);
      if (tvNoFiles2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new ActivityFolderContentsBinding((RelativeLayout) rootView, btnBack, btnSwitch,
          icNoFiles, rlNoFiles, rlProgress, rlTop, rvFiles, tvNoFiles, tvNoFiles2, tvTitle);
    }
    // getResourceName converts the numeric id to a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
