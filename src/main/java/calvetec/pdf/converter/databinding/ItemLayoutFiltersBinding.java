/*
 * Binds the item_layout_filters cell: a CardView, the filter ImageView, a border RelativeLayout
 * and a name label, all under a RelativeLayout root. Because the constructor is private, inflate
 * and bind are the only ways to create an instance. bind checks every child, so callers can use
 * the fields without null checks.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvImg;

  @NonNull
  public final ImageView imgFilter;

  @NonNull
  public final RelativeLayout rlBorder;

  @NonNull
  public final CustomTextView tvFilterName;

  private ItemLayoutFiltersBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvImg,
      @NonNull ImageView imgFilter, @NonNull RelativeLayout rlBorder,
      @NonNull CustomTextView tvFilterName) {
    this.rootView = rootView;
    this.cvImg = cvImg;
    this.imgFilter = imgFilter;
    this.rlBorder = rlBorder;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root is attached in the next step when
    // asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each id is assigned before its lookup, so when a break leaves this block, id names the first
    // missing view. With cv_img present but img_filter absent, the message names img_filter.
    missingId: {
      id = R.id.cv_img;
      CardView cvImg = rootView.findViewById(id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.img_filter;
      ImageView imgFilter = rootView.findViewById(id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.rl_border;
      RelativeLayout rlBorder = rootView.findViewById(id);
      if (rlBorder == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      CustomTextView tvFilterName = rootView.findViewById(id);
      if (tvFilterName == null) {
        break missingId;
      }

      return new ItemLayoutFiltersBinding((RelativeLayout) rootView, cvImg, imgFilter, rlBorder,
          tvFilterName);
    }
    // The exception carries the resource name rather than the raw integer, so the missing view can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
