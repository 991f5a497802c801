/*
 * Binds the item_layout_gallery cell, whose RelativeLayout root contains a single ImageView.
 * inflate inflates the layout and calls bind, which looks up ic_gallery and throws a
 * NullPointerException naming it if absent.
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

public final class ItemLayoutGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icGallery;

  private ItemLayoutGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icGallery) {
    this.rootView = rootView;
    this.icGallery = icGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true the row is added
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.item_layout_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ic_gallery;
      ImageView icGallery = rootView.findViewById(id);
      if (icGallery == null) {
        break missingId;
      }

      // This line is reached only when ic_gallery was found. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemLayoutGalleryBinding((RelativeLayout) rootView, icGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
