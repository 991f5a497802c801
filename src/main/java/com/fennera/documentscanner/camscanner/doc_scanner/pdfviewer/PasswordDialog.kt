/*
 * Builds and shows an AlertDialog that asks for a password, then reports the entered text or a
 * cancel to a PasswordCallback. The nested Builder collects the activity, title and callback,
 * fills a PasswordDialogConfig with them plus fixed defaults, and constructs the dialog. show()
 * then inflates the layout, applies the config and wires up the buttons. Confirming with text
 * calls onPasswordEntered but leaves the dialog open, so the caller closes it with dismiss().
 * Cancel reports and closes in one step. dismiss() must come after show(), because the dialog
 * field is set only there.
 */
package com.fennera.documentscanner.camscanner.doc_scanner.pdfviewer

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fennera.scanner.camscanner.documentscanner.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class PasswordDialog(private val activity: Activity?, private val config: PasswordDialogConfig) {
    /**
     * The builder is created along with the instance, so activity must be non-null when the dialog
     * is constructed; otherwise the !! throws.
     */
    private var builder = AlertDialog.Builder(activity!!)
    private lateinit var dialog: AlertDialog
    private lateinit var passwordInput: TextInputEditText
    private lateinit var layoutPass: TextInputLayout

    fun show(){
        val customLayout: View =
            activity!!.layoutInflater.inflate(R.layout.dialog_input_password, null)
        builder.setView(customLayout)

        val title = customLayout.findViewById<TextView>(R.id.tv_title)
        title.text = config.title

        passwordInput = customLayout.findViewById(R.id.etv_password)
        passwordInput.setText(config.prefill)

        layoutPass = customLayout.findViewById(R.id.layout_password)
        val cancel = customLayout.findViewById<TextView>(R.id.tv_cancel)
        val ok = customLayout.findViewById<TextView>(R.id.tv_save)

        // okText and cancelText are null only when the config is filled outside Builder. A null
        // value keeps the layout's own labels.
        if(config.okText!=null){
            ok.text = config.okText
        }

        if(config.cancelText!=null){
            cancel.text = config.cancelText
        }

        dialog = builder.create()
        dialog.show()

        // Builder always supplies false here, so back presses and touches outside the dialog do
        // not close it.
        dialog.setCancelable(config.cancelable)
        dialog.setCanceledOnTouchOutside(config.cancelable)

        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        customLayout.findViewById<View>(R.id.rl_confirm)
            .setOnClickListener { v: View? -> onConfirmClicked(v) }
        customLayout.findViewById<View>(R.id.rl_cancel)
            .setOnClickListener { v: View? -> onCancelClicked(v) }
        dialog.setOnShowListener { dialog -> onDialogShown(dialog) }

        passwordInput.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Typing clears the empty-field error and turns back on the visibility toggle that
            // onConfirmClicked switched off.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                passwordInput.error = null
                layoutPass.isPasswordVisibilityToggleEnabled = true
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    private fun onConfirmClicked(v: View?) {
        // The callback must be set, because the !! throws on null. For example, the text "abc" is
        // passed on unchanged, while an empty field shows the error instead and calls nothing.
        if(passwordInput.text.toString().isNotEmpty()){
            config.callback!!.onPasswordEntered(passwordInput.text.toString())
        }else{
            layoutPass.isPasswordVisibilityToggleEnabled = false
            passwordInput.error = "This field cannot be empty"
        }
    }

    private fun onCancelClicked(v: View?) {
        config.callback!!.onCancel()
        dialog.dismiss()
    }

    /**
     * Makes the field focusable, focuses it, and asks the input method to show the keyboard for
     * it.
     */
    private fun onDialogShown(di: DialogInterface) {
        passwordInput.isFocusable = true
        passwordInput.isFocusableInTouchMode = true
        passwordInput.requestFocus()
        val imm =
            activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    interface PasswordCallback {
        fun onPasswordEntered(password: String)
        fun onCancel()
    }

    class PasswordDialogConfig {
        var title: String? = null
        var cancelable = false
        var errorMessage: String? = null
        var okText: String? = null
        var cancelText: String? = null
        var prefill: String? = null
        var allowEmpty = false
        var callback: PasswordCallback? = null
    }

    class Builder {
        private val config: PasswordDialogConfig = PasswordDialogConfig()
        private var activity: Activity? = null
        /**
         * These defaults apply unless changed. Only title has a setter, so the button labels,
         * errorMessage, cancelable, prefill and allowEmpty always keep these values.
         */
        private var title = "Enter Password"
        private var okText = "Ok"
        private var cancelText = "Cancel"
        private var errorMessage = "Invalid Password"
        private var cancelable = false
        private var prefill = ""
        private var allowEmpty = false
        private var callback: PasswordCallback? = null

        fun setActivity(activity: Activity?): Builder {
            this.activity = activity
            return this
        }

        fun setCallback(callback: PasswordCallback?): Builder {
            this.callback = callback
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Each call writes into the same config object, so all dialogs built from one Builder
         * share it.
         */
        fun build(): PasswordDialog {
            config.title = title
            config.okText = okText
            config.cancelText = cancelText
            config.cancelable = cancelable
            config.errorMessage = errorMessage
            config.callback = callback
            config.allowEmpty = allowEmpty
            config.prefill = prefill
            return PasswordDialog(activity, config)
        }
    }
}
