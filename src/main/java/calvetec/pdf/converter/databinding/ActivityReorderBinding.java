/*
 * Wraps the reorder screen's six child views and its ConstraintLayout root in typed fields. Both
 * inflate methods delegate to bind, which looks up each id in a fixed order and throws, naming the
 * first one not found. Otherwise it casts the root and fills the private constructor, so a
 * returned binding has all six references set.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityReorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icCancel;

  @NonNull
  public final ImageView icSave;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView tvTapAndHold;

  @NonNull
  public final CustomTextView tvToolbarTitle;

  private ActivityReorderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icCancel,
      @NonNull ImageView icSave, @NonNull RecyclerView rvPages, @NonNull RelativeLayout toolbar,
      @NonNull CustomTextView tvTapAndHold, @NonNull CustomTextView tvToolbarTitle) {
    this.rootView = rootView;
    this.icCancel = icCancel;
    this.icSave = icSave;
    this.rvPages = rvPages;
    this.toolbar = toolbar;
    this.tvTapAndHold = tvTapAndHold;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself and not the
    // parent; a true flag with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReorderBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that came back null; for example, it is R.id.toolbar
    // if icCancel, icSave and rvPages were found but the toolbar was not.
    int id;
    missingId: {
      id = R.id.ic_cancel;
      ImageView icCancel = rootView.findViewById(id);
      if (icCancel == null) {
        break missingId;
      }

      id = R.id.ic_save;
      ImageView icSave = rootView.findViewById(id);
      if (icSave == null) {
        break missingId;
      }

      id = R.id.rv_pages;
      RecyclerView rvPages = rootView.findViewById(id);
      if (rvPages == null) {
        break missingId;
      }

      // The field named toolbar is a RelativeLayout; a view of any other class under this id
      // throws ClassCastException at this assignment.
      id = R.id.toolbar;
      RelativeLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tap_and_hold;
      CustomTextView tvTapAndHold = rootView.findViewById(id);
      if (tvTapAndHold == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      CustomTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      // Arguments must follow constructor order, since the two ImageViews or the two
      // CustomTextViews could be swapped without a compile error.
      return new ActivityReorderBinding((ConstraintLayout) rootView, icCancel, icSave, rvPages,
          toolbar, tvTapAndHold, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name, not the integer id, goes into the message, and a failed bind never
    // returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
