// Replacement for the rich text editor's toolbar com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault:
// a horizontal strip of the tool items added to it.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView {
    private final List<ARE_ToolItem_Abstract> mToolItems = new ArrayList<>();
    private final LinearLayout mContainer;
    private AREditText mEditText;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer);
    }

    public void addToolbarItem(ARE_ToolItem_Abstract toolbarItem) {
        toolbarItem.setEditText(mEditText);
        mToolItems.add(toolbarItem);
        mContainer.addView(toolbarItem.getView(getContext()));
    }

    public List<ARE_ToolItem_Abstract> getToolItems() {
        return mToolItems;
    }

    public void setEditText(AREditText editText) {
        mEditText = editText;
        for (ARE_ToolItem_Abstract item : mToolItems) {
            item.setEditText(editText);
        }
    }
}
