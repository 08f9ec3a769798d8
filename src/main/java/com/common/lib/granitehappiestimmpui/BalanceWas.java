/*
 * Shows an app-update prompt whose background image, force flag and download URL all come from the
 * user info held by HilltopOverburdened. GameBaseActivity's hooks load the layout by name, look up
 * the views by resource name and attach this activity as the click listener. The close icon
 * finishes the screen only when the update is not forced; otherwise it shows a toast. The back key
 * is swallowed, so a forced prompt cannot be dismissed that way. The button opens the update URL
 * in a browser and leaves the prompt in place.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.evaluationaboardmputils.BrowserUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.floorsagriculturemmpbase.GameBaseCommonApi;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

/**
 * 游戏更新提示弹框
 */

public class BalanceWas extends GameBaseActivity {
    private static final String TAG = "GuideActivity";
    private ImageView guide_background;
    private Button guide_btn;
    private ImageView guide_closeimage;
    private Context mContext = this;
    private GameBaseCommonApi baseCommonApi = new GameBaseCommonApi();

    private String token;

    /**
     * A null activity is ignored. Request code 1002 is the code the caller's onActivityResult will
     * see when this prompt finishes.
     */
    public static void OpenActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, BalanceWas.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 1002);
        }

    }

    @Override
    protected void findViewById() {
        guide_background = (ImageView) findViewById("guide_background");
        guide_btn = (Button) findViewById("guide_btn");
        guide_closeimage = (ImageView) findViewById("guide_closeimage");
        // The remote image is loaded only when a URL is present; an empty or null value leaves the
        // layout's own background.
        if (!TextUtils.isEmpty(HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_bg_img())) {
            UrlParamsUtils.setImageBitmap((Activity) mContext, HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_bg_img(), guide_background);
        }
    }

    @Override
    protected void immpGetExtraParams() {
        token = (String) NinthHailed.getPreference(mContext, "token", "");

    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("pointlesscaused"
        );
    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpSetListener() {
        guide_closeimage.setOnClickListener(this);
        guide_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are found by resource name rather than through R.id, so click ids are compared
        // against the same name lookups.
        if (v.getId() == X3DResUtil.getId(mContext, "guide_closeimage")) {
            Log.e(TAG, "onClick:  --- > " + HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_force());

            // Only the exact string "0" allows closing. Any other value, null included, counts as
            // forced: "0".equals(null) is false, so the toast is shown.
            if ("0".equals(HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_force())) {
                finish();

            } else {
                Toast.makeText(mContext, R.string.Please_download_the_latest_version, Toast.LENGTH_SHORT).show();
            }


        } else if (v.getId() == X3DResUtil.getId(mContext, "guide_btn")) {
            // The activity is not finished here, so when the user comes back from the browser the
            // prompt is still showing.
            BrowserUtils.openBrowser((Activity) mContext, HilltopOverburdened.getInstance().getUserInfo().getUpdate_app_url());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is consumed (repeat count 0). Repeat events from a held key
        // have counts of 1, 2 and so on and go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
