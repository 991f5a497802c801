/*
 * Holds the root RelativeLayout of the activity_import_pdf_to_jpeg layout behind the ViewBinding
 * interface and exposes no child views. Inflate creates the view tree and bind wraps it.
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

public final class ActivityImportPdfToJpegBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityImportPdfToJpegBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportPdfToJpegBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, which gives a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportPdfToJpegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_pdf_to_jpeg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportPdfToJpegBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root's type is checked here, by the cast; none of the layout's children are looked
    // up.
    return new ActivityImportPdfToJpegBinding((RelativeLayout) rootView);
  }
}
