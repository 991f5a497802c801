// Stand-in for android-pdf-viewer com.github.barteksc.pdfviewer.listener.OnRenderListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
