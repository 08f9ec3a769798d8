/*
 * Shows a full-screen splash dialog that cycles through up to five drawables. It closes only when
 * the slideshow has run out and the host has allowed it. onCreate and onCreateView find the style
 * and layout through the "packname" argument, then a Timer posts each next image to the UI thread
 * until the list is used up. Closing needs splashFinishedFlag, set by the timer, and
 * allowCloseFlag, set through setAllowCloseFlag; whichever arrives second dismisses the dialog,
 * and any setup or update failure calls forceClose.
 */
package com.obvifen.x3dgame;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BackDialog extends DialogFragment {
    static final String TAG = BackDialog.class.getSimpleName();
    /**
     * Shared instance handed out by getInstance; it is reset to null on every close so the next
     * getInstance builds a fresh dialog.
     */
    private static BackDialog instance = null;
    static final int SINGLE_SPLASH_SHOW_TIME = 1500;
    static final int MULTI_SPLASH_SHOW_TIME = 3000;
    /**
     * Number of drawable names tried: splash, splash1, splash2, splash3 and splash4.
     */
    static final int MAX_SPLASH_SIZE = 5;
    private int splashIndex = 0;
    /**
     * Timer period in milliseconds, chosen in startSplash: 1500 for a single image, 3000 for two
     * or more.
     */
    private int showTime = SINGLE_SPLASH_SHOW_TIME;
    private Timer splashTimer = null;
    private TimerTask splashTask = null;
    private List<Drawable> splashDrawableList = null;
    private volatile Boolean allowCloseFlag = false;
    private volatile Boolean splashFinishedFlag = false;

    /**
     * Singleton through getInstance; public, so that the system can re-create the dialog after a
     * rotation.
     */
    public BackDialog() {
    }

    public static BackDialog getInstance() {
        if (instance == null) {
            instance = new BackDialog();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a "packname" string; without an arguments bundle getArguments
        // returns null and this line throws.
        String packName = getArguments().getString("packname");
        int myDialogStyleId = getResources().getIdentifier("MyDialogStyle", "style", packName);
        setStyle(DialogFragment.STYLE_NORMAL, myDialogStyleId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题

        // 处理刘海屏适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, the window goes full screen and may draw into the display cutout
            // on the short edges, so the splash also covers the notch area.
            Window window = getDialog().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
            int uiFlags = window.getDecorView().getSystemUiVisibility();
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }

        String packName = getArguments().getString("packname");
        int backgroundDialogLayoutId = getResources().getIdentifier("backgrounddialog", "layout", packName);
        View view = inflater.inflate(backgroundDialogLayoutId, null);

        // An error finding the ImageView or starting the splash closes the dialog at once, though
        // the inflated view is still returned.
        try {
            ImageView splashView = (ImageView) view.findViewById(getViewId(getContext(), "qd_iv_splash"));
            startSplash(getContext(), splashView);
        } catch (Exception exception) {
            Log.e(TAG, "Show splash image error:" + exception.getMessage());
            exception.printStackTrace();
            forceClose();
        }
        return view;
    }

    /**
     * 启动闪屏
     *
     * @param context
     * @param iv      闪屏视图
     */
    private void startSplash(Context context, ImageView iv) {
        Log.i(TAG, "Start show splash");
        loadAllSplashDrawable();
        // With no splash drawables there is nothing to show, so the dialog closes straight away.
        if (splashDrawableList.isEmpty()) {
            Log.i(TAG, "SplashDrawableList is empty");
            forceClose();
            return;
        }
        splashIndex = 0;
        // Both flags are reset here, so a setAllowCloseFlag(true) made before the view was created
        // no longer counts; the host must allow closing afterwards.
        allowCloseFlag = false;
        splashFinishedFlag = false;
        if (splashDrawableList.size() == 1) {
            showTime = SINGLE_SPLASH_SHOW_TIME;
        } else {
            showTime = MULTI_SPLASH_SHOW_TIME;
        }
        Log.i(TAG, "Splash showTime: " + showTime);
        splashTimer = new Timer();
        splashTask = new TimerTask() {
            public void run() {
                try {
                    updateSplashImageOrFinish(iv);
                } catch (Exception exception) {
                    Log.e(TAG, "UpdateSplashImageOrFinish error: " + exception.getMessage());
                    exception.printStackTrace();
                    forceClose();
                }
            }
        };
        // The first tick runs at once, then every showTime ms. With three images at 3000 ms, they
        // appear at about 0, 3000 and 6000 ms, and the tick at about 9000 ms finds the index past
        // the end and finishes the splash.
        splashTimer.schedule(splashTask, 0, showTime);
    }

    /**
     * 载入全部闪屏图片
     */
    private void loadAllSplashDrawable() {
        splashDrawableList = new ArrayList<>();
        for (int i = 0; i < MAX_SPLASH_SIZE; i++) {
            String fileName = "splash";
            // Index 0 maps to "splash" and the others to "splash1" up to "splash4". Names with no
            // drawable give id 0 and are skipped, so gaps are allowed.
            if (i != 0) {
                fileName = fileName + i;
            }
            int drawableId = getDrawableId(getContext(), fileName);
            if (drawableId != 0) {
                Drawable drawable = getResources().getDrawable(drawableId, null);
                splashDrawableList.add(drawable);
            }
        }
        Log.i(TAG, "SplashDrawableList size: " + splashDrawableList.size());
    }

    /**
     * 显示下一张闪屏，或尝试完成闪屏
     *
     * @param iv 闪屏视图
     */
    private void updateSplashImageOrFinish(ImageView iv) {
        // Runs on the timer thread; the index is advanced inside the posted runnable, on the UI
        // thread, after the image is set. A busy UI thread may get several posts of one index, so
        // a post that finds the index past the end does nothing.
        if (splashIndex < splashDrawableList.size()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (splashIndex >= splashDrawableList.size()) {
                        return;
                    }
                    Log.i(TAG, "Show splash index: " + splashIndex);
                    Drawable drawable = splashDrawableList.get(splashIndex);
                    iv.setBackground(drawable);
                    splashIndex++;
                }
            });
        } else {
            onSplashFinished();
        }
    }

    /**
     * 闪屏结束
     */
    private void onSplashFinished() {
        Log.i(TAG, "OnSplashFinished");
        if (splashTask != null) {
            // Cancelling stops all future ticks; this runs inside the timer's own task, which
            // still finishes its current run.
            splashTimer.cancel();
        }
        splashTimer = null;
        splashTask = null;
        splashFinishedFlag = true;
        closeIfAllowed();
    }

    /**
     * 设置关闭标志
     *
     * @param allowCloseFlag
     */
    public void setAllowCloseFlag(Boolean allowCloseFlag) {
        // Passing true after the splash has finished closes the dialog at once; otherwise the
        // close waits for the last tick.
        this.allowCloseFlag = allowCloseFlag;
        Log.i(TAG, "Set allowCloseFlag: " + this.allowCloseFlag);
        closeIfAllowed();
    }

    /**
     * 尝试关闭欢迎页
     */
    private void closeIfAllowed() {
        if (allowCloseFlag && splashFinishedFlag) {
            // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
            // state.
            dismissAllowingStateLoss();
            instance = null;
            Log.i(TAG, "Splash closed");
        }
    }

    /**
     * 强制关闭欢迎页
     */
    private void forceClose() {
        // Both flags are set so a later closeIfAllowed call sees them as met; the dismissal itself
        // does not wait for the splash.
        allowCloseFlag = true;
        splashFinishedFlag = true;
        dismissAllowingStateLoss();
        instance = null;
        Log.i(TAG, "Force close");
    }

    /**
     * Stops the slideshow's timer once the dialog is gone, whether closed or destroyed with its
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    /**
     * 获取 View id
     *
     * @param context
     * @param viewName
     * @return
     */
    private int getViewId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }

    /**
     * 获取 Drawable id
     *
     * @param context
     * @param drawableName
     * @return
     */
    private int getDrawableId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
