/*
 * Gives typed access to the views of the settings bottom sheet. inflate builds the tree from
 * R.layout.fragment_bottom_sheet_settings and passes its root to bind, which finds seven required
 * children by id. The root LinearLayout is stored twice, as the private rootView and as the public
 * bottomsheet. Binding either returns an object with every field non-null or throws, naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

/**
 * Every public field is final and filled in one constructor call after all lookups succeed, so a
 * binding instance never has a partly set field.
 */
public final class FragmentBottomSheetSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomsheet;

  @NonNull
  public final ImageView rgCaptureVolKey;

  @NonNull
  public final ImageView rgScreenGrid;

  @NonNull
  public final RelativeLayout rlCaptureVolKey;

  @NonNull
  public final RelativeLayout rlScreenGrid;

  @NonNull
  public final View topView;

  @NonNull
  public final CustomTextView tvCaptureVolKey;

  @NonNull
  public final CustomTextView tvScreenGrid;

  private FragmentBottomSheetSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheet, @NonNull ImageView rgCaptureVolKey,
      @NonNull ImageView rgScreenGrid, @NonNull RelativeLayout rlCaptureVolKey,
      @NonNull RelativeLayout rlScreenGrid, @NonNull View topView,
      @NonNull CustomTextView tvCaptureVolKey, @NonNull CustomTextView tvScreenGrid) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.rgCaptureVolKey = rgCaptureVolKey;
    this.rgScreenGrid = rgScreenGrid;
    this.rlCaptureVolKey = rlCaptureVolKey;
    this.rlScreenGrid = rlScreenGrid;
    this.topView = topView;
    this.tvCaptureVolKey = tvCaptureVolKey;
    this.tvScreenGrid = tvScreenGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_settings, parent, false);
    // The root is added only when the caller asks; with attachToParent true and a null parent,
    // this call throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast makes bottomsheet the same object as the root passed to the constructor, and it
      // throws ClassCastException at once if the root is not a LinearLayout.
      LinearLayout bottomsheet = (LinearLayout) rootView;

      id = R.id.rg_capture_vol_key;
      ImageView rgCaptureVolKey = rootView.findViewById(id);
      if (rgCaptureVolKey == null) {
        break missingId;
      }

      id = R.id.rg_screen_grid;
      ImageView rgScreenGrid = rootView.findViewById(id);
      if (rgScreenGrid == null) {
        break missingId;
      }

      id = R.id.rl_capture_vol_key;
      RelativeLayout rlCaptureVolKey = rootView.findViewById(id);
      if (rlCaptureVolKey == null) {
        break missingId;
      }

      id = R.id.rl_screen_grid;
      RelativeLayout rlScreenGrid = rootView.findViewById(id);
      if (rlScreenGrid == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_capture_vol_key;
      CustomTextView tvCaptureVolKey = rootView.findViewById(id);
      if (tvCaptureVolKey == null) {
        break missingId;
      }

      id = R.id.tv_screen_grid;
      CustomTextView tvScreenGrid = rootView.findViewById(id);
      if (tvScreenGrid == null) {
        break missingId;
      }

      return new FragmentBottomSheetSettingsBinding((LinearLayout) rootView, bottomsheet,
          rgCaptureVolKey, rgScreenGrid, rlCaptureVolKey, rlScreenGrid, topView, tvCaptureVolKey,
          tvScreenGrid);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows a readable name such as the rg_screen_grid entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
