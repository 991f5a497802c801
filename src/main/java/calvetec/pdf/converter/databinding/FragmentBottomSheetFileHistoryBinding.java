/*
 * Binds the fragment_bottom_sheet_file_history layout, whose root must be a LinearLayout, and
 * needs only one child, top_view. The inflate overloads create the tree and pass it to bind. bind
 * either returns a binding whose fields are all set or throws and names the missing ID.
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

public final class FragmentBottomSheetFileHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, the same object getRoot() returns; no ID lookup is made for it.
   */
  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final View topView;

  private FragmentBottomSheetFileHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull View topView) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetFileHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetFileHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent shape the LayoutParams,
    // while the inflated view (not the parent) is still what reaches bind.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_file_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetFileHistoryBinding bind(@NonNull View rootView) {
    LinearLayout root = (LinearLayout) rootView;
    int id;
    missingId: {
      // Recorded before the search so the message below can name top_view if it is absent.
      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      return new FragmentBottomSheetFileHistoryBinding((LinearLayout) rootView, root, topView);
    }
    // Only reachable through the break above, so id is R.id.top_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
