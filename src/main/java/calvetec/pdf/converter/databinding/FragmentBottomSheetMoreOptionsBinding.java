/*
 * Binds the fragment_bottom_sheet_more_options layout: a LinearLayout root and one required child,
 * top_view. Both inflate overloads lead into bind, which finds the child or throws an exception
 * that names its ID. The root is stored twice, under getRoot() and under the bottomsheet field.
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

public final class FragmentBottomSheetMoreOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final View topView;

  private FragmentBottomSheetMoreOptionsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentBottomSheetMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the root loses its XML layout parameters because
    // there is no container to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only informs the LayoutParams here; attaching is done explicitly
    // afterwards so that bind still receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetMoreOptionsBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a non-LinearLayout root causes ClassCastException and
    // never the missing-view exception.
    LinearLayout root = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.top_view;
      View topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      return new FragmentBottomSheetMoreOptionsBinding((LinearLayout) rootView, root, topView);
    }
    // Reached only when top_view was not found, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
