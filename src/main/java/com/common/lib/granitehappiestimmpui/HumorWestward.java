/*
 * Runs a screen that binds a phone number to the current account. The user picks an area code from
 * a popup filled by the getCodeNumber request, types a number, asks for an SMS code through
 * sendMsg and then submits both through bindMobile; every request carries the saved token. The
 * area code shown in the selector text is put in front of the typed number before either request
 * is sent. A successful SMS request starts a background countdown thread that shares countdown and
 * isCounting with the UI thread and keeps the SMS button disabled until it runs out.
 */
package com.common.lib.granitehappiestimmpui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.lib.R;
import com.common.lib.enhancewealmpmodel.AreaCodeBean;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.NinthHailed;
import com.common.lib.evaluationaboardmputils.JsonConvertUtils;
import com.common.lib.evaluationaboardmputils.ToastUtils;
import com.common.lib.evaluationaboardmputils.UrlParamsUtils;
import com.common.lib.fearedcakeimmpnet.HttpUtils;
import com.common.lib.fearedcakeimmpnet.HttpCallBack;
import com.common.lib.floorsagriculturemmpbase.GameBaseActivity;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.masterspricepwindow.AreaCodePopWindow;
import com.common.lib.understandactuallymmpbean.HilltopOverburdened;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏绑定手机号
 */
public class HumorWestward extends GameBaseActivity implements View.OnClickListener {
    private static final String TAG = "GameBindPhoneActivity";

