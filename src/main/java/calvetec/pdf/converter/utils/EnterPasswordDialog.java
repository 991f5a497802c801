/*
 * Builds and shows a modal password prompt from a DialogConfig that the nested Builder fills with
 * defaults and caller choices. showDialog inflates the layout, applies the title, prefilled text,
 * button labels and light-theme colours, then wires the confirm and cancel areas to the config's
 * OnDialogListener. The confirm area reports a password only when the first field is non-empty
 * and, with confirmation on, both fields match; otherwise it puts an error on the offending field.
 * The dialog stays open after a positive report, so the caller must then call onPasswordAccepted
 * to dismiss it or setError to show the configured error; both use views that showDialog assigns,
 * so showDialog must run first.
 */
package calvetec.pdf.converter.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import calvetec.pdf.converter.R;
import calvetec.pdf.converter.customViews.CustomTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EnterPasswordDialog {

    private static final String TAG = "EnterPasswordDialog";

    /**
     * Assigned in showDialog and read later by the click handler, the text watchers and setError.
     */
    private TextInputEditText passwordInput, confirmPasswordInput;

    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    private Activity activity;
    private DialogConfig config;
    private TextInputLayout layout_pass, layout_conf;

    /**
     * Only stores the activity and config and prepares the builder; no view exists until
     * showDialog runs.
     */
    public EnterPasswordDialog(Activity activity, DialogConfig config) {
        this.activity = activity;
        this.config = config;
        builder = new AlertDialog.Builder(activity);
    }

    public void showDialog() {


        //Create view
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_input_password, null);
        // The view is inflated without a parent and set on the builder before create, so the
        // created dialog hosts it.
        builder.setView(view);


        // Views
        CustomTextView dTitle = view.findViewById(R.id.tv_title);
        dTitle.setText(config.getDialogTitle());
        passwordInput = view.findViewById(R.id.etv_password);
        // Both fields start from the same configured text, so with confirmation on, a prefilled
        // value already matches itself.
        passwordInput.setText(config.getEditText());
        confirmPasswordInput = view.findViewById(R.id.etv_conf_password);
        confirmPasswordInput.setText(config.getEditText());


        layout_pass = view.findViewById(R.id.layout_password);
        layout_conf = view.findViewById(R.id.layout_conf_password);
        // Hiding the confirm layout only affects display; the click handler skips the match check
        // under the same doConfirm flag, so the hidden field never blocks submission.
        if(!config.isDoConfirm())
            layout_conf.setVisibility(View.GONE);

        TextView dCancel = view.findViewById(R.id.tv_cancel);
        TextView dOk = view.findViewById(R.id.tv_save);

        // A null label keeps the text defined in the layout; the Builder always supplies "Ok" and
        // "Cancel" defaults, so null only arrives through a DialogConfig filled directly.
        if(config.getPositiveBtnText()!=null)
            dOk.setText(config.getPositiveBtnText());
        if(config.getNegativeBtnText()!=null)
            dCancel.setText(config.getNegativeBtnText());


        // Only the light theme is recoloured. One TypedValue is reused for both attributes, so
        // each data value is read before the next resolveAttribute overwrites it.
        if(ThemeUtils.getTheme(activity) == Constants.Themes.THEME_LIGHT) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = activity.getTheme();
            theme.resolveAttribute(R.attr.primaryTextColor, typedValue, true);
            int primaryTextColor = typedValue.data;
            theme.resolveAttribute(R.attr.icon_tint, typedValue, true);
            int icon_tint = typedValue.data;

            dCancel.setTextColor(primaryTextColor);
            RelativeLayout rl_Confirm = view.findViewById(R.id.rl_confirm);
            rl_Confirm.setBackgroundColor(icon_tint);
        }

        dialog = builder.create();
        dialog.setCancelable(config.isCancelable());
        // One flag drives both back-button and outside-touch cancelling; cancelling this way does
        // not call onNegativeClicked, because only the cancel area does.
        dialog.setCanceledOnTouchOutside(config.isCancelable());
        // A transparent window background lets the inflated layout's own background define what is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.rl_confirm).setOnClickListener(view1 -> {
            String password = passwordInput.getText().toString();
            String cPassword = confirmPasswordInput.getText().toString();
            // Example: an empty first field always gets the empty-field error, whatever the
            // confirm field holds; with "abc" and "abd" and confirmation on, the mismatch error
            // goes on the confirm field; "abc" in both calls onPositiveClicked("abc") and leaves
            // the dialog open.
            if (password.length() != 0) {

                if(config.isDoConfirm()) {
                    if(password.equals(cPassword)) {
                        config.getOnDialogListener().onPositiveClicked(passwordInput.getText().toString());
                    }
                    else{
                        // The visibility toggle is switched off while the error shows; the confirm
                        // field's text watcher switches it back on at the next edit.
                        layout_conf.setPasswordVisibilityToggleEnabled(false);
                        confirmPasswordInput.setError("Passwords do not match");
                    }
                }
                else
                    config.getOnDialogListener().onPositiveClicked(passwordInput.getText().toString());

            }
            else{
                layout_pass.setPasswordVisibilityToggleEnabled(false);
                passwordInput.setError("This field cannot be empty");

            }
        });
        // The cancel area is the only path that reports a negative result, and it notifies the
        // listener before dismissing.
        view.findViewById(R.id.rl_cancel).setOnClickListener(view1 -> {
            config.getOnDialogListener().onNegativeClicked();
            dialog.dismiss();
        });


        // Focus and the soft keyboard are requested once the dialog is shown, when its window
        // exists; SHOW_IMPLICIT makes this a request rather than a forced display.
        dialog.setOnShowListener(dialogInterface -> {
            passwordInput.setFocusable(true);
            passwordInput.setFocusableInTouchMode(true);// add focusable for edittext
            passwordInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT);
        });
        dialog.show();


        // The watchers are attached after the initial setText calls, so the prefilled text does
        // not fire them; any later edit clears that field's error and restores its toggle.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                passwordInput.setError(null);
                layout_pass.setPasswordVisibilityToggleEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                layout_conf.setPasswordVisibilityToggleEnabled(true);
                confirmPasswordInput.setError(null);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Called by the caller after it rejects a submitted password; it shows the config's error text
     * on the first field and hides its toggle until the next edit.
     */
    public void setError() {
        layout_pass.setPasswordVisibilityToggleEnabled(false);
        passwordInput.setError(config.getErrorText());
    }

    /**
     * Dismisses the dialog, because a positive click alone never closes it.
     */
    public void onPasswordAccepted() {
        dialog.dismiss();
    }

    /**
     * Receives the entered password on a valid confirm, or a notification when the cancel area is
     * tapped.
     */
    public interface OnDialogListener {
        void onPositiveClicked(String password);

        void onNegativeClicked();
    }

    /**
     * Plain holder of the settings that showDialog and the click handlers read.
     */
    public static class DialogConfig {
        private String positiveBtnText, negativeBtnText, dialogTitle, errorText, editText;
        private boolean isCancelable, doConfirm;
        private OnDialogListener onDialogListener;

        public boolean isDoConfirm() {
            return doConfirm;
        }

        public void setDoConfirm(boolean doConfirm) {
            this.doConfirm = doConfirm;
        }

        public String getDialogTitle() {
            return dialogTitle;
        }

        public OnDialogListener getOnDialogListener() {
            return onDialogListener;
        }

        public void setOnDialogListener(OnDialogListener onDialogListener) {
            this.onDialogListener = onDialogListener;
        }

        public String getEditText() {
            return editText;
        }

        public void setEditText(String editText) {
            this.editText = editText;
        }

        public void setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }

        public boolean isCancelable() {
            return isCancelable;
        }

        public void setCancelable(boolean cancelable) {
            isCancelable = cancelable;
        }

        public String getErrorText() {
            return errorText;
        }

        public void setErrorText(String errorText) {
            this.errorText = errorText;
        }

        public String getPositiveBtnText() {
            return positiveBtnText;
        }

        public void setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
        }

        public String getNegativeBtnText() {
            return negativeBtnText;
        }

        public void setNegativeBtnText(String negativeBtnText) {
            this.negativeBtnText = negativeBtnText;
        }
    }

    /**
     * Collects settings with defaults and copies them into the config only in build. The config is
     * created once per Builder, so every build call on the same Builder overwrites and hands out
     * that same DialogConfig object.
     */
    public static class Builder {

        DialogConfig config = new DialogConfig();

        private Activity mAcitvity;

        /**
         * Defaults used when the matching setter is never called; an empty edit text means both
         * fields start empty.
         */
        private String positiveBtnText = "Ok", negativeBtnText = "Cancel", errorText = "Invalid Password", dialogTitle = "Enter Password", editText ="";
        /**
         * Defaults to false, so the dialog can only be closed through its own buttons or the
         * caller's calls unless cancelling is enabled.
         */
        private boolean setCancelable;
        private OnDialogListener onDialogListener;

        private boolean doConfirm;

        public Builder setEditText(String editText) {
            this.editText = editText;
            return this;
        }

        public Builder setOnClickListener(OnDialogListener onDialogListener) {
            this.onDialogListener = onDialogListener;
            return this;
        }

        public Builder askConfirmation(boolean doConfirm) {
            this.doConfirm = doConfirm;
            return this;
        }

        public Builder setTitle(String title) {
            this.dialogTitle = title;
            return this;
        }

        /**
         * The activity supplies the inflater, theme and input-method service that showDialog uses.
         */
        public Builder fromAcitivity(Activity activity) {
            this.mAcitvity = activity;
            return this;
        }


        public Builder setErrorText(String error) {
            this.errorText = error;
            return this;
        }

        public Builder setPositiveBtnText(String positiveText) {
            this.positiveBtnText = positiveText;
            return this;
        }

        public Builder setNegativeButtonText(String negativeText) {
            this.negativeBtnText = negativeText;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.setCancelable = isCancelable;
            return this;
        }

        public EnterPasswordDialog build() {
            config.setDialogTitle(dialogTitle);
            config.setPositiveBtnText(positiveBtnText);
            config.setNegativeBtnText(negativeBtnText);
            config.setCancelable(setCancelable);
            config.setErrorText(errorText);
            config.setOnDialogListener(onDialogListener);
            config.setDoConfirm(doConfirm);
            config.setEditText(editText);

            return new EnterPasswordDialog(mAcitvity, config);
        }
    }
}
