/*
 * Binds the item_layout_brightness layout: a RelativeLayout root holding an ImageView at
 * R.id.ic_brightness and a CustomTextView at R.id.tv_num. The root itself is exposed twice,
 * through getRoot and as rlBright100. bind looks up the two children in order and throws a
 * NullPointerException naming the first one missing. The inflate methods only inflate and then
 * delegate to bind.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutBrightnessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icBrightness;

  /**
   * The same object as rootView. bind assigns it from the root, so it needs no lookup and can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout rlBright100;

  @NonNull
  public final CustomTextView tvNum;

  private ItemLayoutBrightnessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icBrightness, @NonNull RelativeLayout rlBright100,
      @NonNull CustomTextView tvNum) {
    this.rootView = rootView;
    this.icBrightness = icBrightness;
    this.rlBright100 = rlBright100;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_brightness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBrightnessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_brightness;
      ImageView icBrightness = rootView.findViewById(id);
      if (icBrightness == null) {
        break missingId;
      }

      // This sits between the two lookups and does not change id, so a miss on tv_num still
      // reports R.id.tv_num. A root of another class throws ClassCastException here, before tv_num
      // is searched.
      RelativeLayout rlBright100 = (RelativeLayout) rootView;

      id = R.id.tv_num;
      CustomTextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemLayoutBrightnessBinding((RelativeLayout) rootView, icBrightness, rlBright100,
          tvNum);
    }
    // Example: if tv_num is absent, the ic_brightness lookup succeeds, id holds R.id.tv_num, and
    // the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
