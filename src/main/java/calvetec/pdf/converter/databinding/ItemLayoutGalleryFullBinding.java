/*
 * Wraps an inflated item_layout_gallery_full view tree and holds typed references to its
 * ic_checked and img_bucket images and its rl_broken container, so callers avoid repeated lookups.
 * Both inflate overloads produce a detached tree, attach it to the parent only when asked, and
 * hand it to bind. bind resolves each required child by ID and builds the immutable binding only
 * after all of them are found. A missing child stops construction with a NullPointerException
 * naming the resource.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;

public final class ItemLayoutGalleryFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icChecked;

  @NonNull
  public final ImageView imgBucket;

  @NonNull
  public final RelativeLayout rlBroken;

  private ItemLayoutGalleryFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icChecked, @NonNull ImageView imgBucket,
      @NonNull RelativeLayout rlBroken) {
    this.rootView = rootView;
    this.icChecked = icChecked;
    this.imgBucket = imgBucket;
    this.rlBroken = rlBroken;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGalleryFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGalleryFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done explicitly below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_gallery_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGalleryFullBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found.
    missingId: {
      id = R.id.ic_checked;
      ImageView icChecked = rootView.findViewById(id);
      if (icChecked == null) {
        break missingId;
      }

      id = R.id.img_bucket;
      ImageView imgBucket = rootView.findViewById(id);
      if (imgBucket == null) {
        break missingId;
      }

      id = R.id.rl_broken;
      RelativeLayout rlBroken = rootView.findViewById(id);
      if (rlBroken == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast happens here, after the
      // children are checked.
      return new ItemLayoutGalleryFullBinding((ConstraintLayout) rootView, icChecked, imgBucket,
          rlBroken);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
