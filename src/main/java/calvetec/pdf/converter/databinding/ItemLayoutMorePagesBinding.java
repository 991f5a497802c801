/*
 * Binds the item_layout_more_pages layout, a CardView whose only required child is the ic_more
 * image. inflate creates the view tree and delegates to bind. bind looks up that child and throws
 * a NullPointerException naming the ID if it is absent; otherwise it wraps the root and the child
 * in an immutable binding.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

public final class ItemLayoutMorePagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icMore;

  private ItemLayoutMorePagesBinding(@NonNull CardView rootView, @NonNull ImageView icMore) {
    this.rootView = rootView;
    this.icMore = icMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutMorePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutMorePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only contributes layout params. When
    // attachToParent is true the view is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_more_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutMorePagesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // With a single lookup, the labeled block has one exit to the error path, taken only when
    // ic_more is missing.
    missingId: {
      id = R.id.ic_more;
      ImageView icMore = rootView.findViewById(id);
      if (icMore == null) {
        break missingId;
      }

      // The root is cast to CardView after the child lookup, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new ItemLayoutMorePagesBinding((CardView) rootView, icMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
