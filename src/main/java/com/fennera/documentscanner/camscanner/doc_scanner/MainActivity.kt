/*
 * Activity extending PdfChannelActivity whose only change is an early finish for dummy-file
 * intents.
 */
package com.fennera.documentscanner.camscanner.doc_scanner

import android.os.Bundle
import app.pdfviewer.bridge.PdfChannelActivity

class MainActivity : PdfChannelActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Close right away when launched for the dummy file
        if (intent?.dataString != null && getIntent().dataString.toString().contains(
                (dummyFileName)
            )
        ) {

            finish()
        }

        // Runs even after finish(), because Android requires super.onCreate and finish takes
        // effect only later.
        super.onCreate(savedInstanceState)
    }

}
