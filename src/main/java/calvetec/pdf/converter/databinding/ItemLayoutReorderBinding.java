/*
 * Binds the item_layout_reorder layout, whose CardView root carries an img_page image and a
 * tv_page_num text view. inflate creates the tree and delegates to bind. bind casts the root to
 * CardView up front for cvRoot, then looks up the two children and throws a NullPointerException
 * naming the first missing ID. The resulting binding exposes the root twice, through getRoot and
 * through cvRoot.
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

public final class ItemLayoutReorderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, kept as a separate public field so callers can use the card under
   * this name.
   */
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView imgPage;

  @NonNull
  public final TextView tvPageNum;

  private ItemLayoutReorderBinding(@NonNull CardView rootView, @NonNull CardView cvRoot,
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
  public static ItemLayoutReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent only supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_reorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutReorderBinding bind(@NonNull View rootView) {
    // The root card itself serves as cvRoot.
    CardView cvRoot = (CardView) rootView;

    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Because the cvRoot cast above runs first, a non-CardView root fails with ClassCastException
    // before any child lookup.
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

      return new ItemLayoutReorderBinding((CardView) rootView, cvRoot, imgPage, tvPageNum);
    }
    // Reached only by a break, when img_page or tv_page_num is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
