// Replacement for the rich text editor's toolbar item base com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract:
// a text button in the toolbar that acts on the editor.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chinalwb.are.AREditText;

public abstract class ARE_ToolItem_Abstract {
    protected AREditText mEditText;
    private TextView mView;

    public void setEditText(AREditText editText) {
        mEditText = editText;
    }

    public View getView(Context context) {
        if (mView == null) {
            mView = new TextView(context);
            mView.setText(getLabel());
            mView.setGravity(Gravity.CENTER);
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            mView.setPadding(padding, padding, padding, padding);
            mView.setOnClickListener(v -> {
                if (mEditText != null) {
                    onClick();
                }
            });
        }
        return mView;
    }

    protected void setChecked(boolean checked) {
        if (mView != null) {
            mView.setSelected(checked);
        }
    }

    /** Called after text was typed or pasted into [start, end) of the editor. */
    public void onTextInserted(Editable text, int start, int end) {
    }

    protected abstract CharSequence getLabel();

    protected abstract void onClick();
}
