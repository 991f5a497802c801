/*
 * Binds item_layout_reorder_full, which uses the same view IDs and types as
 * ItemLayoutReorderBinding: a CardView root with img_page and tv_page_num children. inflate builds
 * the detached tree, attaches it when asked and calls bind. bind takes the root as cvRoot, then
 * resolves both children, throwing a NullPointerException with the resource name of the first
 * missing one. On success it returns an immutable binding.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

public final class ItemLayoutReorderFullBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Alias of the root card; getRoot and cvRoot return the same instance.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView imgPage;

  @NonNull
  public final TextView tvPageNum;

  private ItemLayoutReorderFullBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
      @NonNull ImageView imgPage, @NonNull TextView tvPageNum) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.imgPage = imgPage;
    this.tvPageNum = tvPageNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutReorderFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutReorderFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The explicit addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_reorder_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutReorderFullBinding bind(@NonNull View rootView) {
    // The root card itself serves as cvRoot.
    CardView cvRoot = (CardView) rootView;

    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The label gives both lookups a shared exit, and id tells the error path which lookup failed.
    // For example, with img_page present and tv_page_num absent, id is left at R.id.tv_page_num.
    missingId: {
      id = R.id.img_page;
      ImageView imgPage = rootView.findViewById(id);
      if (imgPage == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = rootView.findViewById(id);
      if (tvPageNum == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same card already held in cvRoot.
      return new ItemLayoutReorderFullBinding((CardView) rootView, cvRoot, imgPage, tvPageNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
