/*
 * Binds the activity_home layout, whose root is a CoordinatorLayout, to eight typed child
 * references. Both inflate overloads inflate the layout and pass the root to bind. bind finds each
 * child by id in a fixed order and constructs the binding only when all are present. A missing
 * child raises an exception naming the first absent id. Fields are final and tied to the single
 * inflation they came from.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * The CoordinatorLayout given to bind, handed out by getRoot instead of being looked up.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final CustomTextView bottomNavActionFiles;

  @NonNull
  public final CustomTextView bottomNavActionProfile;

  @NonNull
  public final ImageView fabCamera;

  @NonNull
  public final FrameLayout homeFrameLayout;

  @NonNull
  public final LinearLayout llBottomNav;

  @NonNull
  public final RelativeLayout rlNavFiles;

  @NonNull
  public final RelativeLayout rlNavProfile;

  /**
   * Only bind calls this, and only when all eight lookups returned views, so every field is
   * non-null.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomAppBar, @NonNull CustomTextView bottomNavActionFiles,
      @NonNull CustomTextView bottomNavActionProfile, @NonNull ImageView fabCamera,
      @NonNull FrameLayout homeFrameLayout, @NonNull LinearLayout llBottomNav,
      @NonNull RelativeLayout rlNavFiles, @NonNull RelativeLayout rlNavProfile) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNavActionFiles = bottomNavActionFiles;
    this.bottomNavActionProfile = bottomNavActionProfile;
    this.fabCamera = fabCamera;
    this.homeFrameLayout = homeFrameLayout;
    this.llBottomNav = llBottomNav;
    this.rlNavFiles = rlNavFiles;
    this.rlNavProfile = rlNavProfile;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the return value; a non-null parent only supplies layout
    // params for it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // parent.addView runs without a null check, so a true flag requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      BottomAppBar bottomAppBar = rootView.findViewById(id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_nav_action_files;
      CustomTextView bottomNavActionFiles = rootView.findViewById(id);
      if (bottomNavActionFiles == null) {
        break missingId;
      }

      id = R.id.bottom_nav_action_profile;
      CustomTextView bottomNavActionProfile = rootView.findViewById(id);
      if (bottomNavActionProfile == null) {
        break missingId;
      }

      id = R.id.fab_camera;
      // Typed as ImageView, so any view in the layout whose class extends ImageView satisfies this
      // lookup; a class outside that hierarchy throws ClassCastException at the assignment.
      ImageView fabCamera = rootView.findViewById(id);
      if (fabCamera == null) {
        break missingId;
      }

      // The id keeps its mixed-case name home_frameLayout and must match the layout's id exactly,
      // or this lookup returns null.
      id = R.id.home_frameLayout;
      FrameLayout homeFrameLayout = rootView.findViewById(id);
      if (homeFrameLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_nav;
      LinearLayout llBottomNav = rootView.findViewById(id);
      if (llBottomNav == null) {
        break missingId;
      }

      id = R.id.rl_nav_files;
      RelativeLayout rlNavFiles = rootView.findViewById(id);
      if (rlNavFiles == null) {
        break missingId;
      }

      // As the last lookup, this is reported only when every earlier id was found; an earlier gap
      // would be named instead.
      id = R.id.rl_nav_profile;
      RelativeLayout rlNavProfile = rootView.findViewById(id);
      if (rlNavProfile == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast fails after the children were
      // found.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, bottomAppBar,
          bottomNavActionFiles, bottomNavActionProfile, fabCamera, homeFrameLayout, llBottomNav,
          rlNavFiles, rlNavProfile);
    }
    // Reached only through a break; getResourceName yields a package:id/entry name, for example
    // ending in id/rl_nav_profile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
