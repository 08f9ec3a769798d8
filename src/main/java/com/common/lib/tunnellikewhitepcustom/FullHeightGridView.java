/*
 * GridView that measures to the full height of its content and can cap its column count at three
 * or four, so every row shows inside a parent that scrolls.
 */
package com.common.lib.tunnellikewhitepcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FullHeightGridView extends GridView {
    public FullHeightGridView(Context context) {
        super(context);
    }

    public FullHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses size columns when size is below 3, otherwise 3: size 2 gives two columns and size 7
     * gives three.
     */
    public void initColumnsMax3(int size) {
        if (size < 3) {
            setNumColumns(size);
        } else {
            setNumColumns(3);
        }
    }

    public void initColumnsMax4(int size) {
        if (size < 4) {
            setNumColumns(size);
        } else {
            setNumColumns(4);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits in the spec's size bits, and AT_MOST with it lets every row
        // be measured instead of clipping the grid to the parent's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
