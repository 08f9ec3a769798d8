/*
 * ListView that measures tall enough to show every item at once, so it can sit inside a scrolling
 * container without scrolling on its own.
 */
package com.common.lib.tunnellikewhitepcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FullHeightListView extends ListView {
    /**
     * Both shorter constructors chain down to the three-argument one, passing null attrs and style
     * 0.
     */
    public FullHeightListView(Context context) {
        this(context, null);
    }

    public FullHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with this very large size lets the list measure all its children rather
        // than only one screen's worth.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
