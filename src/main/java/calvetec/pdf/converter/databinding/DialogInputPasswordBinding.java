/*
 * Gives typed access to the views of the password input dialog, whose root is a CardView holding
 * two password fields with their TextInputLayout wrappers, a title and cancel/save buttons.
 * inflate builds the view tree detached, optionally adds it to a parent, then passes it to bind.
 * bind looks up ten views by id and, only if all are found, builds the binding; otherwise it
 * throws with the missing id's resource name.
 */
package calvetec.pdf.converter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogInputPasswordBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the supplied root to it. getRoot therefore returns a
   * CardView without a cast on the caller's side.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextInputEditText etvConfPassword;

  @NonNull
  public final TextInputEditText etvPassword;

  @NonNull
  public final TextInputLayout layoutConfPassword;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogInputPasswordBinding(@NonNull CardView rootView,
      @NonNull TextInputEditText etvConfPassword, @NonNull TextInputEditText etvPassword,
      @NonNull TextInputLayout layoutConfPassword, @NonNull TextInputLayout layoutPassword,
      @NonNull LinearLayout llBtns, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlConfirm, @NonNull CustomTextView tvCancel,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.etvConfPassword = etvConfPassword;
    this.etvPassword = etvPassword;
    this.layoutConfPassword = layoutConfPassword;
    this.layoutPassword = layoutPassword;
    this.llBtns = llBtns;
    this.rlCancel = rlCancel;
    this.rlConfirm = rlConfirm;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent, which suits dialog content that is attached elsewhere
   * later.
   */
  @NonNull
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true; parent, if given, only
    // supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_input_password, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first absent id.
   */
  @NonNull
  public static DialogInputPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this labeled block skips the return and falls through to the throw. id keeps
    // the value set just before the failed lookup.
    missingId: {
      id = R.id.etv_conf_password;
      TextInputEditText etvConfPassword = rootView.findViewById(id);
      if (etvConfPassword == null) {
        break missingId;
      }

      id = R.id.etv_password;
      TextInputEditText etvPassword = rootView.findViewById(id);
      if (etvPassword == null) {
        break missingId;
      }

      id = R.id.layout_conf_password;
      TextInputLayout layoutConfPassword = rootView.findViewById(id);
      if (layoutConfPassword == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = rootView.findViewById(id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.ll_btns;
      LinearLayout llBtns = rootView.findViewById(id);
      if (llBtns == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_confirm;
      RelativeLayout rlConfirm = rootView.findViewById(id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to CardView happens only after all ten lookups succeed. A root of any other class
      // throws ClassCastException at this point rather than the missing-id error.
      return new DialogInputPasswordBinding((CardView) rootView, etvConfPassword, etvPassword,
          layoutConfPassword, layoutPassword, llBtns, rlCancel, rlConfirm, tvCancel, tvSave, tvTitle
      );
    }
    // Converts the failing numeric id to its "package:type/entry" resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
