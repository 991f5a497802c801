// Replacement for the rich text editor's com.chinalwb.are.styles.toolitems.ARE_ToolItem_AlignmentCenter.
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

public class ARE_ToolItem_AlignmentCenter extends ARE_ToolItem_Alignment {
    public ARE_ToolItem_AlignmentCenter() {
        super(Layout.Alignment.ALIGN_CENTER);
    }

    @Override
    protected CharSequence getLabel() {
        return "C";
    }
}
