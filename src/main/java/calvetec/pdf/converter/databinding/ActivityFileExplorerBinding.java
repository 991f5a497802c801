/*
 * Binds the activity_file_explorer layout, whose root is a CoordinatorLayout, to nine typed child
 * references. inflate builds the view tree and passes its root to bind. bind resolves each child
 * by id in a fixed order and constructs the binding only when all are present; otherwise it
 * throws, naming the first id it could not find. The fields are final, so one binding always
 * refers to the views of one inflation.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFileExplorerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabSelect;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvDirPath;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvDirName;

  /**
   * Reachable only from bind, after all nine lookups succeeded, so no field is null.
   */
  private ActivityFileExplorerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton fabSelect, @NonNull RelativeLayout rlProgress,
      @NonNull RelativeLayout rlTop, @NonNull RecyclerView rvDirPath,
      @NonNull RecyclerView rvFiles, @NonNull Toolbar toolbar, @NonNull CustomTextView tvDirName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.fabSelect = fabSelect;
    this.rlProgress = rlProgress;
    this.rlTop = rlTop;
    this.rvDirPath = rvDirPath;
    this.rvFiles = rvFiles;
    this.toolbar = toolbar;
    this.tvDirName = tvDirName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned; a parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_file_explorer, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileExplorerBinding bind(@NonNull View rootView) {
    // Survives the labeled block so that the exception below can name the lookup that failed.
    int id;
    missingId: {
      // These ids must match the layout's ids exactly; a renamed or removed id in the layout shows
      // up as the exception at the end of bind.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fab_select;
      FloatingActionButton fabSelect = rootView.findViewById(id);
      if (fabSelect == null) {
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

      id = R.id.rv_dir_path;
      RecyclerView rvDirPath = rootView.findViewById(id);
      if (rvDirPath == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = rootView.findViewById(id);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The found view is cast to the appcompat Toolbar at this assignment, so a view of another
      // class with this id throws ClassCastException rather than taking the missing-id path.
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_dir_name;
      CustomTextView tvDirName = rootView.findViewById(id);
      if (tvDirName == null) {
        break missingId;
      }

      // Requires the root view itself to be a CoordinatorLayout; any other root fails this cast.
      return new ActivityFileExplorerBinding((CoordinatorLayout) rootView, appBar, btnBack,
          fabSelect, rlProgress, rlTop, rvDirPath, rvFiles, toolbar, tvDirName);
    }
    // Only a break reaches this point; for example, a layout without rv_files leaves id set to
    // R.id.rv_files, and the message ends with id/rv_files.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
