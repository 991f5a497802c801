// Replacement for the rich text editor com.chinalwb.are.AREditText (not served): an AppCompatEditText
// whose toolbar items set bold, italic, underline and paragraph alignment spans; getHtml gives the
// text as HTML (android.text.Html.toHtml of its Spannable).
package com.chinalwb.are;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

import java.util.function.Predicate;
import java.util.function.Supplier;

public class AREditText extends AppCompatEditText {
    private ARE_ToolbarDefault toolbar;
    private int insertStart;
    private int insertEnd;

    public AREditText(Context context) {
        super(context);
        init();
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                insertStart = start;
                insertEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text takes the character styles whose toolbar items are switched on.
                if (toolbar != null && insertEnd > insertStart) {
                    for (ARE_ToolItem_Abstract item : toolbar.getToolItems()) {
                        item.onTextInserted(s, insertStart, insertEnd);
                    }
                }
            }
        });
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        this.toolbar = toolbar;
        toolbar.setEditText(this);
    }

    public String getHtml() {
        return "<html><body>" + Html.toHtml(getEditableText(), Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL)
                + "</body></html>";
    }

    /** Removes spans of the type that match from [start, end), keeping their parts outside it. */
    public static void removeSpans(Spannable text, int start, int end, Class<?> type,
                                   Predicate<Object> matches, Supplier<Object> copy) {
        for (Object span : text.getSpans(start, end, type)) {
            if (!matches.test(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(copy.get(), spanStart, start, flags);
            }
            if (spanEnd > end) {
                text.setSpan(copy.get(), end, spanEnd, flags);
            }
        }
    }

    /** Aligns the paragraphs the selection touches. */
    public void setParagraphAlignment(Layout.Alignment alignment) {
        Editable text = getEditableText();
        int selStart = Math.max(0, getSelectionStart());
        int selEnd = Math.max(selStart, getSelectionEnd());
        int start = selStart == 0 ? 0 : text.toString().lastIndexOf('\n', selStart - 1) + 1;
        int newline = text.toString().indexOf('\n', selEnd);
        int end = newline < 0 ? text.length() : newline + 1;
        for (AlignmentSpan span : text.getSpans(start, end, AlignmentSpan.class)) {
            Layout.Alignment old = span.getAlignment();
            removeSpans(text, start, end, AlignmentSpan.class, s -> s == span, () -> new AlignmentSpan.Standard(old));
        }
        text.setSpan(new AlignmentSpan.Standard(alignment), start, end, Spanned.SPAN_PARAGRAPH);
    }
}
