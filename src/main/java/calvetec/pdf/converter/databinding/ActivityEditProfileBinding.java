/*
 * Holds typed references to the views of the edit-profile layout, so an activity can reach them
 * without repeated lookups. Both inflate methods end in bind. A caller can also pass an already
 * inflated root straight to bind. bind looks up twelve child views by id in a fixed order and
 * builds an instance only when every one is found; otherwise it throws, naming the first id that
 * was absent. All fields are final and set once in the private constructor, so an instance
 * reflects the single view tree it was bound to.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind casts the view it receives to
   * NestedScrollView, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText etvEmail;

  @NonNull
  public final EditText etvName;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final CustomTextView labelEmail;

  @NonNull
  public final CustomTextView labelName;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final CustomTextView tvAddImage;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each reference has been checked for null.
   */
  private ActivityEditProfileBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull EditText etvEmail, @NonNull EditText etvName, @NonNull ImageView imgProfile,
      @NonNull CustomTextView labelEmail, @NonNull CustomTextView labelName,
      @NonNull RelativeLayout rlBody, @NonNull RelativeLayout rlProfile,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlToolbar,
      @NonNull CustomTextView tvAddImage, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etvEmail = etvEmail;
    this.etvName = etvName;
    this.imgProfile = imgProfile;
    this.labelEmail = labelEmail;
    this.labelName = labelName;
    this.rlBody = rlBody;
    this.rlProfile = rlProfile;
    this.rlSave = rlSave;
    this.rlToolbar = rlToolbar;
    this.tvAddImage = tvAddImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params that suit
    // the parent without adding the view. Attaching is done by hand below, so the inflater always
    // returns the layout's own root, never the parent, and that root is what bind receives.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the id of the view that
      // was not found. For example, if btn_back is found but etv_email is not, id still holds
      // R.id.etv_email and the views after it are never looked up.
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.etv_email;
      EditText etvEmail = rootView.findViewById(id);
      if (etvEmail == null) {
        break missingId;
      }

      id = R.id.etv_name;
      EditText etvName = rootView.findViewById(id);
      if (etvName == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.label_email;
      CustomTextView labelEmail = rootView.findViewById(id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.label_name;
      CustomTextView labelName = rootView.findViewById(id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.rl_body;
      RelativeLayout rlBody = rootView.findViewById(id);
      if (rlBody == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = rootView.findViewById(id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_image;
      CustomTextView tvAddImage = rootView.findViewById(id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((NestedScrollView) rootView, btnBack, etvEmail, etvName,
          imgProfile, labelEmail, labelName, rlBody, rlProfile, rlSave, rlToolbar, tvAddImage,
          tvTitle);
    }
    // getResourceName turns the integer id into its full resource name (package, type and entry),
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
