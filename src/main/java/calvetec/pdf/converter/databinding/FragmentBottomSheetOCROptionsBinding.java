/*
 * Binds the fragment_bottom_sheet_o_c_r_options layout to a LinearLayout root with three required
 * children: a LinearLayout, a plain View and a CustomTextView. The two inflate overloads create
 * the tree and pass it to bind. bind resolves the children in the order layout_save_pdf, top_view,
 * tv_rename, and throws on the first one absent instead of returning a partly filled binding.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class FragmentBottomSheetOCROptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout again, not a child; bind passes the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final LinearLayout layoutSavePdf;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvRename;

  private FragmentBottomSheetOCROptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull LinearLayout layoutSavePdf,
      @NonNull View topView, @NonNull CustomTextView tvRename) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.layoutSavePdf = layoutSavePdf;
    this.topView = topView;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetOCROptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_* attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetOCROptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the new root; the parent, when given, only
    // shapes the LayoutParams. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_o_c_r_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetOCROptionsBinding bind(@NonNull View rootView) {
    // ClassCastException arises here, before any lookup, if the root is not a LinearLayout.
    LinearLayout root = (LinearLayout) rootView;
    // Updated before each of the three lookups. If layout_save_pdf exists but top_view does not,
    // id stays R.id.top_view and tv_rename is never searched.
    int id;
    missingId: {
      id = R.id.layout_save_pdf;
      LinearLayout layoutSavePdf = rootView.findViewById(R.id.layout_save_pdf);
      if (layoutSavePdf == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      CustomTextView tvRename = rootView.findViewById(R.id.tv_rename);
      if (tvRename == null) {
        break missingId;
      }

      return new FragmentBottomSheetOCROptionsBinding((LinearLayout) rootView, root, layoutSavePdf,
          topView, tvRename);
    }
    // Resolves the failing numeric ID to its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
