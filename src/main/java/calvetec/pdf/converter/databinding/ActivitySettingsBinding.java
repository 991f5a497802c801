/*
 * Binds the settings screen layout to sixteen typed child references plus its ConstraintLayout
 * root. Either inflate method inflates the layout without attaching it and passes the result to
 * bind. bind looks up every required id in a fixed order and builds the binding only when all are
 * present. The first missing id ends the lookups, and its resource name goes into a
 * NullPointerException, so callers never receive a binding with a null field.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

/**
 * Created only through bind because the constructor is private; all fields are final and set once,
 * so a binding refers to one fixed set of views.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView icDefaultFolder;

  @NonNull
  public final ImageView icEditProfile;

  @NonNull
  public final ImageView icPrivacyPolicy;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RelativeLayout rlDefaultFolder;

  @NonNull
  public final RelativeLayout rlEditProfile;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final CustomTextView tvDefaultFolder;

  @NonNull
  public final CustomTextView tvEditProfile;

  @NonNull
  public final CustomTextView tvFolderPath;

  @NonNull
  public final CustomTextView tvLogout;

  @NonNull
  public final CustomTextView tvPrivacyPolicy;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Copies what bind found without checking again; the non-null promise on each parameter depends
   * on bind's earlier null checks.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView icDefaultFolder, @NonNull ImageView icEditProfile,
      @NonNull ImageView icPrivacyPolicy, @NonNull LinearLayout llMain,
      @NonNull RelativeLayout rlDefaultFolder, @NonNull RelativeLayout rlEditProfile,
      @NonNull RelativeLayout rlLogout, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlToolbar, @NonNull CustomTextView tvDefaultFolder,
      @NonNull CustomTextView tvEditProfile, @NonNull CustomTextView tvFolderPath,
      @NonNull CustomTextView tvLogout, @NonNull CustomTextView tvPrivacyPolicy,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.icDefaultFolder = icDefaultFolder;
    this.icEditProfile = icEditProfile;
    this.icPrivacyPolicy = icPrivacyPolicy;
    this.llMain = llMain;
    this.rlDefaultFolder = rlDefaultFolder;
    this.rlEditProfile = rlEditProfile;
    this.rlLogout = rlLogout;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlToolbar = rlToolbar;
    this.tvDefaultFolder = tvDefaultFolder;
    this.tvEditProfile = tvEditProfile;
    this.tvFolderPath = tvFolderPath;
    this.tvLogout = tvLogout;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root already typed as ConstraintLayout, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so no parent is available to
   * build layout parameters for the root.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the returned view is the layout's
    // own root and not the parent, which bind could not use. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Records the id under lookup; after a break it still holds the failed one, which the code
    // below the block reads to build the message.
    int id;
    // Any null result breaks out of this block and skips the return, so the code after it is
    // reached only on failure. Lookups stop at the first miss; with both ll_main and tv_logout
    // absent, only ll_main is reported.
    missingId: {
      id = R.id.btn_back;
      // findViewById checks rootView and its descendants and returns null when none has the id.
      // The result is cast to the declared type here, so a view of another class under this id
      // throws ClassCastException.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ic_default_folder;
      ImageView icDefaultFolder = rootView.findViewById(id);
      if (icDefaultFolder == null) {
        break missingId;
      }

      id = R.id.ic_edit_profile;
      ImageView icEditProfile = rootView.findViewById(id);
      if (icEditProfile == null) {
        break missingId;
      }

      id = R.id.ic_privacy_policy;
      ImageView icPrivacyPolicy = rootView.findViewById(id);
      if (icPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rl_default_folder;
      RelativeLayout rlDefaultFolder = rootView.findViewById(id);
      if (rlDefaultFolder == null) {
        break missingId;
      }

      id = R.id.rl_edit_profile;
      RelativeLayout rlEditProfile = rootView.findViewById(id);
      if (rlEditProfile == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = rootView.findViewById(id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = rootView.findViewById(id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_default_folder;
      CustomTextView tvDefaultFolder = rootView.findViewById(id);
      if (tvDefaultFolder == null) {
        break missingId;
      }

      id = R.id.tv_edit_profile;
      CustomTextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_folder_path;
      CustomTextView tvFolderPath = rootView.findViewById(id);
      if (tvFolderPath == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      CustomTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      CustomTextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all sixteen lookups succeed. The root cast throws ClassCastException for
      // any top view that is not a ConstraintLayout. Argument order must match the constructor,
      // since several parameters share a type and a swap would compile.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnBack, icDefaultFolder,
          icEditProfile, icPrivacyPolicy, llMain, rlDefaultFolder, rlEditProfile, rlLogout,
          rlPrivacyPolicy, rlToolbar, tvDefaultFolder, tvEditProfile, tvFolderPath, tvLogout,
          tvPrivacyPolicy, tvTitle);
    }
    // Produces a name such as "calvetec.pdf.converter:id/tv_logout" for the message, instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result promise and reports the failure at bind time,
    // before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
