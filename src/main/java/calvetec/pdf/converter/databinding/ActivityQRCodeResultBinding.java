/*
 * Binds the 25 child views of the activity_q_r_code_result layout to public final fields beside
 * its ConstraintLayout root. The inflate methods turn the layout into a root view and pass it to
 * bind, which searches for each id in declaration order and throws on the first one it cannot
 * find. Only when all 25 are present does bind call the private constructor, so every field of a
 * returned binding refers to a found view. Callers that already hold an inflated root can call
 * bind on it directly.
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

public final class ActivityQRCodeResultBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView icCopy;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final CustomTextView labelContactEmail;

  @NonNull
  public final CustomTextView labelContactName;

  @NonNull
  public final CustomTextView labelContactPhone;

  /**
   * The only LinearLayout in this binding; bind requires the view under ll_contact to be that
   * type.
   */
  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final RelativeLayout rlContactEmail;

  @NonNull
  public final RelativeLayout rlContactName;

  @NonNull
  public final RelativeLayout rlContactPhone;

  @NonNull
  public final RelativeLayout rlLayoutContact;

  @NonNull
  public final RelativeLayout rlLayoutText;

  @NonNull
  public final RelativeLayout rlOpenBtn;

  @NonNull
  public final RelativeLayout rlQrCode;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final CustomTextView tvBtnText;

  @NonNull
  public final CustomTextView tvCodeType;

  @NonNull
  public final CustomTextView tvContactEmail;

  @NonNull
  public final CustomTextView tvContactName;

  @NonNull
  public final CustomTextView tvContactPhone;

  @NonNull
  public final CustomTextView tvResult;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Ten parameters are RelativeLayout and ten are CustomTextView, so the compiler cannot catch two
   * of them being exchanged; the argument list in bind has to keep the same order as this
   * parameter list.
   */
  private ActivityQRCodeResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView icCopy, @NonNull ImageView icShare, @NonNull ImageView imgQrCode,
      @NonNull CustomTextView labelContactEmail, @NonNull CustomTextView labelContactName,
      @NonNull CustomTextView labelContactPhone, @NonNull LinearLayout llContact,
      @NonNull RelativeLayout rlContactEmail, @NonNull RelativeLayout rlContactName,
      @NonNull RelativeLayout rlContactPhone, @NonNull RelativeLayout rlLayoutContact,
      @NonNull RelativeLayout rlLayoutText, @NonNull RelativeLayout rlOpenBtn,
      @NonNull RelativeLayout rlQrCode, @NonNull RelativeLayout rlResult,
      @NonNull RelativeLayout rlToolbar, @NonNull RelativeLayout rlTop,
      @NonNull CustomTextView tvBtnText, @NonNull CustomTextView tvCodeType,
      @NonNull CustomTextView tvContactEmail, @NonNull CustomTextView tvContactName,
      @NonNull CustomTextView tvContactPhone, @NonNull CustomTextView tvResult,
      @NonNull CustomTextView tvTitle) {
    // Each field is assigned once here and, being final, never changes, so callers may keep
    // references to these views for as long as they hold the binding.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.icCopy = icCopy;
    this.icShare = icShare;
    this.imgQrCode = imgQrCode;
    this.labelContactEmail = labelContactEmail;
    this.labelContactName = labelContactName;
    this.labelContactPhone = labelContactPhone;
    this.llContact = llContact;
    this.rlContactEmail = rlContactEmail;
    this.rlContactName = rlContactName;
    this.rlContactPhone = rlContactPhone;
    this.rlLayoutContact = rlLayoutContact;
    this.rlLayoutText = rlLayoutText;
    this.rlOpenBtn = rlOpenBtn;
    this.rlQrCode = rlQrCode;
    this.rlResult = rlResult;
    this.rlToolbar = rlToolbar;
    this.rlTop = rlTop;
    this.tvBtnText = tvBtnText;
    this.tvCodeType = tvCodeType;
    this.tvContactEmail = tvContactEmail;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  /**
   * The narrowed return type lets callers use the root as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRCodeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, leaving the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQRCodeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to inflate; the parent here only shapes layout params, and
    // addView below attaches the root, so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.activity_q_r_code_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQRCodeResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block with id left at the failing lookup; for instance,
    // if the four ImageView lookups succeed but label_contact_email is missing, id holds that id,
    // the message names it, and the remaining twenty lookups are skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ic_copy;
      ImageView icCopy = rootView.findViewById(id);
      if (icCopy == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = rootView.findViewById(id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = rootView.findViewById(id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.label_contact_email;
      CustomTextView labelContactEmail = rootView.findViewById(id);
      if (labelContactEmail == null) {
        break missingId;
      }

      id = R.id.label_contact_name;
      CustomTextView labelContactName = rootView.findViewById(id);
      if (labelContactName == null) {
        break missingId;
      }

      id = R.id.label_contact_phone;
      CustomTextView labelContactPhone = rootView.findViewById(id);
      if (labelContactPhone == null) {
        break missingId;
      }

      // The assignment casts the found view to LinearLayout, so a view of another type under
      // ll_contact throws ClassCastException here rather than reaching the null check.
      id = R.id.ll_contact;
      LinearLayout llContact = rootView.findViewById(id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.rl_contact_email;
      RelativeLayout rlContactEmail = rootView.findViewById(id);
      if (rlContactEmail == null) {
        break missingId;
      }

      id = R.id.rl_contact_name;
      RelativeLayout rlContactName = rootView.findViewById(id);
      if (rlContactName == null) {
        break missingId;
      }

      id = R.id.rl_contact_phone;
      RelativeLayout rlContactPhone = rootView.findViewById(id);
      if (rlContactPhone == null) {
        break missingId;
      }

      // rl_layout_contact and rl_layout_text are looked up one after the other, so if both are
      // missing only rl_layout_contact appears in the message.
      id = R.id.rl_layout_contact;
      RelativeLayout rlLayoutContact = rootView.findViewById(id);
      if (rlLayoutContact == null) {
        break missingId;
      }

      id = R.id.rl_layout_text;
      RelativeLayout rlLayoutText = rootView.findViewById(id);
      if (rlLayoutText == null) {
        break missingId;
      }

      id = R.id.rl_open_btn;
      RelativeLayout rlOpenBtn = rootView.findViewById(id);
      if (rlOpenBtn == null) {
        break missingId;
      }

      id = R.id.rl_qr_code;
      RelativeLayout rlQrCode = rootView.findViewById(id);
      if (rlQrCode == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      CustomTextView tvBtnText = rootView.findViewById(id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tv_code_type;
      CustomTextView tvCodeType = rootView.findViewById(id);
      if (tvCodeType == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      CustomTextView tvContactEmail = rootView.findViewById(id);
      if (tvContactEmail == null) {
        break missingId;
      }

      id = R.id.tv_contact_name;
      CustomTextView tvContactName = rootView.findViewById(id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      CustomTextView tvContactPhone = rootView.findViewById(id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_result;
      CustomTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // tv_title is searched last, so a missing tv_title is reported only when all 24 earlier
      // views were found.
      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order here must follow the constructor parameter order; the cast also
      // requires the root itself to be a ConstraintLayout, otherwise ClassCastException is thrown
      // even with all 25 views found.
      return new ActivityQRCodeResultBinding((ConstraintLayout) rootView, btnBack, icCopy, icShare,
          imgQrCode, labelContactEmail, labelContactName, labelContactPhone, llContact,
          rlContactEmail, rlContactName, rlContactPhone, rlLayoutContact, rlLayoutText, rlOpenBtn,
          rlQrCode, rlResult, rlToolbar, rlTop, tvBtnText, tvCodeType, tvContactEmail,
          tvContactName, tvContactPhone, tvResult, tvTitle);
    }
    // Reached only by a break; getResourceName converts the stored numeric id into its resource
    // name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
