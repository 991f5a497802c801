/*
 * Holds the root RelativeLayout of the activity_import_pdf layout behind the ViewBinding
 * interface. Both inflate overloads delegate to bind, which stores only that root.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

public final class ActivityImportPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityImportPdfBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must not be null, since addView is called on it
    // after inflation.
    View root = inflater.inflate(R.layout.activity_import_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportPdfBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Returns a new wrapper on each call. A view that is not a RelativeLayout fails here with
    // ClassCastException.
    return new ActivityImportPdfBinding((RelativeLayout) rootView);
  }
}
