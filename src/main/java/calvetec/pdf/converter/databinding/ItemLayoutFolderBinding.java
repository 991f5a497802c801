/*
 * Binds the item_layout_folder row. The row has folder, favourite, options and share images, two
 * bullet TextViews, four CustomTextViews for name, date, file count and size, several containers
 * and a divider View. Both inflate overloads end in bind, which looks up the sixteen child views
 * in a fixed order and builds the binding only when all are found. The root is not looked up but
 * cast, and it is stored both as rootView and as rlRootFolder. A missing view aborts with a
 * NullPointerException naming its resource.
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

public final class ItemLayoutFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bulletFolderOne;

  @NonNull
  public final TextView bulletFolderTwo;

  @NonNull
  public final ImageView icFavourite;

  @NonNull
  public final ImageView icFolder;

  @NonNull
  public final ImageView icFolderOptions;

  @NonNull
  public final ImageView icFolderShare;

  @NonNull
  public final LinearLayout llFolderOptions;

  @NonNull
  public final RelativeLayout rlFolder;

  @NonNull
  public final RelativeLayout rlFolderDetails;

  @NonNull
  public final RelativeLayout rlFolderOptions;

  @NonNull
  public final RelativeLayout rlFolderRight;

  @NonNull
  public final RelativeLayout rlRootFolder;

  @NonNull
  public final CustomTextView tvFolderDate;

  @NonNull
  public final CustomTextView tvFolderName;

  @NonNull
  public final CustomTextView tvFolderNumFiles;

  @NonNull
  public final CustomTextView tvFolderSize;

  /**
   * This field is typed as plain View, so any view class with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ItemLayoutFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bulletFolderOne, @NonNull TextView bulletFolderTwo,
      @NonNull ImageView icFavourite, @NonNull ImageView icFolder,
      @NonNull ImageView icFolderOptions, @NonNull ImageView icFolderShare,
      @NonNull LinearLayout llFolderOptions, @NonNull RelativeLayout rlFolder,
      @NonNull RelativeLayout rlFolderDetails, @NonNull RelativeLayout rlFolderOptions,
      @NonNull RelativeLayout rlFolderRight, @NonNull RelativeLayout rlRootFolder,
      @NonNull CustomTextView tvFolderDate, @NonNull CustomTextView tvFolderName,
      @NonNull CustomTextView tvFolderNumFiles, @NonNull CustomTextView tvFolderSize,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bulletFolderOne = bulletFolderOne;
    this.bulletFolderTwo = bulletFolderTwo;
    this.icFavourite = icFavourite;
    this.icFolder = icFolder;
    this.icFolderOptions = icFolderOptions;
    this.icFolderShare = icFolderShare;
    this.llFolderOptions = llFolderOptions;
    this.rlFolder = rlFolder;
    this.rlFolderDetails = rlFolderDetails;
    this.rlFolderOptions = rlFolderOptions;
    this.rlFolderRight = rlFolderRight;
    this.rlRootFolder = rlRootFolder;
    this.tvFolderDate = tvFolderDate;
    this.tvFolderName = tvFolderName;
    this.tvFolderNumFiles = tvFolderNumFiles;
    this.tvFolderSize = tvFolderSize;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes. The container that
    // later adds the row supplies its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens in the next step, so bind runs
    // on the row whether or not it was attached. A true attachToParent with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.item_layout_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives failures a single exit. Every break skips the constructor call and
    // falls through to the throw below, with id set to the view that was not found.
    missingId: {
      // The order of lookups decides which view is reported when several are missing. If both
      // bullet_folder_two and view_line are absent, the message names bullet_folder_two because it
      // is checked first.
      id = R.id.bullet_folder_one;
      TextView bulletFolderOne = rootView.findViewById(id);
      if (bulletFolderOne == null) {
        break missingId;
      }

      id = R.id.bullet_folder_two;
      TextView bulletFolderTwo = rootView.findViewById(id);
      if (bulletFolderTwo == null) {
        break missingId;
      }

      id = R.id.ic_favourite;
      ImageView icFavourite = rootView.findViewById(id);
      if (icFavourite == null) {
        break missingId;
      }

      id = R.id.ic_folder;
      ImageView icFolder = rootView.findViewById(id);
      if (icFolder == null) {
        break missingId;
      }

      id = R.id.ic_folder_options;
      ImageView icFolderOptions = rootView.findViewById(id);
      if (icFolderOptions == null) {
        break missingId;
      }

      id = R.id.ic_folder_share;
      ImageView icFolderShare = rootView.findViewById(id);
      if (icFolderShare == null) {
        break missingId;
      }

      id = R.id.ll_folder_options;
      LinearLayout llFolderOptions = rootView.findViewById(id);
      if (llFolderOptions == null) {
        break missingId;
      }

      id = R.id.rl_folder;
      RelativeLayout rlFolder = rootView.findViewById(id);
      if (rlFolder == null) {
        break missingId;
      }

      id = R.id.rl_folder_details;
      RelativeLayout rlFolderDetails = rootView.findViewById(id);
      if (rlFolderDetails == null) {
        break missingId;
      }

      id = R.id.rl_folder_options;
      RelativeLayout rlFolderOptions = rootView.findViewById(id);
      if (rlFolderOptions == null) {
        break missingId;
      }

      id = R.id.rl_folder_right;
      RelativeLayout rlFolderRight = rootView.findViewById(id);
      if (rlFolderRight == null) {
        break missingId;
      }

      // rlRootFolder is the root itself, obtained by cast, so it is never null and needs no id. It
      // sits between lookups without changing id.
      RelativeLayout rlRootFolder = (RelativeLayout) rootView;

      id = R.id.tv_folder_date;
      CustomTextView tvFolderDate = rootView.findViewById(id);
      if (tvFolderDate == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      CustomTextView tvFolderName = rootView.findViewById(id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_folder_num_files;
      CustomTextView tvFolderNumFiles = rootView.findViewById(id);
      if (tvFolderNumFiles == null) {
        break missingId;
      }

      id = R.id.tv_folder_size;
      CustomTextView tvFolderSize = rootView.findViewById(id);
      if (tvFolderSize == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and rlRootFolder hold the same object.
      return new ItemLayoutFolderBinding((RelativeLayout) rootView, bulletFolderOne, bulletFolderTwo,
          icFavourite, icFolder, icFolderOptions, icFolderShare, llFolderOptions, rlFolder,
          rlFolderDetails, rlFolderOptions, rlFolderRight, rlRootFolder, tvFolderDate, tvFolderName,
          tvFolderNumFiles, tvFolderSize, viewLine);
    }
    // This line is reached only through a break. getResourceName converts the failing id into its
    // package:type/entry name, for example a name ending in id/tv_folder_size when that lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
