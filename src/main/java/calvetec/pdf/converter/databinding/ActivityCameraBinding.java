/*
 * Binds the camera screen's layout: inflate creates the view tree from activity_camera, bind looks
 * up twelve child views by id, and the private constructor keeps them in public final fields that
 * callers read. bind throws at the first absent view, naming its id, so a returned binding has no
 * null fields. The container field is the root view itself and is never looked up, so it and
 * getRoot give the same object.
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
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomScaleGrid;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Same object as container; both are the one view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Refers to the root rather than to a child, so it needs no id and has no missing-view check.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icFlash;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout rlFlash;

  @NonNull
  public final RelativeLayout rlTapToFocus;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvPreviews;

  @NonNull
  public final CustomScaleGrid screenGrid;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvNext;

  @NonNull
  public final CustomTextView tvTapToFocus;

  /**
   * Only stores references; the argument order must match the call in bind, since several
   * parameters share the types ImageView, RelativeLayout and CustomTextView.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCamera,
      @NonNull PreviewView cameraPreview, @NonNull RelativeLayout container,
      @NonNull ImageView icFlash, @NonNull LinearLayout llButtons, @NonNull RelativeLayout rlFlash,
      @NonNull RelativeLayout rlTapToFocus, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvPreviews, @NonNull CustomScaleGrid screenGrid,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvNext,
      @NonNull CustomTextView tvTapToFocus) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.cameraPreview = cameraPreview;
    this.container = container;
    this.icFlash = icFlash;
    this.llButtons = llButtons;
    this.rlFlash = rlFlash;
    this.rlTapToFocus = rlTapToFocus;
    this.rlTop = rlTop;
    this.rvPreviews = rvPreviews;
    this.screenGrid = screenGrid;
    this.tvCancel = tvCancel;
    this.tvNext = tvNext;
    this.tvTapToFocus = tvTapToFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout's own root comes back; a non-null parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If rl_flash and tv_next were both absent, the block is left at rl_flash, the earlier
      // check, and the message names that id.
      id = R.id.btn_camera;
      ImageView btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, and it runs before
      // the remaining lookups, so such a root fails here rather than with a missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ic_flash;
      ImageView icFlash = rootView.findViewById(id);
      if (icFlash == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rl_flash;
      RelativeLayout rlFlash = rootView.findViewById(id);
      if (rlFlash == null) {
        break missingId;
      }

      id = R.id.rl_tap_to_focus;
      RelativeLayout rlTapToFocus = rootView.findViewById(id);
      if (rlTapToFocus == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_previews;
      RecyclerView rvPreviews = rootView.findViewById(id);
      if (rvPreviews == null) {
        break missingId;
      }

      id = R.id.screen_grid;
      CustomScaleGrid screenGrid = rootView.findViewById(id);
      if (screenGrid == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_next;
      CustomTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tap_to_focus;
      CustomTextView tvTapToFocus = rootView.findViewById(id);
      if (tvTapToFocus == null) {
        break missingId;
      }

      // All twelve lookups have succeeded here, so every field passed in is non-null.
      return new ActivityCameraBinding((RelativeLayout) rootView, btnCamera, cameraPreview,
          container, icFlash, llButtons, rlFlash, rlTapToFocus, rlTop, rvPreviews, screenGrid,
          tvCancel, tvNext, tvTapToFocus);
    }
    // The message carries the full resource name, such as "calvetec.pdf.converter:id/btn_camera".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the single id recorded when the block was left; absent views checked later go
    // unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
