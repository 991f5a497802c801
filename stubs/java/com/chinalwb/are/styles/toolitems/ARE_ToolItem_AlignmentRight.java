// Replacement for the rich text editor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentRight.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentRight extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentRight() {
        super(Layout.Alignment.ALIGN_OPPOSITE);
    }

    @Override
    protected CharSequence getLabel() {
        return "R";
    }
}
