/*
 * Shows a dialog anchored to the bottom of the screen that offers a free premium period, with the
 * number of days taken from the constructor. It reports to a MakeDefaultCallback. The button
 * reports onSetDefault and closes the dialog, while cancelling the dialog, for example with a back
 * press, reports onCancel.
 */
package com.fennera.documentscanner.camscanner.doc_scanner.pdfviewer

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.fennera.scanner.camscanner.documentscanner.R

class TrialCardFragment(private val callback: MakeDefaultSheet.MakeDefaultCallback, private val days : Int) : DialogFragment() {
    private lateinit var btnMarkNow: TextView
    private lateinit var title: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v: View = inflater.inflate(R.layout.bs_trial_card, container, false)
        btnMarkNow = v.findViewById(R.id.set_default_now)
        title = v.findViewById(R.id.title)
        // For example, with days set to 7 the title reads "7 days premium for free".
        title.text = "$days days premium for free";
        btnMarkNow.setOnClickListener(View.OnClickListener { v -> onSetDefaultClicked(v) })
        return v
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        // This is requested on the new dialog before the fragment sets its content, which
        // requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * This is called when the dialog is cancelled, not when dismiss() closes it, so the button
     * path never reaches onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback.onCancel()
    }

    private fun onSetDefaultClicked(v: View) {
        callback.onSetDefault()
        dismiss()
    }
}
