/*
 * Turns server response text into the model beans the SDK uses, with one converter per response
 * type. Every converter follows the same path: null or empty text gives null. Otherwise a fresh
 * bean is built and the top-level code and msg are copied onto it. The data object is mapped field
 * by field into a nested DataBean only when code equals 1 and data is an object. Parse failures
 * are printed and the partly filled bean is still returned, so callers get null only for empty
 * input. The converters share no state except the two static fields that one of them writes.
 */
package com.common.lib.evaluationaboardmputils;

import android.text.TextUtils;

import com.common.lib.enhancewealmpmodel.CoinGuideBean;
import com.common.lib.enhancewealmpmodel.GiftInfoBean;
import com.common.lib.enhancewealmpmodel.BindMobileBean;
import com.common.lib.enhancewealmpmodel.CoinFirmPopBean;
import com.common.lib.enhancewealmpmodel.AndroidCommentBean;
import com.common.lib.enhancewealmpmodel.UserInfoBean;
import com.common.lib.enhancewealmpmodel.UrlDataBean;
import com.common.lib.enhancewealmpmodel.BindStatusBean;
import com.common.lib.enhancewealmpmodel.AreaCodeBean;
import com.common.lib.enhancewealmpmodel.CoinInfoBean;
import com.common.lib.enhancewealmpmodel.SdkrpcgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvertUtils {

    /**
     * These start as "fail" and 1000 and are overwritten only by jsonConverActiveUrlInfo, which
     * stores each parsed code and msg here, so they hold the values from its latest call; the
     * other converters declare locals with the same names that shadow these fields.
     */
    private static String msg = "fail";
    private static int code = 1000;


    /**
     * Maps a popup settings response into SdkrpcgBean, whose data carries display flags, title,
     * content, button and pop counters and a customer URL. Example: {"code":0,"msg":"busy"} yields
     * code 0, msg "busy" and no data; the same text with code 1 and a data object also gets a
     * DataBean.
     */
    public static SdkrpcgBean jsonConveSdkrpcgBean(String content){
        // TextUtils.isEmpty is true for both null and "", so either input returns null without
        // allocating a bean.
        if(!TextUtils.isEmpty(content)){
            SdkrpcgBean message = new SdkrpcgBean();
            try {
                // This constructor is the only call here that can throw JSONException, since every
                // later read uses opt methods; on malformed text no setter has run, so an
                // untouched bean is returned.
                JSONObject object = new JSONObject(content);
                // optInt yields 0 when code is missing or not numeric, and also accepts a numeric
                // string such as "1", so a missing code falls into the failure branch.
                int code = object.optInt("code");
                String msg = object.optString("msg");

                // optJSONObject gives null when data is absent or is not an object, such as an
                // array, a string or JSON null, which sends the response to the else branch.
                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){
                    SdkrpcgBean.DataBean list = new SdkrpcgBean.DataBean();
                    // Absent keys fall back to the opt defaults, 0 for ints and "" for strings, so
                    // the DataBean gets a value for every field even from a sparse data object.
                    list.setIs_show(data.optInt("is_show"));
                    list.setTitle(data.optString("title"));
                    list.setContent(data.optString("content"));
                    list.setType(data.optInt("type"));
                    list.setCustomer_btn_ss(data.optInt("customer_btn_ss"));
                    list.setForce_btn_ss(data.optInt("force_btn_ss"));
                    list.setClose_delayed(data.optInt("close_delayed"));
                    list.setLg_pop_ss(data.optInt("lg_pop_ss"));
                    list.setLg_pop_num(data.optInt("lg_pop_num"));
                    list.setKeep_pop_ss(data.optInt("keep_pop_ss"));
                    list.setKeep_pop_num(data.optInt("keep_pop_num"));
                    list.setKeep_pop_se(data.optInt("keep_pop_se"));
                    list.setCustomer_url(data.optString("customer_url"));
                    message.setCode(code);
                    message.setData(list);
                }else {
                    message.setCode(code);
                }
                // Set on both branches; optString returns "" when msg is missing.
                message.setMsg(msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps the startup configuration response, a set of endpoint and page strings plus feature
     * switches and a nested pop_sort object, into UrlDataBean. It differs from the sibling
     * converters: it writes the static code and msg fields instead of locals, catches every
     * Exception without printing, and for code 1 sets code and msg even when data is absent.
     */
    public static UrlDataBean jsonConverActiveUrlInfo(String content) {
        if(!TextUtils.isEmpty(content)){
            // Placeholder only; it is replaced by the parsed object on the next assignment.
            JSONObject object = new JSONObject();

            UrlDataBean message = new UrlDataBean();
            try {
                object = new JSONObject(content);
                // Because these are the static fields, they keep the previous call's values until
                // this line runs again, including when the constructor above throws before
                // reaching it.
                code = object.optInt("code");
                msg = object.optString("msg");
                // Any code other than 1, including 0 from a missing code, skips data entirely and
                // returns just code and msg.
                if(code!= 1){
                    message.setCode(code);
                    message.setMsg(msg);
                }else {
                    JSONObject data = object.optJSONObject("data");

                    if (data != null && !data.equals("")) {
                        UrlDataBean.DataBean dataBean = new UrlDataBean.DataBean();

                        dataBean.setApi(data.optString("api"));
                        dataBean.setRegister(data.optString("register"));
                        dataBean.setLogin(data.optString("login"));
                        dataBean.setPay(data.optString("pay"));
                        dataBean.setUser(data.optString("user"));
                        dataBean.setSupport(data.optString("support"));
                        dataBean.setPassopt(data.optString("passopt"));
                        dataBean.setWebsite(data.optString("website"));
                        dataBean.setService(data.optString("service"));
                        dataBean.setPrivacy(data.optString("privacy"));
                        dataBean.setSdk_notice(data.optString("sdk_notice"));
                        dataBean.setIs_show_notice(data.optInt("is_show_notice"));
                        dataBean.setShow_login_channel(data.optString("show_login_channel"));
                        dataBean.setIsPortait(data.optString("isPortait"));
                        dataBean.setVersion_update(data.optInt("version_update"));
                        dataBean.setAd_report(data.optInt("ad_report"));
                        dataBean.setSwitch_type(data.optInt("switch_type"));
                        dataBean.setSwitch_url(data.optString("switch_url"));
                        dataBean.setBall_switch(data.optInt("ball_switch"));
                        dataBean.setLogin_btn_status(data.optInt("login_btn_status"));
                        dataBean.setPay_channel(data.optInt("pay_channel"));
                        dataBean.setForget_pwd_guide(data.optString("forget_pwd_guide"));
                        dataBean.setLgon(data.optInt("lgon"));
                        dataBean.setSlmodel(data.optInt("slmodel"));
                        dataBean.setPurchase(data.optString("purchase"));
                        // The pop ordering values come from a nested pop_sort object inside data
                        // and are attached to the DataBean as a PopSortBean of four ints; without
                        // one the DataBean keeps no PopSortBean.
                        JSONObject popsort =  data.optJSONObject("pop_sort");
                        if (popsort != null) {
                            UrlDataBean.DataBean.PopSortBean popSortBean = new UrlDataBean.DataBean.PopSortBean();
                            popSortBean.setPackageX(popsort.optInt("packageX"));
                            popSortBean.setComment(popsort.optInt("comment"));
                            popSortBean.setMobile(popsort.optInt("mobile"));
                            popSortBean.setEmail(popsort.optInt("email"));
                            dataBean.setPop_sort(popSortBean);
                        }
                        message.setCode(code);
                        message.setMsg(msg);
                        message.setData(dataBean);
                    }
                    // Runs for every code-1 response, so when data is null the bean still carries
                    // code 1 and msg but no DataBean; callers must check data before reading it.
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (Exception e) {
            }
            // Reached after success or after a swallowed exception, in which case the bean holds
            // only the values set before the failure.
            return message;
        }
        return null;
    }


    /**
     * Maps a comment popup response into AndroidCommentBean. Most fields are read with
     * optString, so numeric JSON values arrive as text, for example pop_times 3 becomes "3"; only
     * copy_switch and force are read as ints.
     */
    public static AndroidCommentBean jsonConverAndroidCommentBean(String content){
        if(!TextUtils.isEmpty(content)){
            AndroidCommentBean message = new AndroidCommentBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                // Both conditions are required; a code-1 reply without a data object gets code and
                // msg only.
                if(code == 1 && data!=null){

                    AndroidCommentBean.DataBean list = new AndroidCommentBean.DataBean();
                    list.setIs_show(data.optString("is_show"));
                    list.setUrl(data.optString("url"));
                    list.setBg_img(data.optString("bg_img"));
                    list.setPop_times(data.optString("pop_times"));
                    list.setClear(data.optString("clear"));
                    list.setAfter_hide(data.optString("after_hide"));
                    list.setCode_img(data.optString("code_img"));
                    list.setBtn_hide_seconds(data.optString("btn_hide_seconds"));
                    list.setClose_btn_width(data.optString("close_btn_width"));
                    list.setClose_btn_height(data.optString("close_btn_height"));
                    list.setTips(data.optString("tips"));
                    list.setIcon_x(data.optString("icon_x"));
                    list.setIcon_y(data.optString("icon_y"));
                    list.setIcon_size(data.optString("icon_size"));
                    list.setStar_heigh_grade_img(data.optString("star_heigh_grade_img"));
                    list.setStar_heigh_grade_code(data.optString("star_heigh_grade_code"));
                    list.setStar_low_grade_img(data.optString("star_low_grade_img"));
                    list.setStar_low_grade_code(data.optString("star_low_grade_code"));
                    list.setIs_new_user(data.optString("is_new_user"));
                    list.setCopy_switch(data.optInt("copy_switch"));
                    list.setForce(data.optInt("force"));
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }

            } catch (JSONException e) {
                // Only the constructor can throw here, so a caught exception leaves the bean with
                // no setter called.
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps the area code list response into AreaCodeBean, a DataBean holding one ListBean per
     * array entry, in the server's order, with name, country_name, code_number and code strings.
     */
    public static AreaCodeBean jsonConverGameAreaCodeBean(String content){
        if(!TextUtils.isEmpty(content)){
            AreaCodeBean message = new AreaCodeBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){

                    AreaCodeBean.DataBean list = new AreaCodeBean.DataBean();
                    // The list is created before the array is read, so a missing or empty list
                    // array still produces an empty list rather than null.
                    List<AreaCodeBean.DataBean.ListBean> listBeans= new ArrayList<>();
                    // optJSONArray returns null when list is absent or not an array.
                    JSONArray jsonArray = data.optJSONArray("list");
                    if (jsonArray!=null && jsonArray.length()>0){
                        for (int i=0;i<jsonArray.length();i++){
                            // getJSONObject throws JSONException if an element is not an object;
                            // that abandons the loop before code, msg and data are set, so the
                            // returned bean is empty even though earlier entries parsed.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            AreaCodeBean.DataBean.ListBean listBean = new AreaCodeBean.DataBean.ListBean();
                            listBean.setName(jsonObject.optString("name"));
                            listBean.setCountry_name(jsonObject.optString("country_name"));
                            listBean.setCode_number(jsonObject.optString("code_number"));
                            listBean.setCode(jsonObject.optString("code"));
                            listBeans.add(listBean);
                        }
                    }
                    list.setList(listBeans);
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps the bind-mobile popup settings into BindMobileBean, a DataBean of four ints: clear,
     * state, is_force and times. BindMobileUtils calls this after it has already confirmed code 1,
     * and stores the result.
     */
    public static BindMobileBean jsonConverGameBindMobileBean(String content){
        if(!TextUtils.isEmpty(content)){
            BindMobileBean message = new BindMobileBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){

                    BindMobileBean.DataBean list = new BindMobileBean.DataBean();
                    list.setClear(data.optInt("clear"));
                    list.setState(data.optInt("state"));
                    list.setIs_force(data.optInt("is_force"));
                    list.setTimes(data.optInt("times"));
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps the account binding status response into BindStatusBean, one int flag per binding
     * type: email, gg, fb, pt and mobile; absent flags read as 0.
     */
    public static BindStatusBean jsonConverGameBindStatusBean(String content){
        if(!TextUtils.isEmpty(content)){
            BindStatusBean message = new BindStatusBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");
                JSONObject data = object.optJSONObject("data");

                if(code == 1 && data!=null){
                    BindStatusBean.DataBean list = new BindStatusBean.DataBean();
                    list.setEmail_bind(data.optInt("email_bind"));
                    list.setGg_bind(data.optInt("gg_bind"));
                    list.setFb_bind(data.optInt("fb_bind"));
                    list.setPt_bind(data.optInt("pt_bind"));
                    list.setMobile_bind(data.optInt("mobile_bind"));
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps a confirmation popup response into CoinFirmPopBean; every data field, from
     * kefu_url to go_away_url, is a string and defaults to "" when absent.
     */
    public static CoinFirmPopBean jsonConverGameCoinFirmPopBean(String content){
        if(!TextUtils.isEmpty(content)){
            CoinFirmPopBean message = new CoinFirmPopBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){
                    CoinFirmPopBean.DataBean list = new CoinFirmPopBean.DataBean();
                    list.setKefu_url(data.optString("kefu_url"));
                    list.setIcon(data.optString("icon"));
                    list.setBg_img(data.optString("bg_img"));
                    list.setL_icon(data.optString("l_icon"));
                    list.setR_icon(data.optString("r_icon"));
                    list.setClose_icon(data.optString("close_icon"));
                    list.setGo_away_url(data.optString("go_away_url"));
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps a coin info response into CoinInfoBean. coin_balance and comfirm_pop are read as ints,
     * so a fractional balance such as 12.5 is cut to 12, while current_expend stays a string
     * holding the server's text.
     */
    public static CoinInfoBean jsonConverGameCoininfoBean(String content){
        if(!TextUtils.isEmpty(content)){
            CoinInfoBean message = new CoinInfoBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){
                    CoinInfoBean.DataBean list = new CoinInfoBean.DataBean();
                    list.setUsername(data.optString("username"));
                    list.setCoin_balance(data.optInt("coin_balance"));
                    list.setCoin_name(data.optString("coin_name"));
                    list.setComfirm_pop(data.optInt("comfirm_pop"));
                    list.setCurrent_expend(data.optString("current_expend"));
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }

    /**
     * Maps a gift popup response into GiftInfoBean, reading every data field as a string,
     * including numeric-looking ones such as pop_times and icon_size.
     */
    public static GiftInfoBean jsonConverGameGiftInfoBean(String content){
        if(!TextUtils.isEmpty(content)){
            GiftInfoBean message = new GiftInfoBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){

                    GiftInfoBean.DataBean list = new GiftInfoBean.DataBean();
                    list.setIs_show(data.optString("is_show"));
                    list.setUrl(data.optString("url"));
                    list.setIcon(data.optString("icon"));
                    list.setBg_img(data.optString("bg_img"));
                    list.setPop_times(data.optString("pop_times"));
                    list.setClear(data.optString("clear"));
                    list.setAfter_hide(data.optString("after_hide"));
                    list.setCode_img(data.optString("code_img"));
                    // This is the code key inside data, kept as a string, and is separate from the
                    // top-level response code tested above.
                    list.setCode(data.optString("code"));
                    list.setForce(data.optString("force"));
                    list.setVer(data.optString("ver"));
                    list.setVer2(data.optString("ver2"));
                    list.setBtn_hide_seconds(data.optString("btn_hide_seconds"));
                    list.setClose_btn_width(data.optString("close_btn_width"));
                    list.setClose_btn_height(data.optString("close_btn_height"));
                    list.setTips(data.optString("tips"));
                    list.setIcon_h_by_roleinfo(data.optString("icon_h_by_roleinfo"));
                    list.setApp_id(data.optString("app_id"));
                    list.setComment_type(data.optString("comment_type"));
                    list.setIcon_x(data.optString("icon_x"));
                    list.setIcon_y(data.optString("icon_y"));
                    list.setIcon_size(data.optString("icon_size"));

                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps a guide response into CoinGuideBean with four strings: game_id,
     * jump_outside_url, guide_url and make_sure_image.
     */
    public static CoinGuideBean jsonConverGameGuideBean(String content){
        if(!TextUtils.isEmpty(content)){
            CoinGuideBean message = new CoinGuideBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){

                    CoinGuideBean.DataBean list = new CoinGuideBean.DataBean();
                    list.setGame_id(data.optString("game_id"));
                    list.setJump_outside_url(data.optString("jump_outside_url"));
                    list.setGuide_url(data.optString("guide_url"));
                    list.setMake_sure_image(data.optString("make_sure_image"));
                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }


    /**
     * Maps the user profile response into UserInfoBean, the largest bean here, mixing account
     * details, device info, login state and update-prompt settings. Types follow each setter: id
     * and updated_at are strings, counters and flags are ints, and token_expire is the only long.
     */
    public static UserInfoBean jsonConverGameUserInfoBean(String content){
        if(!TextUtils.isEmpty(content)){
            UserInfoBean message = new UserInfoBean();
            try {
                JSONObject object = new JSONObject(content);
                int code = object.optInt("code");
                String msg = object.optString("msg");

                JSONObject data = object.optJSONObject("data");
                if(code == 1 && data!=null){

                    UserInfoBean.DataBean list = new UserInfoBean.DataBean();

                    list.setAvatar(data.optString("avatar"));
                    list.setBirthday(data.optString("birthday"));
                    list.setChannel_id(data.optInt("channel_id"));
                    list.setComplete_rate(data.optInt("complete_rate"));
                    list.setCreated_at(data.optInt("created_at"));
                    list.setDevice(data.optString("device"));
                    list.setDevice_brand(data.optString("device_brand"));
                    list.setDevice_id(data.optString("device_id"));
                    list.setDevice_model(data.optString("device_model"));
                    list.setGender(data.optInt("gender"));
                    list.setId(data.optString("id"));
                    list.setLast_login_ip(data.optString("last_login_ip"));
                    list.setLast_login_time(data.optString("last_login_time"));
                    list.setMibao(data.optString("mibao"));
                    list.setMobile(data.optString("mobile"));
                    list.setName(data.optString("name"));
                    list.setNickname(data.optString("nickname"));
                    list.setPassport(data.optString("passport"));
                    list.setPassword2(data.optString("password2"));
                    list.setQuestion(data.optString("question"));
                    list.setRealname(data.optString("realname"));
                    list.setReg_ip(data.optString("reg_ip"));
                    list.setReg_time(data.optString("reg_time"));
                    list.setSafe_rate(data.optInt("safe_rate"));
                    list.setStatus(data.optInt("status"));
                    list.setToken(data.optString("token"));
                    list.setUpdated_at(data.optString("updated_at"));
                    // optLong keeps the full 64-bit value, so an expiry beyond int range is not
                    // truncated the way the optInt fields would be.
                    list.setToken_expire(data.optLong("token_expire"));

                    list.setEmail(data.optString("email"));
                    list.setIs_new(data.optInt("is_new"));
                    list.setLogin_channel(data.optString("login_channel"));
                    list.setKefu_url(data.optString("kefu_url"));
                    list.setLogin_days(data.optInt("login_days"));
                    list.setUpdate_app_show(data.optInt("update_app_show"));
                    // update_app_force is read as a string while update_app_show is an int, so
                    // callers must compare the two differently.
                    list.setUpdate_app_force(data.optString("update_app_force"));
                    list.setUpdate_app_bg_img(data.optString("update_app_bg_img"));
                    list.setUpdate_app_url(data.optString("update_app_url"));
                    list.setAuth_update_password_force(data.optInt("auth_update_password_force"));
                    list.setAuth_update_password(data.optInt("auth_update_password"));

                    message.setCode(code);
                    message.setMsg(msg);
                    message.setData(list);
                }else {
                    message.setCode(code);
                    message.setMsg(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }
        return null;
    }
}
