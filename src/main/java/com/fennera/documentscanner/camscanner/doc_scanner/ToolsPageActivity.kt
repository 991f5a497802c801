/*
 * PdfChannelActivity for the tools page, with the same dummy-file early finish as MainActivity
 * plus page name mainToolsPage.
 */
package com.fennera.documentscanner.camscanner.doc_scanner

import android.os.Bundle
import app.pdfviewer.bridge.PdfChannelActivity

class ToolsPageActivity :PdfChannelActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        // Close right away when launched for the dummy file
        if (intent?.dataString != null && getIntent().dataString.toString().contains(
                (dummyFileName)
            )
        ) {

            finish()
        }

        super.onCreate(savedInstanceState)
    }

    override fun getPageName(): String {
        return "mainToolsPage"
    }
}
