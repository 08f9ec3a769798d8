/*
 * An Android screen that shows a server-configured image and tip text, and moves through two
 * stages keyed on `code`. All configuration comes from `HilltopOverburdened`'s comment bean,
 * mostly read once in the constructor. In stage 0, tapping the bottom image opens the configured
 * URL in another app, copies the tip text and sets `toGooglePlay`. When the user comes back,
 * `onRestart` hides the tip, swaps in the second image and sets `code` to 1. In stage 1, a tap
 * copies `star_heigh_code`, shows a toast and closes the screen. `findViewById` must run before
 * `immpSetListener`, because only it assigns the views that get listeners.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

public class UnswervingCleanly extends GameBaseActivity {
    private static final String TAG = "GameCopycontentActivity";
    /**
     * Initialised to the activity itself, which is why it can be cast to `Activity` for
     * `UrlParamsUtils.setImageBitmap`.
     */
    private Context mContext = this;
    private ImageView common_close_imageview;
    private ImageView comment_background;
    private ImageView comment_bottom_imageview;
    private TextView copytext;
    private String openurl;
    private String copostr; //复制内容
    private String star_low_str;
    private String star_low_code;
    private boolean flag = false;
    private int after_hide = 0;
    private String tips;
    private int code = 0;
    private String code_bg;
    private String star_heigh_url;
    private String star_heigh_code;
    private boolean toGooglePlay = false;

    public UnswervingCleanly() {
        // The bean's values are copied when the activity object is constructed, before `onCreate`,
        // so the comment bean must already be loaded. Later changes to the bean are not seen here,
        // except the URL that `onClick` reads again.
        star_low_str = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_low_grade_img();
        star_low_code = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_low_grade_code();
        after_hide = Integer.valueOf(HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getAfter_hide());
        tips = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getTips();
        code_bg = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getCode_img();
        star_heigh_url = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_heigh_grade_img();
        star_heigh_code = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getStar_heigh_grade_code();

    }

    /**
     * Launches this screen with `CLEAR_TOP` and request code 1002, then finishes the calling
     * activity at once. A null context does nothing.
     */
    public static void OpenActivity(Activity context) {
        if (context != null) {
            Intent intent = new Intent(context, UnswervingCleanly.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivityForResult(intent, 1002);
            context.finish();
        }
    }

    /**
     * Replaces the primary clipboard content with `str` as plain text.
     */
    private void copystr(String str) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", str);
        clipboard.setPrimaryClip(clip);
    }

    @Override
    protected void immpGetExtraParams() {

    }

    @Override
    protected void immpLoadViewLayout() {
        // The layout is selected by resource name and resolved in the base class rather than
        // through an `R` constant.
        setContentView("likejustness");
    }

    @Override
    protected void findViewById() {
        common_close_imageview = (ImageView) findViewById("common_close_imageview");
        comment_background = (ImageView) findViewById("comment_background");
        comment_bottom_imageview = (ImageView) findViewById("comment_bottom_imageview");
        copytext = (TextView) findViewById("copy_text");
        // The background first shows the `code_bg` image; `onRestart` may later replace it with
        // `star_heigh_url`.
        UrlParamsUtils.setImageBitmap((Activity) mContext, code_bg, comment_background);
        copytext.setText(tips);
    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpSetListener() {
        comment_bottom_imageview.setOnClickListener(this);
        common_close_imageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // IDs are looked up by resource name at each click and compared with the clicked view's
        // ID.
        if (v.getId() == X3DResUtil.getId(mContext, "common_close_imageview")) {
            finish();
        } else if (v.getId() == X3DResUtil.getId(mContext, "comment_bottom_imageview")) {
            // `code` 0 is the first stage, before the URL has been opened; only `onRestart`
            // changes it to 1.
            if (code == 0) {
                // The URL is read from the bean at click time, not in the constructor. If it is
                // empty, the tap does nothing and the screen stays in stage 0.
                openurl = HilltopOverburdened.getInstance().getAndroidCommentBean().getData().getUrl();
                Log.e(TAG, "onClick: openurl" + openurl);
                if (!TextUtils.isEmpty(openurl)) {
                    flag = true;
                    // `openBrowser` sets `toGooglePlay` before starting the other app, so the flag
                    // is already true when `onRestart` runs on return.
                    openBrowser(mContext, openurl);
                    copystr(tips);
                }
            } else {
                copystr(star_heigh_code);
                Toast.makeText(mContext, R.string.Copy_success, Toast.LENGTH_SHORT).show();
                // Clearing the flag here has no further effect, because `finish()` follows
                // straight away.
                toGooglePlay = false;
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, "onPause: ");
    }

    /**
     * Back from the opened page: show the second image and switch the button to copy mode.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart called.");
        // `onRestart` only runs after the activity was stopped. The null check skips the swap if
        // the views were never found.
        if (comment_background != null) {
            if (toGooglePlay) {
                copytext.setVisibility(View.GONE);
                UrlParamsUtils.setImageBitmap((Activity) mContext, star_heigh_url, comment_background);
                code = 1;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: ");
    }

    /**
     * Opens `openurl` with `ACTION_VIEW`, so any app registered for the URI can handle it. If none
     * can, the screen stays in stage 0.
     */
    public void openBrowser(Context mContext, String openurl) {
        toGooglePlay = true;
        Uri uri = Uri.parse(openurl);
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            toGooglePlay = false;
            e.printStackTrace();
        }
    }

}
