/*
 * Shows a bottom sheet whose one button reports a set-default request and then closes the sheet.
 */
package com.fennera.documentscanner.camscanner.doc_scanner.pdfviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennera.scanner.camscanner.documentscanner.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with a single mark-now button that reports through the callback. Re-created by
 * the framework without one, it reports to its activity.
 */
class MakeDefaultSheet(private val callback: MakeDefaultCallback? = null) : BottomSheetDialogFragment() {
    private lateinit var btnMarkNow: TextView

    interface MakeDefaultCallback {
        fun onSetDefault()
        fun onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated with attachToRoot false because the fragment framework attaches the
        // returned view itself.
        val v: View = inflater.inflate(R.layout.bs_make_default, container, false)
        btnMarkNow = v.findViewById(R.id.btn_mark_now)
        btnMarkNow.setOnClickListener { v: View? -> onMarkNowClicked(v) }
        return v
    }

    /**
     * A callback passed to the constructor takes precedence over the activity. If there is no
     * callback and the activity does not implement the interface, the click only closes the sheet.
     */
    private fun onMarkNowClicked(v: View?) {
        (callback ?: activity as? MakeDefaultCallback)?.onSetDefault()
        dismiss()
    }
}
