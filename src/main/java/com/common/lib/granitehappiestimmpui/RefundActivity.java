/*
 * Shows a blocking notice screen whose title, body, buttons and close delay all come from the
 * server bean held by HilltopOverburdened. immpGetExtraParams copies that bean's data into fields.
 * findViewById then uses those fields to set the texts and button visibility, and when a close
 * delay is set it starts a background countdown that keeps the close button disabled until it runs
 * out. The back key is swallowed, so the screen closes only through the close button. Pressing
 * that button finishes the activity and, when the keep-pop settings allow, schedules a delayed
 * call to Timeutils.getrPCg with the current user's id, while the service button opens
 * customer_url in a browser.
 */
package com.common.lib.granitehappiestimmpui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.SdkrpcgBean;
import com.common.lib.evaluationaboardmputils.BrowserUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.Timeutils;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class RefundActivity extends GameBaseActivity {

    private static final String TAG = "RefundActivity";
    private TextView content;
    private TextView refund_title;
    private Button refund_close_btn;
    private Button refund_to_service;
    SdkrpcgBean sdkrpcgBean = HilltopOverburdened.getInstance().getSdkrpcgBean();

    private String title = "";
    private String contentstr = "";
    private String customer_url = "";
    /**
     * type, customer_btn_ss and force_btn_ss act as flags where only the value 1 changes the
     * layout; any other value, including the default 0, takes the other branch.
     */
    private int type;
    private int customer_btn_ss;
    private int force_btn_ss;
    /**
     * Seconds the close button stays disabled; the countdown thread decrements this field in place
     * and the UI thread reads the same field to draw the label.
     */
    private int close_delayed;
    /**
     * Loop flag for the countdown thread; it is cleared on the UI thread once close_delayed drops
     * below zero.
     */
    private boolean isCounting = true;
    private int lg_pop_ss;
    private int keep_pop_ss;
    private int keep_pop_se;
    /**
     * keep_pop_ss, keep_pop_se and keep_pop_num together decide in onClick whether the delayed
     * request is scheduled, with keep_pop_se as its delay in seconds.
     */
    private int keep_pop_num;
    private TimerTask task;
    private Context context = this;

    /**
     * 打开当前页面
     *
     * @param mContext context
     */
    public static void Open(Context mContext) {
        // Launches the screen with a plain intent, because all content is read from the shared
        // bean rather than from intent extras.
        mContext.startActivity(new Intent(mContext, RefundActivity.class));
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("activity_refund");
    }

    @Override
    protected void findViewById() {
        content = (TextView) findViewById("refund_ll_content");
        refund_title = (TextView) findViewById("refund_title");
        refund_close_btn = (Button) findViewById("refund_close_btn");
        refund_to_service = (Button) findViewById("refund_to_service");
        // An empty title or content leaves the text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            refund_title.setText(title);
        }
        if (!TextUtils.isEmpty(contentstr)) {
            content.setText(contentstr);
        }
        if (1 == customer_btn_ss) {
            refund_to_service.setVisibility(View.VISIBLE);
        } else {
            refund_to_service.setVisibility(View.GONE);
        }
        // The close button is hidden when either type or force_btn_ss is 1; a positive close delay
        // still starts the countdown below.
        if (1 == type || 1 == force_btn_ss) {
            refund_close_btn.setVisibility(View.GONE);
        } else {
            refund_close_btn.setVisibility(View.VISIBLE);
        }

        // A positive delay starts the countdown, while zero or a negative value enables the button
        // at once with the Back label.
        if (close_delayed > 0) {
            getSpecialSMScodebtn();
        } else {
            refund_close_btn.setEnabled(true);
            refund_close_btn.setText(mContext.getString(R.string.Back));
        }
    }

    private final Timer timer = new Timer();


    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.d("HandlerAndTimer", "HandlerAndTimer");
        }
    };


    public void HandlerAndTimer() {
        // The task switches to the UI thread before making the request, and it uses the saved
        // context field because onClick has already called finish when the task fires.
        task = new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "run: 执行定时器--- 》 ");
                        Log.e(TAG, "HandlerAndTimer:定时器 " + task.toString());
                        Timeutils.getrPCg(context, HilltopOverburdened.getInstance().getUserInfo().getId());
                    }
                });
            }
        };

        // keep_pop_se is in seconds, so for example 30 gives a 30000 ms delay before the single
        // run of the task.
        timer.schedule(task, keep_pop_se * 1000);
        WeakReference weakReference = new WeakReference(task);
        weakReference.clear();
    }

    public void getSpecialSMScodebtn() {
        // The close button is disabled before the thread starts, so it cannot be pressed during
        // the countdown.
        isCounting = true;
        refund_close_btn.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass decrements first and then sleeps a second before posting the update.
                // With close_delayed of 3 the label shows 2S, 1S and 0S; on the fourth tick the
                // value is -1, so the button is enabled and reads Back.
                while (isCounting) {
                    close_delayed--;
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (close_delayed < 0) {
                                isCounting = false;
                                refund_close_btn.setEnabled(true);
                                refund_close_btn.setText(context.getString(R.string.Back));
                            } else {
                                refund_close_btn.setText(close_delayed + "S" + context.getString(R.string.Can_be_closed_after));
                            }
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    protected void immpSetListener() {
        refund_to_service.setOnClickListener(this);
        refund_close_btn.setOnClickListener(this);
    }

    @Override
    protected void immpProcessLogic() {
    }

    @Override
    protected void immpGetExtraParams() {
        // If the bean is null the fields keep their defaults of empty strings and zero, which
        // hides the service button, shows the close button and skips the countdown.
        if (null != HilltopOverburdened.getInstance().getSdkrpcgBean()) {
            title = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getTitle();
            contentstr = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getContent();
            customer_url = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getCustomer_url();
            type = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getType();
            customer_btn_ss = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getCustomer_btn_ss();
            force_btn_ss = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getForce_btn_ss();
            close_delayed = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getClose_delayed();
            lg_pop_ss = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getLg_pop_ss();
            keep_pop_ss = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getKeep_pop_ss();
            keep_pop_se = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getKeep_pop_se();
            keep_pop_num = HilltopOverburdened.getInstance().getSdkrpcgBean().getData().getKeep_pop_num();
        }
    }

    @Override
    public void onClick(View v) {
        // finish comes first; the task below is then scheduled on the shared Timer and runs after
        // the screen has closed.
        if (v.getId() == X3DResUtil.getId(mContext, "refund_close_btn")) {//点击返回按钮
            finish();
            // All three keep-pop values must allow it: the switch must equal 1, and both the count
            // and the delay must be above zero.
            if (1 == keep_pop_ss && keep_pop_num > 0 && keep_pop_se > 0) {
                HandlerAndTimer();
            }
        } else if (v.getId() == X3DResUtil.getId(mContext, "refund_to_service")) {//打开客服链接
            BrowserUtils.openBrowser(mContext, customer_url);
        }
    }

    //关闭handler
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键监听
        // Consumes the first back key press so the screen cannot be dismissed that way; repeated
        // key events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart: 重新启动");
    }
}
