/*
 * Binds the item_layout_debug_info layout, a RelativeLayout root with six required children: an
 * image, two RelativeLayout containers, two text views and a plain View. inflate creates the tree
 * and delegates to bind, which looks each child up in a fixed order. It builds the binding only
 * when all six are present. Otherwise it throws with the resource name of the first one missing.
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

public final class ItemLayoutDebugInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout rlType1;

  @NonNull
  public final RelativeLayout rlType2;

  @NonNull
  public final CustomTextView tvInfo;

  @NonNull
  public final CustomTextView tvOriginalInfo;

  /**
   * Typed only as View, so bind accepts any widget that carries this ID.
   */
  @NonNull
  public final View view;

  private ItemLayoutDebugInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout rlType1, @NonNull RelativeLayout rlType2,
      @NonNull CustomTextView tvInfo, @NonNull CustomTextView tvOriginalInfo, @NonNull View view) {
    this.rootView = rootView;
    this.image = image;
    this.rlType1 = rlType1;
    this.rlType2 = rlType2;
    this.tvInfo = tvInfo;
    this.tvOriginalInfo = tvOriginalInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDebugInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so no parent-specific layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDebugInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached whatever the flag is; the next step attaches it, and that
    // fails if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.item_layout_debug_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDebugInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The lookup order decides which ID is reported. If both tv_info and view are missing, the
    // message names tv_info, because it is checked first.
    missingId: {
      id = R.id.image;
      // The found view is assigned to an ImageView. A view of another type that carries this ID
      // throws ClassCastException instead of the missing-view error.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rl_type_1;
      RelativeLayout rlType1 = rootView.findViewById(id);
      if (rlType1 == null) {
        break missingId;
      }

      id = R.id.rl_type_2;
      RelativeLayout rlType2 = rootView.findViewById(id);
      if (rlType2 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      CustomTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_original_info;
      CustomTextView tvOriginalInfo = rootView.findViewById(id);
      if (tvOriginalInfo == null) {
        break missingId;
      }

      // Declared as View, so this lookup needs no narrowing cast and only a missing ID can fail
      // it.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only now, after all children are found. A root of another type passes
      // every lookup and then fails here.
      return new ItemLayoutDebugInfoBinding((RelativeLayout) rootView, image, rlType1, rlType2,
          tvInfo, tvOriginalInfo, view);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
