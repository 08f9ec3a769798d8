/*
 * Provides an abstract Dialog base with a transparent, untitled window that runs five subclass
 * hooks in a fixed order when it is created. It resolves layouts and views by name through
 * X3DResUtil, using the context passed to the constructor.
 */
package com.common.lib.floorsagriculturemmpbase;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.obvifen.t14game.X3DResUtil;

public abstract class GameBaseDialog extends Dialog {



    /**
     * Kept from the constructor for the String lookups, and assigned before onCreate can run.
     */
    private Context mContext;

    public GameBaseDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 初始化所有东东
     */
    private void initView() {
        // Extras come first, then the layout, then the view lookup, so the views exist when they
        // are found. Listeners and view setup follow.
        immpGetExtraParams();
        immpLoadViewLayout();
        findViewById();
        dialogimmpSetListener();
        dialogimmpinitview();
    }

    protected abstract void dialogimmpinitview();

    protected abstract void dialogimmpSetListener();

    /**
     * 查找view对象
     */
    protected abstract void findViewById();

    /**
     * 获取传递过来的Intent参数
     */
    protected abstract void immpGetExtraParams();
    /**
     * 初始化view布局
     */
    protected abstract void immpLoadViewLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // A title feature request must come before any content is set, so it precedes initView,
        // whose hooks set the layout.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initView();

    }

    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void setContentView(String layoutId) {
        super.setContentView(X3DResUtil.getLayoutId(mContext, layoutId));
    }

    public <T extends View> T findViewById(String id) {
        return super.findViewById(X3DResUtil.getId(mContext, id));
    }
}