    /**
     * Does nothing when activity is null; otherwise hands the caller to HilltopOverburdened as its
     * context and launches this screen for a result with request code 1002, so the caller's
     * onActivityResult can tell this screen's return apart.
     */
    public static void OpenActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, HumorWestward.class);
            HilltopOverburdened.getInstance().setContext(activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, 1002);
        }
    }

    private RelativeLayout iv_login_back_rl;/*返回图标所在布局*/
    private ImageView iv_login_back;/*返回图标*/
    private EditText edphone;/*手机号*/
    private EditText edsmscode;/*短信验证码*/
    private TextView getsmsText;
    private TextView confirmtext;/*确认绑定*/
    /**
     * Read by the countdown thread's loop and cleared on the UI thread once countdown drops below
     * zero; getSpecialSMScodebtn sets it back to true before each run.
     */
    private volatile boolean isCounting = true;
    /**
     * Seconds left on the SMS button; decremented on the countdown thread and set back to 62 at
     * the start of getSpecialSMScodebtn.
     */
    private volatile int countdown = 62;
    private String phone;
    private String smscode;
    private String token; // 用来验证合法用户
    private ImageView selectImage; // 选择区号
    private TextView nameText; // 国家区域名称
    /**
     * Area-code entries currently shown in the popup; replaced on every successful getareaCode
     * reply and indexed by the popup's click position, so it must stay the same list the popup was
     * built from.
     */
    private List<AreaCodeBean.DataBean.ListBean> list = new ArrayList<>();
    private AreaCodePopWindow<AreaCodeBean.DataBean> popWindow;
    private View select_ll;
    // 列表item点击事件
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked entry's code_number is written into nameText, and that text later
            // becomes the prefix of the submitted number.
            AreaCodeBean.DataBean.ListBean bean = list.get(position);
            // 设置地区名称
            nameText.setText(bean.getCode_number());
            // 点击一下消失
            popWindow.dismiss();
        }
    };

    /**
     * 确认绑定（绑定手机号）
     *
     * @param mobile 手机号
     * @param vcode  验证码
     */
    private void confirmBind(String mobile, String vcode) {
        // Starts from the shared URL parameters and adds the full number, the token read in
        // immpGetExtraParams and the trimmed SMS code.
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("mobile", mobile);
        params.put("token", token);
        params.put("vcode", vcode);
        HttpUtils.post("sdk/bindMobile", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int errorNo, String strMsg) {
                // A network failure only logs the message and shows the generic network notice;
                // the screen stays open so the user can try again.
                EnteringFirst.e("请求结果", strMsg);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String backData) {
                try {
                    JSONObject jsonObject = new JSONObject(backData);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    // Only code 1 counts as success and closes the screen; any other code shows
                    // the server's msg text, and a body that is not JSON only prints the stack
                    // trace with no message to the user.
                    if (code == 1) {
                        Toast.makeText(mContext,
                                R.string.Binding_success,
                                Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 通过手机号获取短信验证码
     *
     * @param mobile 手机号
     */
    private void getsmscode(String mobile) {
        Map<String, String> params = UrlParamsUtils.getUrlDataParams();
        params.put("mobile", mobile);
        params.put("token", token);
        HttpUtils.post("sdk/sendMsg", params, new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int errorNo, String strMsg) {
                EnteringFirst.e("请求结果", strMsg);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String backData) {
                try {
                    JSONObject jsonObject = new JSONObject(backData);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    Toast toast = null;
                    // The countdown starts only on code 1, so a rejected request leaves the button
                    // enabled for another try; either way exactly one toast is shown.
                    if (code == 1) {
                        getSpecialSMScodebtn();
                        toast = Toast.makeText(mContext, R.string.email_send_finsh, Toast.LENGTH_SHORT);

                    } else {
                        toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
                    }
                    toast.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void findViewById() {
        // Views are found by resource name strings through the base class, so these names must
        // match the ids in the modulegiants layout.
        iv_login_back_rl = (RelativeLayout) findViewById("iv_login_back_rl");
        iv_login_back = (ImageView) findViewById("iv_login_back");
        edphone = (EditText) findViewById("et_user_name");
        edsmscode = (EditText) findViewById("et_user_psd");
        getsmsText = (TextView) findViewById("getsmscode_btn");
        confirmtext = (TextView) findViewById("confirmtext");
        selectImage = (ImageView) findViewById("select_image");
        nameText = (TextView) findViewById("select_text");
        select_ll = findViewById("select_ll");
    }

    /*获取短信验证码*/
    public void getSpecialSMScodebtn() {
        isCounting = true;//是否正在倒数
        // Reset before the thread starts, so each run of this method begins from 62 again.
        this.countdown = 62;
        // Disabling the button first stops a second tap from starting another countdown thread
        // while this one runs.
        getsmsText.setEnabled(false);

        /*声明一个线程去做倒计时*/
        Thread th1 = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass decrements, waits about a second, then posts the label update to the
                // UI thread; with countdown at 62 the labels run 61S, 60S and on down to 0S, and
                // the pass that reaches -1 restores the get_vcode text, re-enables the button and
                // clears isCounting so the loop ends.
                while (isCounting) {

                    countdown--;//让时间一直减

                    try {
                        Thread.sleep(1000);//让线程休眠
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {//在ui线程中访问ui控件
                        @Override
                        public void run() {
                            // 将获取验证码改成倒数多少秒
                            if (countdown < 0) {
                                isCounting = false;
                                getsmsText.setEnabled(true);
                                getsmsText.setText(mContext.getString(R.string.get_vcode));
                            } else {
                                getsmsText.setText(countdown + "S");
                            }

                        }
                    });
                }
            }
        });
        th1.start();
    }



    /**
     * 获取所有国家的区号
     */
    public void getareaCode() {
        HttpUtils.post("sdk/getCodeNumber", new HttpCallBack.CallBackStringWarp() {
            @Override
            public void onFailureData(int errorNo, String strMsg) {
                EnteringFirst.e("请求结果", strMsg);
                ToastUtils.showNetwork(mContext);
            }

            @Override
            public void onResponseData(String backData) {
                Log.e(TAG, "onResponseData:response    ---- > " + backData);
                try {
                    JSONObject jsonObject = new JSONObject(backData);
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // The list is checked in the raw JSON first, and only a non-empty list is
                        // converted into beans, so an empty or unsuccessful reply shows no popup.
                        JSONArray jsonArray = dataObject.optJSONArray("list");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            AreaCodeBean bean = JsonConvertUtils.jsonConverGameAreaCodeBean(backData);
                            list = bean.getData().getList();
                            // A new popup is built on every reply, wired to itemClickListener so a
                            // pick fills nameText and dismisses it, and dropped down beneath the
                            // selector row.
                            popWindow = new AreaCodePopWindow(HumorWestward.this, list, itemClickListener);
                            popWindow.showAsDropDown(select_ll);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void immpGetExtraParams() {
        // The token is read once from stored preferences here and sent unchanged with both the SMS
        // and bind requests.
        token = (String) NinthHailed.getPreference(mContext, "token", "");
    }

    @Override
    protected void immpLoadViewLayout() {
        setContentView("modulegiants");
    }

    @Override
    protected void immpProcessLogic() {

    }

    @Override
    protected void immpSetListener() {
        // Both the back icon and its surrounding layout close the screen, so either tap target
        // works.
        iv_login_back_rl.setOnClickListener(this);
        iv_login_back.setOnClickListener(this);
        getsmsText.setOnClickListener(this);
        confirmtext.setOnClickListener(this);
        select_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched against ids looked up by name through X3DResUtil rather than
        // compile-time constants.
        if (v.getId() == X3DResUtil.getId(mContext, "iv_login_back_rl") || v.getId() == X3DResUtil.getId(mContext, "iv_login_back")) {
            finish();
        } else if (v.getId() == X3DResUtil.getId(mContext, "getsmscode_btn")) {//获取短信验证码
            phone = edphone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(mContext, R.string.Mobile_phone_number_cannot_be_empty, Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(nameText.getText())) {
                // The selected code text and the typed number are joined with no separator; an
                // area text of 44 and a number of 7000 are sent as 447000.
                getsmscode(nameText.getText() + phone);
            } else {
                Toast.makeText(mContext, R.string.Please_select_the_area_code, Toast.LENGTH_LONG).show();
            }

        } else if (v.getId() == X3DResUtil.getId(mContext, "confirmtext")) {//确认绑定
            phone = edphone.getText().toString();/*手机号*/
            // Only the SMS code is trimmed; the phone text is sent as typed, spaces included.
            smscode = edsmscode.getText().toString().trim();/*验证码*/
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smscode)) {
                Toast.makeText(mContext, R.string.The_mobile_phone_number_and_verification_code_cannot_be_blank, Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(nameText.getText())) {
                confirmBind(nameText.getText() + phone, smscode);
            } else {
                Toast.makeText(mContext, R.string.Please_select_the_area_code, Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == X3DResUtil.getId(mContext, "select_ll")) {
            // Each tap on the selector row fetches the area codes again instead of reusing the
            // earlier list.
            getareaCode();
        }
    }



}
