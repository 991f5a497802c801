/*
 * Application class whose startup only runs the BaseApplication onCreate behavior.
 */
package com.fennera.documentscanner.camscanner.doc_scanner

import base.BaseApplication

class Application : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
