// Stand-in for com.ZackModz.dialog.dlg: outside code injected into the app of unknown content, not a
// library; this stand-in does nothing.
package com.ZackModz.dialog;

import android.content.Context;

public class dlg {
    public static void Show(Context context) {
    }
}
