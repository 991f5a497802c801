/*
 * Binds the exit-confirmation bottom sheet layout, whose root LinearLayout contains a top view, a
 * header, a sub text and cancel/confirm buttons with their labels. inflate creates the tree
 * unattached, optionally adds it to a parent, and hands it to bind. bind looks up the child views
 * in a fixed order and throws, naming the first id it cannot find.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class FragmentBottomSheetConfirmExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind sets it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlConfirm;

  /**
   * Declared as a plain View, so the layout may use any view class for this id without causing a
   * cast failure.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvConfirm;

  @NonNull
  public final CustomTextView tvHeader;

  @NonNull
  public final CustomTextView tvSub;

  private FragmentBottomSheetConfirmExitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlConfirm, @NonNull View topView, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvConfirm, @NonNull CustomTextView tvHeader,
      @NonNull CustomTextView tvSub) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.topView = topView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHeader = tvHeader;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetConfirmExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetConfirmExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. parent, when non-null, only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_confirm_exit, parent, false);
    // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetConfirmExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException immediately instead of a missing-id error.
      LinearLayout bottomsheet = (LinearLayout) rootView;

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = rootView.findViewById(id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CustomTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      CustomTextView tvSub = rootView.findViewById(id);
      if (tvSub == null) {
        break missingId;
      }

      // Runs only when all six child lookups succeed. The root is passed twice: once as rootView
      // and once as bottomsheet.
      return new FragmentBottomSheetConfirmExitBinding((LinearLayout) rootView, bottomsheet,
          rlCancel, rlConfirm, topView, tvCancel, tvConfirm, tvHeader, tvSub);
    }
    // id still holds the value of the failed lookup, so the message names the first missing view
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
