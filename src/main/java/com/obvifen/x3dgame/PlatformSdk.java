/*
 * Adapts the game's IQdSDKAbstract calls to the CharacteristicAim SDK instance. Construction
 * initialises the SDK and registers an init listener and a floating-window account-change
 * listener; after that the game drives login, payment, logout, statistics and quit through the
 * overridden methods. Almost every SDK call is posted to the activity's UI thread, and results
 * come back through the listener fields. A successful login is turned into a sorted key/value
 * array for PlatformHelper.loginResult. The flags changeAccount, commonlogin, noUseLogin and
 * useChangeLogin are shared by _QdopenLogin, _Qdlogout and the float-window listener, and they
 * decide which SDK login entry point the next login request uses.
 */
package com.obvifen.x3dgame;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.landenia.sdk.CharacteristicAim;
import com.common.lib.gapedodiouspconfig.GameAnalyticsUtils;
import com.common.lib.gapedodiouspconfig.EnteringFirst;
import com.common.lib.runningfollowersistener.ActiveCallback;
import com.common.lib.runningfollowersistener.ServerLoginCallback;
import com.common.lib.runningfollowersistener.PayCallback;
import com.common.lib.runningfollowersistener.LogoutCallback;
import com.common.lib.runningfollowersistener.SubmitRoleCallback;
import com.common.lib.runningfollowersistener.LoginCallback;
import com.common.lib.runningfollowersistener.AccountChangeListener;
import com.common.lib.understandactuallymmpbean.ServiceInfoBean;
import com.common.lib.understandactuallymmpbean.RoleInfoBean;
import com.common.lib.understandactuallymmpbean.ConsumerDataBean;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSdk extends IQdSDKAbstract {
    /**
     * Used by print and by the level-change logs, so all of this class's output shares one log
     * tag.
     */
    private static final String TAG = PlatformSdk.class.getName() + "<T14_9377>";
    /**
     * Assigned in _Qdinit, which the constructor calls, and dereferenced by nearly every method.
     */
    Activity mActivity = null;
    CharacteristicAim api;
    /**
     * Set after a successful float-window account switch, so that the next _QdopenLogin calls
     * immpactivtiycheckIsLogin once.
     */
    boolean changeAccount = false;
    /**
     * Starts true, so only the first _QdopenLogin uses immpcheckIsLogin; that branch clears it.
     */
    boolean commonlogin = true;
    /**
     * Set at the start of each _QdopenLogin and cleared by whichever login branch runs. It stays
     * true only when that call started no login, which makes a later successful logout start one
     * immediately.
     */
    boolean useChangeLogin = false;
    /**
     * Set when a logout succeeds with no pending login request; the next _QdopenLogin then logs in
     * through immpactivtiycheckIsLogin and clears it.
     */
    boolean noUseLogin = false;

    /**
     * All setup is delegated to _Qdinit, so the SDK is initialised and its listeners registered as
     * soon as the object exists.
     */
    public PlatformSdk(Activity activity) {
        _Qdinit(activity);
    }

    public void _Qdinit(final Activity activity) {
        super._Qdinit(activity);
        this.mActivity = activity;
        // activeListener and loginListener are field initialisers, which Java runs before the
        // constructor body, so they are non-null when passed to the SDK here.
        api = CharacteristicAim.getInstance();
        //SDK初始化
        api.immpinitData(activity);
        //初始化Google支付
        api.immpinitGooglePay(activity);
        //注册sdk监听
        api.immpactive(activeListener , activity);
        //设置切换账号监听
        api.immpsetOnFloatAccountChangeListener(new AccountChangeListener() {
            // Logs out of the SDK, then on the UI thread notifies the game through
            // PlatformHelper.logoutCallback and hides the float view and gift bag. It also sets
            // changeAccount so that the game's next login request takes the account-switch path.
            @Override
            public void onsuccess() {
                print("悬浮窗切换登录成功");
                mActivity.runOnUiThread(()->{
                    api.immplogout(new LogoutCallback() {
                        @Override
                        public void onLogoutSuccess() {
                            mActivity.runOnUiThread(()->{
                                PlatformHelper.logoutCallback();
                                api.immphideFloatView(mActivity);
                                changeAccount = true;
                                api.immphideGigtBag(mActivity);
                            });
                        }


                        @Override
                        public void onLogoutFailed(String msg) {
                            // The empty-string concatenation turns a null message into the text "null".
                            mActivity.runOnUiThread(()-> Toast.makeText(mActivity,""+msg,Toast.LENGTH_SHORT).show());
                        }
                    });
                });
            }
            @Override
            public void onfailed() {
                print("悬浮窗切换登录失败");
            }
        });
    }

	/**
	 * 登陆
	 */
	public void _QdopenLogin() {
		// The three branches below are checked in order and exclude each other, so one call posts
		// at most one login. On a first call, only commonlogin is true, so only immpcheckIsLogin
		// is posted. A later call with no flag set posts nothing and leaves useChangeLogin true.
		super._QdopenLogin();
		useChangeLogin = true;
		print("game call login changeAccount = "+changeAccount+" ,commonlogin = "+commonlogin+" ," + "noUseLogin = "+noUseLogin);
		if (changeAccount){
			print("sdk changeAccount call login XFQ");
			mActivity.runOnUiThread(() -> api.immpactivtiycheckIsLogin(mActivity, loginListener));
			changeAccount= false;
			useChangeLogin= false;
		} else if (commonlogin) {
			print("game call login comomon");
			mActivity.runOnUiThread(() -> api.immpcheckIsLogin(mActivity, loginListener));
			useChangeLogin=false;
			commonlogin = false;
		} else if (noUseLogin){
			print("sdk changeAccount call login other");
			mActivity.runOnUiThread(() ->  api.immpactivtiycheckIsLogin(mActivity, loginListener));
			changeAccount= false;
			useChangeLogin= false;
			noUseLogin = false;
		}
	}

	/**
	 * 登录成功后按键名排序整理登录数据并回调给游戏
	 */
	private void sendLoginResult(Bundle data){
		// Keys are sorted so the output order does not depend on Bundle iteration. For example,
		// keys token, user_id and code become ["code", c, "token", t, "user_id", u].
		ArrayList<String> keyList = new ArrayList<String>();
		ArrayList<String> result = new ArrayList<String>();
		for (String key : data.keySet()) {
			keyList.add(key);
		}
		Collections.sort(keyList);
		for (int i = 0; i < keyList.size(); i++) {
			String key = keyList.get(i);
			// The cast holds because loginListener puts only strings into the Bundle.
			String value = (String) data.get(key);
			result.add(key);
			result.add(value);
		}
		// Reports status 1 with three empty strings, followed by the flattened pairs.
		PlatformHelper.loginResult(1, "", "", "", result.toArray(new String[result.size()]));
	}

    public void _QdopenPay(int chargeId, int amount, int price, int pid, int sid,
                         int rid, String platformUserId, String platformUserName, String serverName,
                         String moneyName, float exchange, String roleName, String extra, String ext1,
                         String ext2, String ext3) {
            // chargeId, amount, price, pid and the other numeric fields are only logged and passed
            // to the base class. The SDK payment receives sid, rid, roleName, extra and ext1.
            super._QdopenPay(chargeId, amount, price, pid, sid, rid, platformUserId, platformUserName,
                    serverName, moneyName, exchange, roleName, extra, ext1, ext2, ext3);
            print("支付信息---> chargeId="+chargeId+"; amount="+amount
                + "; price="+price+"; pid="+pid+"; sid="+sid+"; rid="+rid
                + "; platformUserId="+platformUserId
                + "; platformUserName="+platformUserName
                + "; serverName="+serverName+"; moneyName="+moneyName
                + "; exchange="+exchange+"; roleName="+roleName
                + "; extra="+extra
                + "; ext1="+ext1+"; ext2="+ext2+"; ext3="+ext3);
            mActivity.runOnUiThread(()-> {
                ConsumerDataBean roleInfo = new ConsumerDataBean();
                roleInfo.setCpsid(String.valueOf(sid));
                roleInfo.setRole_id(String.valueOf(rid));
                roleInfo.setRole_name(roleName);
                // With extra "a" and ext1 "b" the extension becomes "a|b". ext1 is also passed on
                // its own as the second argument of immpsdkPay.
                roleInfo.setExtension(extra + "|" + ext1);
                api.immpsdkPay(mActivity, ext1, roleInfo, payListener);});
    }

    public void _Qdlogout(String userId) {
        super._Qdlogout(userId);
        print("game call logout");
        // On success the float view and gift bag are always hidden. If useChangeLogin is still
        // true, meaning a login request started nothing, immpactivtiycheckIsLogin starts now.
        // Otherwise noUseLogin defers that login to the next _QdopenLogin. A failure is only
        // logged.
        mActivity.runOnUiThread(()->api.immplogout(new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                print("sdk call logout comomon");
                print("SDK退出登录成功");
                mActivity.runOnUiThread(()->{
                    print("sdk call logout comomon useChangeLogin = "+useChangeLogin+
                    " ,noUseLogin = "+noUseLogin);
                    api.immphideFloatView(mActivity);
                    if (useChangeLogin){
                        mActivity.runOnUiThread(() -> api.immpactivtiycheckIsLogin(mActivity,
                                loginListener));
                        useChangeLogin=false;
                    }else {
                        noUseLogin = true;
                    }
                    api.immphideGigtBag(mActivity);
                    print("sdk call logout successful");
                });

            }

            @Override
            public void onLogoutFailed(String msg) {
                print("退出登录失败---> errMsg="+msg);
            }
        }));
    }

    @Override
    public void _QdsetUserInfo(int gameServerID , int uid , int level , String balance , String vipLevel , String serverName , String roleName , int roleCreateTime , String alliance) {
        // Only forwards to the base class; nothing is reported to the SDK here.
        super._QdsetUserInfo(gameServerID , uid , level , balance , vipLevel , serverName , roleName , roleCreateTime , alliance);
    }

    /**
     * 打点
     */
    public void _QdSendStatistic(String type, String msg) {
        super._QdSendStatistic(type, msg);
        Log.d("_QdSendStatistic","type:"+type+", msg:"+msg);
        // Only the three listed types are reported; any other type is just logged above.
        switch (type){
            case "Enter_Server"://登录游戏时上报
                print("进服");
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (msg != null) {
                        jsonObject = new JSONObject(msg);
                    }
                    // A missing key, or a null msg, makes getString throw JSONException, which the
                    // catch below logs, so no server-login report is sent.
                    String roleId = jsonObject.getString("role_id");
                    String roleName = jsonObject.getString("role_name");
                    String serverId = jsonObject.getString("server_id");
                    String level =jsonObject.getString("role_level") ;
                    ServiceInfoBean serviceLoginInfo = new ServiceInfoBean();
                    serviceLoginInfo.setSid(serverId);
                    serviceLoginInfo.setRole_id(roleId);
                    serviceLoginInfo.setRole_name(roleName);
                    serviceLoginInfo.setRole_level(level);
                    // The SDK call runs on the UI thread, and its success and error callbacks only
                    // log.
                    mActivity.runOnUiThread(()->{
                        //区服登录
                        api.whirredoffservicelogin(mActivity, serviceLoginInfo, new ServerLoginCallback() {
                            @Override
                            public void serviceloginsucces() {
                                print("区服登录数据上报成功");
                            }
                            @Override
                            public void serviceloginerror() {
                                print("区服登录数据上报失败");
                            }
                        });
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    print("进服json解析失败");
                }
                break;
            case "Level_Change_Action"://升级打点
                print("等级变化");
                try {
                    JSONObject JSONObjects = new JSONObject();
                    if (msg != null) {
                        JSONObjects = new JSONObject(msg);
                    }
                    String role_id =JSONObjects.getString("role_id");
                    String role_name =JSONObjects.getString("role_name");
                    String server_id =JSONObjects.getString("server_id");
                    String role_level =JSONObjects.getString("role_level");
                    // A role_level of "1" is logged as role creation and any other value as a
                    // level-up. Both cases submit the same RoleInfoBean report below.
                    if(msg != null && (JSONObjects.getString("role_level")).equals("1")){
                        Log.d(TAG,"创角");
                    }else if(msg != null && !(JSONObjects.getString("role_level")).equals("1")){
                        Log.d(TAG,"升级");
                    }
                    RoleInfoBean submitRoleInfo =new RoleInfoBean();
                    submitRoleInfo.setSid(server_id);
                    submitRoleInfo.setRole_id(role_id);
                    submitRoleInfo.setRole_name(role_name);
                    submitRoleInfo.setRole_level(role_level);
                    mActivity.runOnUiThread(()->{
                        api.immpsubmitRoleInfo(mActivity,submitRoleInfo, new SubmitRoleCallback() {
                            @Override
                            public void submitRoleinfoSuccess() {
                               print("等级变化数据上报成功");
                            }
                            @Override
                            public void submitRoleinfoerror() {
                                print("等级变化数据上报失败");
                            }
                        });
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    print("等级变化json解析失败");
                }
                break;
            case "event_name"://事件埋点上报
                print("打点事件: "+msg);
                try {
                    // The token goes to immpadjustSubimt and the event to
                    // GameAnalyticsUtils.firebaseSubmit. These are two separate UI-thread posts,
                    // which run in the order they are posted.
                    JSONObject json = msg == null ? new JSONObject() : new JSONObject(msg);
                    final String token = json.getString("token");
                    final String event = json.getString("event");
                    mActivity.runOnUiThread(()->{
                        print("调用打点接口---> token="+token);
                        api.immpadjustSubimt(token);
                    });
                    mActivity.runOnUiThread(() -> GameAnalyticsUtils.getInstance().firebaseSubmit(mActivity, event));
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    print("打点事件json解析失败");
                }
                break;
        }
    }

    @Override
    //退出SDK
    public void _QddoSdkQuit(Runnable runnable) {
        super._QddoSdkQuit(runnable);
        // The exit call is posted to the UI thread; the runnable is handed only to the base class.
        mActivity.runOnUiThread(()->api.immpexit(mActivity));
    }

    @Override
    public boolean _QdisSdkQuit() {
        // Always true, whatever the SDK state.
        return true;
    }

    public void _QdonDestory() {
        // The SDK is torn down before the base class cleanup runs.
        api.destroySDK();
        super._QdonDestory();
    }

    /**
     * SDK初始化监听
     */
    ActiveCallback activeListener = new ActiveCallback() {
        @Override
        public void initSuccess(int code) {
            // The init result code is only logged; no caller depends on it.
            print("初始化成功: versionUpdate=" + code);
        }

        @Override
        public void initError() {
            print("初始化失败");
        }
    };

    /**
     * SDK登录监听
     */
    LoginCallback loginListener = new LoginCallback() {
        @Override
        public void onLoginSuccess(String token, String userId,int isEventChange) {
            print("登录成功");
            mActivity.runOnUiThread(()->{
                api.showFloatView(mActivity);
                api.immpshowGigtBag(mActivity);
            });

            Bundle data = new Bundle();
            data.putString("token", token);
            data.putString("user_id", userId);
            data.putString("code",""+isEventChange);
            print("登录数据: user_id="+userId+", code="+isEventChange);
            sendLoginResult(data);
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            // A failed login is only logged; the game receives no loginResult call.
            print("登录失败: code="+code+", msg="+msg);
            EnteringFirst.e("登陆失败--->",msg);
        }
    };

    /**
     * SDK支付监听
     */
    PayCallback payListener = new PayCallback(){
        // Payment outcomes, including the first-payment callback, are only logged and never
        // forwarded to the game.
        @Override
        public void paysuccess(double amount) {
            print("支付成功---> amount="+amount);
        }

        @Override
        public void payerror() {
            print("支付失败");
        }
        @Override
        public void firstPaySuccess() {
            print("首次付费成功");
        }
    };

    /**
     * All of this class's messages are logged at info level under TAG.
     */
    final void print(String msg){
        Log.i(TAG, msg);
    }
}
