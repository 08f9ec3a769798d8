/*
 * Gift-bag popup that shows a background image and a remark, then works in two stages driven by
 * the code and flag fields. The first tap on the main image opens the gift URL in a browser
 * chooser and sets flag. On return, onRestart swaps in the gift-code image, sets code to 1 and
 * schedules an automatic close. Later taps copy the gift code to the clipboard, show the tips, and
 * call sdk/getCommentGiftAct on a new thread; a reply with code 1 closes the popup. Unless flag
 * was set first, a timer started in findViewById closes the popup after after_hide seconds.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.enhancewealmpmodel.CommentGiftInfo;
import com.common.lib.evaluationaboardmputils.LanguageUtils;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.meatballsportpwidget.GiftRoundViewManager;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HonoredBook extends GameBaseActivity {
    private final static String TAG = "GiftbagActivity";
    private Context context = this;
    private RelativeLayout giftbag_rl;
    private TextView giftbagtext;
    private ImageView imageView;
    private int number;
    private ImageView closeImageView;
    /**
     * 0 means the browser step has not happened yet. onRestart sets it to 1, which switches the
     * image's tap handler to copy mode.
     */
    private int code = 0;
    /**
     * Read from the singleton's gift info when the activity object is constructed, so that gift
     * info must already be set before OpenActivity is called.
     */
    private String codedata = HilltopOverburdened.getInstance().getGiftInfo().getData().getCode();
    private ImageView giftbag_image;
    private String openurl;
    private String code_img;
    private String copystr;
    private int after_hide;
    private TextView comment_remark;
    private boolean isPlay = true;


    public static void OpenActivity(Activity activity) {
        Intent i = new Intent(activity, HonoredBook.class);
        activity.startActivityForResult(i, 1009);
    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpGetExtraParams() {
    }

    private String language;
    /**
     * Set when the gift URL is opened. It cancels the effect of the first timed close, and
     * onRestart acts only while it is true.
     */
    private boolean flag = false;
    @Override
    protected void findViewById() {
        imageView = (ImageView) findViewById("leave_for_imagebtn");
        giftbagtext = (TextView) findViewById("giftbag_text");
        comment_remark = (TextView) findViewById("comment_remarktext");
        closeImageView = (ImageView) findViewById("giftbag_closeimage");
        comment_remark.setText(CommentGiftInfo.getInstance().getComment_remark());
        giftbag_image = (ImageView) findViewById("giftbag_image");
        String bg_img = HilltopOverburdened.getInstance().getGiftInfo().getData().getBg_img();
        code_img = HilltopOverburdened.getInstance().getGiftInfo().getData().getCode_img();
        copystr = HilltopOverburdened.getInstance().getGiftInfo().getData().getTips();
        UrlParamsUtils.setImageBitmap(mContext, bg_img, giftbag_image);
        // after_hide arrives as a string of seconds; for example, "5" gives a 5000 ms delay below.
        // A non-numeric value makes Integer.valueOf throw NumberFormatException.
        String time = HilltopOverburdened.getInstance().getGiftInfo().getData().getAfter_hide();
        after_hide = Integer.valueOf(time).intValue();
        Log.e(TAG, "findViewById: after_hide " + after_hide);

        // Same stored-then-system language choice as the registration screen but without the "en"
        // to "en_US" mapping; here the value is only logged.
        if (TextUtils.isEmpty(LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext()))) {
            language = LanguageUtils.getCurrentLanguage();
        } else {
            // 获取配置文件语言
            language = LanguageLocalUtils.getLanguageLocal(HilltopOverburdened.getInstance().getContext());
        }
        EnteringFirst.e(TAG, "findViewById: language  --- >" + language);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty gift URL does nothing, so flag stays false and the timer below still
                // closes the popup.
                if (code == 0) {
                    openurl = HilltopOverburdened.getInstance().getGiftInfo().getData().getUrl();
                    if (!TextUtils.isEmpty(openurl)) {
                        flag = true;
                        getGiftBag(context, openurl);
                    }

                } else {
                    // Copies codedata as plain text under the label "Label", then shows the tips
                    // and sends the comment-gift request off the main thread.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", codedata);
                    clipboard.setPrimaryClip(clip);
                    String tips = HilltopOverburdened.getInstance().getGiftInfo().getData().getTips();
                    Toast.makeText(mContext, tips, Toast.LENGTH_SHORT).show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            getCommentGiftAct();
                        }
                    }).start();

                }
            }
        });
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // If flag is still false when the timer fires, the round view is closed and the activity
        // finishes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!flag) {
                    GiftRoundViewManager.getInstance().closeRoundView(mContext);
                    finish();
                }
            }
        }, after_hide * 1000);
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("hadbamboo");
    }

    @Override
    protected void immpSetListener() {

    }

    @Override
    public void onClick(View v) {

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                GiftRoundViewManager.getInstance().closeRoundView(mContext);
                mContext.finish();
            }
        }
    };

    /**
     * Sends the stored token (defaulting to "") and the comment code. Only a JSON reply with code
     * 1 closes the round view and the activity. A request failure shows a network toast, and
     * malformed JSON is only printed.
     */
    public void getCommentGiftAct() {
        String token = (String) NinthHailed.getPreference(mContext, "token", "");
        Map<String, String> urlParams = UrlParamsUtils.getUrlDataParams();
        urlParams.put("token", token);
        urlParams.put("code", CommentGiftInfo.getInstance().getComment_code());
        HttpUtils.post("sdk/getCommentGiftAct", urlParams, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int status, String msg) {
                EnteringFirst.e("请求结果", msg);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String response) {
                EnteringFirst.e("请求结果getCommentGiftAct response--  >  ", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int code_num = jsonObject.optInt("code");
                    if (code_num == 1) {
                        GiftRoundViewManager.getInstance().closeRoundView(context);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and shows a chooser only if some activity can
     * handle it; otherwise nothing happens.
     */
    public void getGiftBag(Context context, String urlStr) {
        Intent actionIntent = new Intent();
        actionIntent.setAction(Intent.ACTION_VIEW);
        actionIntent.setData(Uri.parse(urlStr));
        if (actionIntent.resolveActivity(context.getPackageManager()) != null) {
            actionIntent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(actionIntent, "请选择浏览器"));/*此方法的第二个参数代表打开浏览器的提示语*/
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // 返回页面后显示礼包码图片，并延时关闭
        Log.i(TAG, "onRestart called.");
        // The close scheduled here does not check flag, so the user has after_hide seconds to copy
        // the code before the popup closes. Each restart with flag set schedules another close.
        if (imageView != null && flag) {
            UrlParamsUtils.setImageBitmap(mContext, code_img, giftbag_image);
            code = 1;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GiftRoundViewManager.getInstance().closeRoundView(mContext);
                    finish();
                }
            }, after_hide * 1000);
        }
    }


    /**
     * These lifecycle overrides only call super and log through EnteringFirst.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EnteringFirst.i(TAG, "onStart called.");
    }

    @Override
    protected void onResume() {
        super.onResume();
        EnteringFirst.i(TAG, "onResume called.");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EnteringFirst.i(TAG, "onPause called.");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EnteringFirst.i(TAG, "onStop called.");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EnteringFirst.i(TAG, "onDestroy called.");
    }
}
