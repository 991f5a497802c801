/*
 * PdfChannelActivity whose only override reports mainScanPage as the page name.
 */
package com.fennera.documentscanner.camscanner.doc_scanner

import app.pdfviewer.bridge.PdfChannelActivity

class ScanPageActivity :PdfChannelActivity(){
    override fun getPageName(): String {
        return "mainScanPage"
    }
}
