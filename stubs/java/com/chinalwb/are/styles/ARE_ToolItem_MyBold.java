// Replacement for com.chinalwb.are.styles.ARE_ToolItem_MyBold, a bold item the app's build of the rich
// text editor had (it is not in the editor's own toolitems package): same as ARE_ToolItem_Bold.
package com.chinalwb.are.styles;

import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;

public class ARE_ToolItem_MyBold extends ARE_ToolItem_Bold {
}
