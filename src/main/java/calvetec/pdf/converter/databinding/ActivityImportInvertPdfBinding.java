/*
 * Holds the root RelativeLayout of the activity_import_invert_pdf layout behind the ViewBinding
 * interface, with no child views exposed; every inflate path ends in bind.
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

public final class ActivityImportInvertPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityImportInvertPdfBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportInvertPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportInvertPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Adding to the parent is a separate step, so
    // the returned binding wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_import_invert_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportInvertPdfBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityImportInvertPdfBinding((RelativeLayout) rootView);
  }
}
