/*
 * Binds five child views of the activity_o_c_r layout, among them a PDFView from the barteksc
 * pdfviewer library, to typed final fields. inflate builds the tree and hands it to bind, and bind
 * can also be called on an existing tree whose root is a ConstraintLayout. bind looks up every
 * view before it constructs the object, so a returned instance holds no nulls.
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
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityOCRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final ImageView srcImgView;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private; only bind calls it, after it has checked each view it passes for null.
   */
  private ActivityOCRBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull PDFView pdfView, @NonNull RelativeLayout rlToolbar, @NonNull ImageView srcImgView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pdfView = pdfView;
    this.rlToolbar = rlToolbar;
    this.srcImgView = srcImgView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOCRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOCRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive the root's layout params, while attaching stays
    // false so that inflate returns the layout root itself; the attach step, if requested, is the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_o_c_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOCRBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. If
    // srcImgView is absent, for example, the first three lookups succeed and the error reports
    // srcImgView.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.srcImgView;
      ImageView srcImgView = rootView.findViewById(id);
      if (srcImgView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups succeed, so a root of
      // another class that holds every id fails here.
      return new ActivityOCRBinding((ConstraintLayout) rootView, btnBack, pdfView, rlToolbar,
          srcImgView, tvTitle);
    }
    // getResourceName gives the readable name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
