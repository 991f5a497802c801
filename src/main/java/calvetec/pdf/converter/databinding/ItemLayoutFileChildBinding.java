/*
 * Gives typed access to the views of the item_layout_file_child layout, with the same children as
 * ItemLayoutFileBinding except viewLine. The inflate methods inflate the layout and pass its root
 * to bind, and bind can also wrap a view inflated elsewhere from that layout. bind checks each
 * child in a fixed order and throws a NullPointerException naming the first missing one. When
 * every view is found, bind builds the immutable holder through the private constructor.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ItemLayoutFileChildBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bulletFileOne;

  @NonNull
  public final TextView bulletFileTwo;

  @NonNull
  public final ImageView icCloud;

  @NonNull
  public final ImageView icFavourite;

  @NonNull
  public final ImageView icFileOptions;

  @NonNull
  public final ImageView icFileShare;

  @NonNull
  public final ImageView imgFileThumb;

  @NonNull
  public final LinearLayout llFileDetails;

  @NonNull
  public final LinearLayout llFileOptions;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlFileDetails;

  @NonNull
  public final RelativeLayout rlFileOptions;

  @NonNull
  public final RelativeLayout rlFileRight;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() refer to
   * one object.
   */
  @NonNull
  public final RelativeLayout rlRootFile;

  @NonNull
  public final CustomTextView tvFileDate;

  @NonNull
  public final CustomTextView tvFileName;

  @NonNull
  public final CustomTextView tvFileNumPages;

  @NonNull
  public final CustomTextView tvFileSize;

  /**
   * Private, so the only way to get an instance is bind, after all lookups have succeeded.
   */
  private ItemLayoutFileChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bulletFileOne, @NonNull TextView bulletFileTwo, @NonNull ImageView icCloud,
      @NonNull ImageView icFavourite, @NonNull ImageView icFileOptions,
      @NonNull ImageView icFileShare, @NonNull ImageView imgFileThumb,
      @NonNull LinearLayout llFileDetails, @NonNull LinearLayout llFileOptions,
      @NonNull RelativeLayout rlFile, @NonNull RelativeLayout rlFileDetails,
      @NonNull RelativeLayout rlFileOptions, @NonNull RelativeLayout rlFileRight,
      @NonNull RelativeLayout rlRootFile, @NonNull CustomTextView tvFileDate,
      @NonNull CustomTextView tvFileName, @NonNull CustomTextView tvFileNumPages,
      @NonNull CustomTextView tvFileSize) {
    this.rootView = rootView;
    this.bulletFileOne = bulletFileOne;
    this.bulletFileTwo = bulletFileTwo;
    this.icCloud = icCloud;
    this.icFavourite = icFavourite;
    this.icFileOptions = icFileOptions;
    this.icFileShare = icFileShare;
    this.imgFileThumb = imgFileThumb;
    this.llFileDetails = llFileDetails;
    this.llFileOptions = llFileOptions;
    this.rlFile = rlFile;
    this.rlFileDetails = rlFileDetails;
    this.rlFileOptions = rlFileOptions;
    this.rlFileRight = rlFileRight;
    this.rlRootFile = rlRootFile;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
    this.tvFileNumPages = tvFileNumPages;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root receives no container LayoutParams until a caller adds it to a
   * view group.
   */
  @NonNull
  public static ItemLayoutFileChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFileChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns this layout's root rather than parent, which is what bind
    // must search. The parent is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.item_layout_file_child, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from this layout; any other root type makes the
   * casts throw ClassCastException.
   */
  @NonNull
  public static ItemLayoutFileChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Assigning id before each findViewById lets the throw below name the view that failed; checks
    // after the first failure are skipped.
    missingId: {
      id = R.id.bullet_file_one;
      TextView bulletFileOne = rootView.findViewById(id);
      if (bulletFileOne == null) {
        break missingId;
      }

      id = R.id.bullet_file_two;
      TextView bulletFileTwo = rootView.findViewById(id);
      if (bulletFileTwo == null) {
        break missingId;
      }

      id = R.id.ic_cloud;
      ImageView icCloud = rootView.findViewById(id);
      if (icCloud == null) {
        break missingId;
      }

      id = R.id.ic_favourite;
      ImageView icFavourite = rootView.findViewById(id);
      if (icFavourite == null) {
        break missingId;
      }

      id = R.id.ic_file_options;
      ImageView icFileOptions = rootView.findViewById(id);
      if (icFileOptions == null) {
        break missingId;
      }

      id = R.id.ic_file_share;
      ImageView icFileShare = rootView.findViewById(id);
      if (icFileShare == null) {
        break missingId;
      }

      id = R.id.img_file_thumb;
      ImageView imgFileThumb = rootView.findViewById(id);
      if (imgFileThumb == null) {
        break missingId;
      }

      id = R.id.ll_file_details;
      LinearLayout llFileDetails = rootView.findViewById(id);
      if (llFileDetails == null) {
        break missingId;
      }

      id = R.id.ll_file_options;
      LinearLayout llFileOptions = rootView.findViewById(id);
      if (llFileOptions == null) {
        break missingId;
      }

      id = R.id.rl_file;
      RelativeLayout rlFile = rootView.findViewById(id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rl_file_details;
      RelativeLayout rlFileDetails = rootView.findViewById(id);
      if (rlFileDetails == null) {
        break missingId;
      }

      id = R.id.rl_file_options;
      RelativeLayout rlFileOptions = rootView.findViewById(id);
      if (rlFileOptions == null) {
        break missingId;
      }

      id = R.id.rl_file_right;
      RelativeLayout rlFileRight = rootView.findViewById(id);
      if (rlFileRight == null) {
        break missingId;
      }

      // The root is always present, so no null check is needed and id is not updated.
      RelativeLayout rlRootFile = (RelativeLayout) rootView;

      id = R.id.tv_file_date;
      CustomTextView tvFileDate = rootView.findViewById(id);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      CustomTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_num_pages;
      CustomTextView tvFileNumPages = rootView.findViewById(id);
      if (tvFileNumPages == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      CustomTextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new ItemLayoutFileChildBinding((RelativeLayout) rootView, bulletFileOne, bulletFileTwo,
          icCloud, icFavourite, icFileOptions, icFileShare, imgFileThumb, llFileDetails,
          llFileOptions, rlFile, rlFileDetails, rlFileOptions, rlFileRight, rlRootFile, tvFileDate,
          tvFileName, tvFileNumPages, tvFileSize);
    }
    // Runs only after a break. With tv_file_num_pages missing, for example, id still holds that
    // id, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
