/*
 * Binds the item_layout_debug layout, whose root is a RelativeLayout, to one field per required
 * child: an image, a details container and two text views. Callers either inflate through one of
 * the overloads or hand an existing tree to bind. Both routes end in bind, which finds every child
 * before the constructor runs and throws if one is missing.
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

public final class ItemLayoutDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgDoc;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final CustomTextView tvPoints1;

  @NonNull
  public final CustomTextView tvPoints2;

  private ItemLayoutDebugBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgDoc,
      @NonNull LinearLayout llDetails, @NonNull CustomTextView tvPoints1,
      @NonNull CustomTextView tvPoints2) {
    this.rootView = rootView;
    this.imgDoc = imgDoc;
    this.llDetails = llDetails;
    this.tvPoints1 = tvPoints1;
    this.tvPoints2 = tvPoints2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Adding it is left to the
    // flag check below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_layout_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Each failed lookup jumps past the return to the throw, with id still set to that lookup.
    // findViewById searches the root and all its descendants.
    missingId: {
      id = R.id.img_doc;
      ImageView imgDoc = rootView.findViewById(id);
      if (imgDoc == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.tv_points_1;
      CustomTextView tvPoints1 = rootView.findViewById(id);
      if (tvPoints1 == null) {
        break missingId;
      }

      id = R.id.tv_points_2;
      CustomTextView tvPoints2 = rootView.findViewById(id);
      if (tvPoints2 == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // RelativeLayout therefore throws ClassCastException here.
      return new ItemLayoutDebugBinding((RelativeLayout) rootView, imgDoc, llDetails, tvPoints1,
          tvPoints2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
