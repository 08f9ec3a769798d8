/*
 * Shows, hides and destroys the floating windows for the core, over UnloadedUnbecoming's static
 * methods. The context given to showFloatMenu is kept for hideFloatMenu, which gets none.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;

public class GaggleGardening {

    private static GaggleGardening instance;
    private Context mContext;

    public static synchronized GaggleGardening getInstance() {
        if (instance == null) {
            instance = new GaggleGardening();
        }
        return instance;
    }

    public void showFloatMenu(Context context) {
        mContext = context;
        UnloadedUnbecoming.showSmallwin(context);
    }

    public void hideFloatMenu() {
        UnloadedUnbecoming.removeAllwin(mContext);
    }

    /**
     * Takes every window off the screen, then drops the shared window state, so the next
     * showFloatMenu builds it anew.
     */
    public void destroyFloatView() {
        hideFloatMenu();
        UnloadedUnbecoming.onDestory();
        mContext = null;
    }
}
