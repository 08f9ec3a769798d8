/*
 * Shows, hides and destroys the floating windows for the core, over FloatWindowManager's static
 * methods. The context given to showFloatMenu is kept for hideFloatMenu, which gets none.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;

public class FloatMenuManager {

    private static FloatMenuManager instance;
    private Context mContext;

    public static synchronized FloatMenuManager getInstance() {
        if (instance == null) {
            instance = new FloatMenuManager();
        }
        return instance;
    }

    public void showFloatMenu(Context context) {
        mContext = context;
        FloatWindowManager.showSmallwin(context);
    }

    public void hideFloatMenu() {
        FloatWindowManager.removeAllwin(mContext);
    }

    /**
     * Takes every window off the screen, then drops the shared window state, so the next
     * showFloatMenu builds it anew.
     */
    public void destroyFloatView() {
        hideFloatMenu();
        FloatWindowManager.onDestory();
        mContext = null;
    }
}
