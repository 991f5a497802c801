/*
 * Binds the item_layout_gallery_bucket cell: a bucket ImageView and a name CustomTextView in a
 * RelativeLayout root. Both inflate overloads finish in bind, which resolves bucket_image and then
 * tv_bucket_name, and builds the binding only if both exist.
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

public final class ItemLayoutGalleryBucketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bucketImage;

  @NonNull
  public final CustomTextView tvBucketName;

  private ItemLayoutGalleryBucketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bucketImage, @NonNull CustomTextView tvBucketName) {
    this.rootView = rootView;
    this.bucketImage = bucketImage;
    this.tvBucketName = tvBucketName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutGalleryBucketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutGalleryBucketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false takes layout params from parent without attaching. A true
    // flag then adds the root here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_gallery_bucket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutGalleryBucketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a null lookup the break leaves id on that view. With bucket_image missing, the message
    // names bucket_image and tv_bucket_name is never looked up.
    missingId: {
      id = R.id.bucket_image;
      ImageView bucketImage = rootView.findViewById(id);
      if (bucketImage == null) {
        break missingId;
      }

      id = R.id.tv_bucket_name;
      CustomTextView tvBucketName = rootView.findViewById(id);
      if (tvBucketName == null) {
        break missingId;
      }

      return new ItemLayoutGalleryBucketBinding((RelativeLayout) rootView, bucketImage, tvBucketName);
    }
    // getResourceName gives the readable package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
