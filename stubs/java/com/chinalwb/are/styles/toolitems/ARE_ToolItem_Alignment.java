// Part of the rich text editor replacement (com.chinalwb.are): a toolbar item that aligns the
// paragraphs the selection touches.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public abstract class ARE_ToolItem_Alignment extends ARE_ToolItem_Abstract {
    private final Layout.Alignment mAlignment;

    protected ARE_ToolItem_Alignment(Layout.Alignment alignment) {
        mAlignment = alignment;
    }

    @Override
    protected void onClick() {
        mEditText.setParagraphAlignment(mAlignment);
    }
}
