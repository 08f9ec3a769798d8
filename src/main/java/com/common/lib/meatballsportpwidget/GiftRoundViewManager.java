/*
 * The gift bag's round view: the gift icon added over the game activity's content. A tap opens
 * the gift bag screen HonoredBook; closeRoundView takes the view away again.
 */
package com.common.lib.meatballsportpwidget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.granitehappiestimmpui.HonoredBook;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class GiftRoundViewManager {

    private static GiftRoundViewManager instance;
    private View roundView;

    public static synchronized GiftRoundViewManager getInstance() {
        if (instance == null) {
            instance = new GiftRoundViewManager();
        }
        return instance;
    }

    public void showRoundView(final Activity activity) {
        closeRoundView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        roundView = LayoutInflater.from(activity).inflate(X3DResUtil.getLayoutId(activity, "sdk_gift_round"), content, false);
        ImageView icon = roundView.findViewById(X3DResUtil.getId(activity, "gift_round_iv"));
        UrlParamsUtils.setImageBitmap(activity, HilltopOverburdened.getInstance().getGiftInfo().getData().getIcon(), icon);
        roundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HonoredBook.OpenActivity(activity);
            }
        });
        content.addView(roundView);
    }

    /**
     * The view is removed from the activity it was added to, whichever context the caller has.
     */
    public void closeRoundView(Context context) {
        if (roundView != null && roundView.getParent() != null) {
            ((ViewGroup) roundView.getParent()).removeView(roundView);
        }
        roundView = null;
    }
}
