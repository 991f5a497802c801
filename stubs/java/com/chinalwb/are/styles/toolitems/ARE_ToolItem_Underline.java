// Replacement for the rich text editor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline.
package com.chinalwb.are.styles.toolitems;

import android.text.style.UnderlineSpan;

public class ARE_ToolItem_Underline extends ARE_ToolItem_CharacterStyle {
    @Override
    protected boolean isStyle(Object span) {
        return span instanceof UnderlineSpan;
    }

    @Override
    protected Object newSpan() {
        return new UnderlineSpan();
    }

    @Override
    protected CharSequence getLabel() {
        return "U";
    }
}
