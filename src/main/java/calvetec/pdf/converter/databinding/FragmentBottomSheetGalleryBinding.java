/*
 * Binds the fragment_bottom_sheet_gallery layout, exposing its root LinearLayout, a ProgressBar, a
 * RelativeLayout, a RecyclerView and two further views as final fields. inflate creates the tree
 * from the layout resource, optionally adds it to a parent, and passes it to bind. bind resolves
 * five children by ID in order and stops at the first one missing, throwing with that ID's
 * resource name. A successful result therefore never has a null field.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class FragmentBottomSheetGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view passed in a second time, so it is the same instance that getRoot() returns.
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlPb;

  @NonNull
  public final RecyclerView rvBuckets;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvLoading;

  private FragmentBottomSheetGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlPb, @NonNull RecyclerView rvBuckets, @NonNull View topView,
      @NonNull CustomTextView tvLoading) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.pbLoading = pbLoading;
    this.rlPb = rlPb;
    this.rvBuckets = rvBuckets;
    this.topView = topView;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout parameters are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the new root even when a parent
    // is given; the optional attach happens on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetGalleryBinding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;
    // Tracks the ID currently being searched. If pb_loading and rl_pb are found but rv_buckets is
    // not, the break leaves id equal to R.id.rv_buckets.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_pb;
      RelativeLayout rlPb = rootView.findViewById(R.id.rl_pb);
      if (rlPb == null) {
        break missingId;
      }

      id = R.id.rv_buckets;
      RecyclerView rvBuckets = rootView.findViewById(R.id.rv_buckets);
      if (rvBuckets == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = rootView.findViewById(R.id.tv_loading);
      if (tvLoading == null) {
        break missingId;
      }

      // The same root fills both the rootView and the bottomsheet slots.
      return new FragmentBottomSheetGalleryBinding((LinearLayout) rootView, root, pbLoading, rlPb,
          rvBuckets, topView, tvLoading);
    }
    // getResourceName gives the full package:id/name form of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
