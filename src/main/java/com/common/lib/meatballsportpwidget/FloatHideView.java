/*
 * A LinearLayout that inflates one of two layouts chosen by leftOrRight and finds an ImageView in it.
 * A click on that view calls FloatWindowManager's static methods and sets its shared winStatus
 * field.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.evaluationaboardmputils.ResourceIdUtils;

/**
 * 大小窗口控制 隐藏按钮控制类
 */
public class FloatHideView extends LinearLayout {
    private ImageView hideview;
    private Context context;

    public FloatHideView(Context context, int leftOrRight) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only a leftOrRight of 0 selects "inescapablecircumference"; any other value, such as 1 or
        // -1, selects "unimpairedbush".
        if (leftOrRight == FloatWindowManager.LEFT) {
            inflater.inflate(ResourceIdUtils.getResourceId(this.context, "inescapablecircumference", "layout"), this);
        } else {
            inflater.inflate(ResourceIdUtils.getResourceId(this.context, "unimpairedbush", "layout"), this);
        }
        // This id must exist in whichever layout was inflated, or findViewById returns null and
        // setupViews throws a NullPointerException.
        hideview = findViewById(ResourceIdUtils.getResourceId(this.context, "sy_hide_float_iv", "id"));
        setupViews();
    }


    private void setupViews() {

        hideview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // 显示最小窗口
                FloatWindowManager.removeAllwin(context);
                FloatWindowManager.createSmallWindow(context);
                // This click path always leaves the shared static winStatus at 1.
                FloatWindowManager.winStatus = FloatWindowManager.WIN_SMALL;
            }
        });

    }

}
