// Part of the rich text editor replacement (com.chinalwb.are): a toolbar item that toggles one character
// style: on the selected text, or, with no selection, on the text typed next.
package com.chinalwb.are.styles.toolitems;

import android.text.Editable;
import android.text.Spanned;

import com.chinalwb.are.AREditText;

public abstract class ARE_ToolItem_CharacterStyle extends ARE_ToolItem_Abstract {
    private boolean mChecked;

    /** Whether the span is this item's style. */
    protected abstract boolean isStyle(Object span);

    protected abstract Object newSpan();

    @Override
    protected void onClick() {
        Editable text = mEditText.getEditableText();
        int start = Math.max(0, mEditText.getSelectionStart());
        int end = Math.max(start, mEditText.getSelectionEnd());
        if (start == end) {
            mChecked = !mChecked;
        } else if (coversAll(text, start, end)) {
            AREditText.removeSpans(text, start, end, Object.class, this::isStyle, this::newSpan);
            mChecked = false;
        } else {
            text.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mChecked = true;
        }
        setChecked(mChecked);
    }

    @Override
    public void onTextInserted(Editable text, int start, int end) {
        if (mChecked && !coversAll(text, start, end)) {
            text.setSpan(newSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    private boolean coversAll(Editable text, int start, int end) {
        for (int i = start; i < end; i++) {
            boolean covered = false;
            for (Object span : text.getSpans(i, i + 1, Object.class)) {
                if (isStyle(span) && text.getSpanStart(span) <= i && text.getSpanEnd(span) > i) {
                    covered = true;
                    break;
                }
            }
            if (!covered) {
                return false;
            }
        }
        return true;
    }
}
