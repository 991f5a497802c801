/*
 * Binds the fragment_bottom_sheet_no_sub layout: a LinearLayout root and six children, including a
 * CircleImageView from the hdodenhof library and an ImageView. inflate builds the tree and hands
 * it to bind. bind searches for the children in order and returns a fully populated binding, or
 * throws naming the first ID not found. Unlike the other bottom-sheet bindings, this one casts the
 * root only after the first lookup.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentBottomSheetNoSubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView bgCrown;

  /**
   * Filled with the root LinearLayout by bind, not found by ID, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final ImageView icPremium;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlGoPremium;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvPremium;

  private FragmentBottomSheetNoSubBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView bgCrown, @NonNull LinearLayout bottomsheet,
      @NonNull ImageView icPremium, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlGoPremium, @NonNull View topView,
      @NonNull CustomTextView tvPremium) {
    this.rootView = rootView;
    this.bgCrown = bgCrown;
    this.bottomsheet = bottomsheet;
    this.icPremium = icPremium;
    this.rlCancel = rlCancel;
    this.rlGoPremium = rlGoPremium;
    this.topView = topView;
    this.tvPremium = tvPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetNoSubBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the XML root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetNoSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the new root, then attaches by hand
    // if asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_no_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetNoSubBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the throw below can name the one that came back null. If
    // rl_go_premium is missing, bg_crown through rl_cancel are found and the message names
    // rl_go_premium.
    int id;
    missingId: {
      id = R.id.bg_crown;
      CircleImageView bgCrown = rootView.findViewById(R.id.bg_crown);
      if (bgCrown == null) {
        break missingId;
      }

      // The cast runs after the bg_crown lookup. A root without bg_crown therefore reports the
      // missing ID, while a found bg_crown under a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.ic_premium;
      ImageView icPremium = rootView.findViewById(R.id.ic_premium);
      if (icPremium == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = rootView.findViewById(R.id.rl_cancel);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_go_premium;
      RelativeLayout rlGoPremium = rootView.findViewById(R.id.rl_go_premium);
      if (rlGoPremium == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      CustomTextView tvPremium = rootView.findViewById(R.id.tv_premium);
      if (tvPremium == null) {
        break missingId;
      }

      // root and the cast rootView are the same object, used for both the root and bottomsheet
      // parameters.
      return new FragmentBottomSheetNoSubBinding((LinearLayout) rootView, bgCrown, root, icPremium,
          rlCancel, rlGoPremium, topView, tvPremium);
    }
    // Produces the package:id/name form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
