// Replacement for the rich text editor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic.
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

public class ARE_ToolItem_Italic extends ARE_ToolItem_CharacterStyle {
    @Override
    protected boolean isStyle(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected CharSequence getLabel() {
        return "I";
    }
}
