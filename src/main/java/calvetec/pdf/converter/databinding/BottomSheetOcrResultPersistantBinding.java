/*
 * Binds the views of the OCR result bottom sheet layout,
 * R.layout.bottom_sheet_ocr_result_persistant, to typed fields. inflate creates the layout and
 * passes its top view to bind. bind reuses that top view as the sheet container and searches for
 * six children by id. It either builds an instance or throws with the first missing id. getRoot
 * and bottomSheetResults both refer to the same ConstraintLayout.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class BottomSheetOcrResultPersistantBinding implements ViewBinding {
  /**
   * Root given to bind; getRoot returns it, and it is the same object stored in
   * bottomSheetResults.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot reach one
   * view.
   */
  @NonNull
  public final ConstraintLayout bottomSheetResults;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final CustomTextView tvHead;

  @NonNull
  public final CustomTextView tvOcrResult;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private BottomSheetOcrResultPersistantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetResults, @NonNull ImageView icArrow,
      @NonNull ProgressBar pbLoading, @NonNull RelativeLayout rlEnd, @NonNull RelativeLayout rlTop,
      @NonNull CustomTextView tvHead, @NonNull CustomTextView tvOcrResult) {
    this.rootView = rootView;
    this.bottomSheetResults = bottomSheetResults;
    this.icArrow = icArrow;
    this.pbLoading = pbLoading;
    this.rlEnd = rlEnd;
    this.rlTop = rlTop;
    this.tvHead = tvHead;
    this.tvOcrResult = tvOcrResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns a detached view.
   */
  @NonNull
  public static BottomSheetOcrResultPersistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOcrResultPersistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so it returns the layout's own root; attaching, when
    // requested, happens by addView.
    View root = inflater.inflate(R.layout.bottom_sheet_ocr_result_persistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root: the cast on the next lines throws ClassCastException before
   * any lookup if the root is another type.
   */
  @NonNull
  public static BottomSheetOcrResultPersistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Taken from the root rather than searched for, so it can never be the missing view.
      ConstraintLayout bottomSheetResults = (ConstraintLayout) rootView;

      // The six lookups run in this fixed order; id always holds the one being tried, so the first
      // failure is the one reported.
      id = R.id.ic_arrow;
      ImageView icArrow = rootView.findViewById(id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = rootView.findViewById(id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_head;
      CustomTextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_ocr_result;
      CustomTextView tvOcrResult = rootView.findViewById(id);
      if (tvOcrResult == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bottomSheetResults.
      return new BottomSheetOcrResultPersistantBinding((ConstraintLayout) rootView,
          bottomSheetResults, icArrow, pbLoading, rlEnd, rlTop, tvHead, tvOcrResult);
    }
    // Resolves the int id to its resource name, so a missing pb_loading gives a message ending in
    // id/pb_loading.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown so no instance ever has a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
