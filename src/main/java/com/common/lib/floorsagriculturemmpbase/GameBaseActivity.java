/*
 * Provides an abstract full-screen FragmentActivity base that prepares the window, language and
 * views in a fixed order, so subclasses only fill in the five abstract steps. onCreate removes the
 * title and status bar, records the activity with the AppManager app manager, registers a
 * receiver for language refresh broadcasts, applies the saved language, and then runs initView.
 * onDestroy releases the receiver and the app manager entry again. A language refresh broadcast
 * reapplies the locale and recreates the activity, which runs the whole sequence again. String
 * overloads of setContentView and findViewById look resource ids up by name.
 */
package com.common.lib.floorsagriculturemmpbase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.common.lib.evaluationaboardmputils.LanguageUtils;
import com.obvifen.t14game.X3DResUtil;
import com.common.lib.evaluationaboardmputils.AppManager;
import com.common.lib.evaluationaboardmputils.LanguageLocalUtils;

import java.util.Locale;

/**
 * <p>
 * 父activity,主要是view和数据初始化过程中robtine化的处理。至少继承，可以避免出现空指针等bug
 */

public abstract class GameBaseActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "GameBaseActivity";
    /**
     * 上下文对象
     */
    protected Activity mContext;


    /**
     * 初始化所有东东
     */
    private void initView() {
        // The hooks always run in this order. Extras are read before the layout is chosen, and the
        // layout must be set before findViewById, because views are looked up in the content that
        // immpLoadViewLayout set. Listeners and logic come last, once the views are found.
        immpGetExtraParams();
        immpLoadViewLayout();
        findViewById();
        immpSetListener();
        immpProcessLogic();
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int mConfiguration = this.getResources().getConfiguration().orientation;
        if (mConfiguration != Configuration.ORIENTATION_LANDSCAPE) {
            mConfiguration = this.getResources().getConfiguration().orientation;
        }
    }

    /**
     * 查找view对象
     */
    protected abstract void findViewById();

    /**
     * 获取传递过来的Intent参数
     */
    protected abstract void immpGetExtraParams();

    /**
     * 初始化view布局
     */
    protected abstract void immpLoadViewLayout();

    /**
     * 处理业务逻辑
     */
    protected abstract void immpProcessLogic();

    /**
     * 设置监听
     */
    protected abstract void immpSetListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // super.onCreate and well before initView sets the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Set before initView so that the hooks and the String lookups below, which pass mContext
        // to X3DResUtil, see it already assigned.
        mContext = this;
        LanguageUtils.initLanguage(this);
        //    无状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Paired with removeActivity in onDestroy; keep both calls or neither.
        AppManager.getAppManager().addActivity(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.action");
        registerReceiver(myBroadcastReceive, intentFilter);
        // Applied before initView so that layouts inflated by the hooks pick up the chosen
        // language.
        changeAppLanguage();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Android throws if a receiver that was never registered is unregistered, so this call
        // must stay matched with registerReceiver in onCreate.
        unregisterReceiver(myBroadcastReceive);
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Resolves the layout name through X3DResUtil with mContext, so it can be used only after
     * onCreate has set that field.
     */
    public void setContentView(String layoutId) {
        super.setContentView(X3DResUtil.getLayoutId(mContext, layoutId));
    }

    public View findViewById(String id) {
        return super.findViewById(X3DResUtil.getId(mContext, id));
    }

    BroadcastReceiver myBroadcastReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            // The literal comes first, so a broadcast without a msg extra yields false instead of
            // a NullPointerException.
            if ("EVENT_REFRESH_LANGUAGE".equals(msg)) {
                changeAppLanguage();
                // recreate runs onCreate again, so the whole setup, including every hook, reruns
                // against the updated resources.
                recreate();

            }
        }
    };


    public void changeAppLanguage() {

        String sta = LanguageLocalUtils.getLanguageLocal(this);
        Log.e(TAG, "changeAppLanguage: sta  ---  >  " + sta);
        // A null or empty saved code leaves the configuration untouched. The recognised codes are
        // zh_CN, zh_TW, en and en_US. For any other non-empty code, locale stays null, and that
        // null is what gets assigned to conf.locale below.
        if (sta != null && !"".equals(sta)) {
            Locale locale = null;
            if (sta.equals("zh_CN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else if (sta.equals("zh_TW")) {
                Log.e(TAG, "changeAppLanguage: 繁体中文");
                locale = Locale.TRADITIONAL_CHINESE;
            } else if (sta.equals("en") || sta.equals("en_US")) {
                locale = new Locale("en", Locale.ENGLISH.getCountry());
            }
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Log.e(TAG, "changeAppLanguage: dm   --- > " + dm);
            Configuration conf = resources.getConfiguration();
            Log.e(TAG, "changeAppLanguage: conf   --- >" + conf);
            conf.locale = locale;
            resources.updateConfiguration(conf, dm);
        }
    }



}
