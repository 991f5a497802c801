// Replacement for the rich text editor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentLeft.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentLeft() {
        super(Layout.Alignment.ALIGN_NORMAL);
    }

    @Override
    protected CharSequence getLabel() {
        return "L";
    }
}
