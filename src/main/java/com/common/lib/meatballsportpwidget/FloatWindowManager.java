/*
 * Shows and switches between three floating overlay views (a small one, an expanded one and a
 * collapsed hide view) through one shared set of static window parameters. createSmallWindow
 * builds the parameters the first time, so it must run before createBigWindow or createHideWindow.
 * Each create method measures a view with unbounded specs and, when the stored position lies past
 * mid-screen, pins the window to the right edge. getManager refreshes the cached screen size on
 * every call, and the other sizing code reads that cache. The remove methods take views off the
 * WindowManager and clear their static references, while winStatus records which view is meant to
 * be showing.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import java.lang.reflect.Field;

public class FloatWindowManager {
	private static final String TAG = "FloatWindowManager";

	public static final int WIN_SMALL = 1;
	public static final int WIN_BIG = 2;
	public static final int WIN_HIDE = 3;
	public static final int WIN_NONE = 0;

	/**
	 * Holds one of the WIN_ constants, set by showSmallwin, removeAllwin and the expanded view's
	 * handlers.
	 */
	public static int winStatus = WIN_NONE;

	/**
	 * Side codes passed to the expanded and hide views to pick which side they open toward.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	/**
	 * 小悬浮窗View的实例
	 */
	private static FloatBallView smallWindow;

	/**
	 * 大悬浮窗View的实例
	 */
	private static FloatBigView bigWindow;

	/**
	 * 隐藏悬浮窗View的实例
	 */
	private static FloatHideView hideWindow;

	/**
	 * 悬浮窗View的参数
	 */
	private static LayoutParams windowParams;

	/**
	 * 用于控制在屏幕上添加或移除悬浮窗
	 */
	private static WindowManager mWindowManager;

	/**
	 * 悬浮窗在屏幕上的横坐标值
	 */
	public static float posX;

	/**
	 * 悬浮窗在屏幕上的纵坐标偏移值
	 */
	public static float posY;

	/**
	 * Cached by getManager on every call, so these values match the context most recently passed
	 * in.
	 */
	private static int screenWidth;
	private static int screenHeight;

	/**
	 * 创建一个大悬浮窗。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createBigWindow(Context context) {
		// Called first so that getScreenWidth and screenWidth below hold the current display size.
		WindowManager windowManager = getManager(context);
		int halfWidth = getScreenWidth() / 2;
		int make = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int make2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// The side is chosen once, when the view is built, from the centre of whichever smaller
		// view is present. For example, with a 1080 screen (half 540), x = 500 and a 100-wide
		// small view, 500 + 50 = 550 > 540, so the view opens to the RIGHT.
		if (bigWindow == null) {
			int width;
			if (smallWindow != null) {
				smallWindow.measure(make, make2);
				width = smallWindow.getMeasuredWidth();
			} else if (hideWindow != null) {
				hideWindow.measure(make, make2);
				width = hideWindow.getMeasuredWidth();
			} else {
				width = 0;
			}
			final int halfViewWidth = width / 2;
			if (windowParams.x + halfViewWidth > halfWidth) {
				bigWindow = new FloatBigView(context, RIGHT);
			} else {
				bigWindow = new FloatBigView(context, LEFT);
			}
		}
		bigWindow.measure(make, make2);
		// Clamps x so the whole expanded view fits left of the bottom-bar inset. For example,
		// width 1080, inset 0 and view width 400 cap x at 680.
		if (windowParams.x > screenWidth - getBottomStatusHeight(context)
				- bigWindow.getMeasuredWidth()) {
			windowParams.x = screenWidth - getBottomStatusHeight(context)
					- bigWindow.getMeasuredWidth();
		}
		// Mutates the shared params, so the type stays set for any later addView that reuses them.
		windowParams.type = LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		windowManager.addView(bigWindow, windowParams);
	}

	/**
	 * 创建一个转小窗口。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createHideWindow(Context context) {
		WindowManager windowManager = getManager(context);
		int halfWidth = getScreenWidth() / 2;

		// On first creation this reads smallWindow, so the small view must exist here;
		// FloatBigView.backHide creates it just before this call.
		if (hideWindow == null) {
			int make = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int make2 = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			smallWindow.measure(make, make2);
			final int halfViewWidth = smallWindow.getMeasuredWidth() / 2;
			if (windowParams.x + halfViewWidth > halfWidth) {
				hideWindow = new FloatHideView(context, RIGHT);
				// Moves the anchor to the small view's centre when the hide view opens toward the
				// right.
				windowParams.x += halfViewWidth;
			} else {
				hideWindow = new FloatHideView(context, LEFT);
			}
		}
		// Uses the stored posX, not the current window x, to decide whether to snap to the right
		// edge. In landscape the bottom-bar inset is also taken off.
		if ((int) posX > halfWidth) {
			int make = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int make2 = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			hideWindow.measure(make, make2);
			if (Configuration.ORIENTATION_LANDSCAPE == context.getResources()
					.getConfiguration().orientation) {
				windowParams.x = screenWidth - getBottomStatusHeight(context)
						- hideWindow.getMeasuredWidth();
			} else {
				windowParams.x = screenWidth - hideWindow.getMeasuredWidth();
			}
		}
		windowManager.addView(hideWindow, windowParams);
	}

	/**
	 * 创建一个小悬浮窗。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void createSmallWindow(Context context) {
		FloatBallView.isAnimation = false;
		// Stays 0 if the reflective lookup fails, so y then falls back to plain half screen height
		// plus posY.
		int statusBarHeight = 0;
		try {
			statusBarHeight = getStatusBarHeight(context);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		WindowManager windowManager = getManager(context);
		if (smallWindow == null) {
			smallWindow = new FloatBallView(context);
			// Parameters are built only once and then shared by all three views. They last until
			// onDestory clears them.
			if (windowParams == null) {
				windowParams = new LayoutParams();
				windowParams.format = PixelFormat.RGBA_8888; // 贴图和透明
				windowParams.gravity = Gravity.LEFT | Gravity.TOP; // 以左上角为基准

				windowParams.x = (int) posX; // 以屏幕左上角为原点，设置x、y初始值
				// Vertical start is the screen's middle, moved up by the status bar and offset by
				// posY. For example, 1920 / 2 - 60 + (-100) = 860.
				windowParams.y = (context.getResources().getDisplayMetrics().heightPixels / 2 - statusBarHeight)
						+ (int) posY;
				windowParams.width = LayoutParams.WRAP_CONTENT;
				windowParams.height = LayoutParams.WRAP_CONTENT;
				windowParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
						| LayoutParams.FLAG_NOT_TOUCH_MODAL;
			}
		}
		windowParams.type = LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		// Snaps to the right edge only when the stored x is past mid-screen. Otherwise x keeps its
		// current value.
		if ((int) posX > screenWidth / 2) {
			int make = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int make2 = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			smallWindow.measure(make, make2);
			if (Configuration.ORIENTATION_LANDSCAPE == context.getResources()
					.getConfiguration().orientation) {
				windowParams.x = screenWidth - getBottomStatusHeight(context)
						- smallWindow.getMeasuredWidth();
			} else {
				windowParams.x = screenWidth - smallWindow.getMeasuredWidth();
			}
		}
		smallWindow.setParams(windowParams);
		// Skips addView when the view is already attached, so repeated calls don't add it twice.
		if (smallWindow.getParent() == null)
			windowManager.addView(smallWindow, windowParams);
		smallWindow.timehide();
	}

	/**
	 * Compares the cached screen size with the default display's metrics to find the size of the
	 * bar along the long axis. If screenHeight is 2000 and width 1080, it is portrait, and a
	 * display height of 1920 gives 80. The result is 0 when both sources agree.
	 */
	public static int getBottomStatusHeight(Context ctx) {
		WindowManager windowManager = getManager(ctx);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int displayHeight = dm.heightPixels;
		int displayWidth = dm.widthPixels;
		if (screenHeight - screenWidth > 0) {
			return screenHeight - displayHeight;
		}
		return screenWidth - displayWidth;
	}

	/**
	 * 记录屏幕宽高并获取WindowManager。
	 * 
	 * @param context
	 *            上下文
	 * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
	 */
	private static WindowManager getManager(Context context) {
		// These side effects feed getScreenWidth and getBottomStatusHeight, so callers invoke this
		// before reading them.
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		mWindowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		return mWindowManager;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Reads the platform's internal dimen id for the status bar by reflection, then resolves it to
	 * pixels. Any failure is printed and yields 0.
	 */
	public static int getStatusBarHeight(Context context) {
		int statusbarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int dimenId = Integer.parseInt(field.get(obj).toString());
			statusbarHeight = context.getResources().getDimensionPixelSize(dimenId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusbarHeight;
	}

	/**
	 * 判断小悬浮窗是否存在。
	 * 
	 * @return smallWindow!=null
	 */
	public static boolean isSmallWindowShowing() {
		// This checks only the static reference, not whether the view is actually attached.
		return smallWindow != null;
	}

	/**
	 * 判断是否有悬浮窗存在。
	 * 
	 * @return 如果存在返回TRUE 不存在返回FALSE。
	 */
	public static boolean isWindowShowing() {
		return smallWindow != null || bigWindow != null || hideWindow != null;
	}

	/**
	 * Drops the references without calling removeView. The next createSmallWindow then rebuilds
	 * the parameters from posX and posY.
	 */
	public static void onDestory() {
		mWindowManager = null;
		smallWindow = null;
		bigWindow = null;
		hideWindow = null;
		windowParams = null;
	}

	public static void removeAllwin(Context ctx) {
		// Resets the animation flags afterward so the next show or exit animation isn't blocked by
		// a stale flag.
		winStatus = WIN_NONE;
		removeBigWindow(ctx);
		removeHideWindow(ctx);
		removeSmallWindow(ctx);
		FloatBigView.isAnimation = false;
		FloatBallView.isAnimation = false;

	}

	/**
	 * 将大悬浮窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeBigWindow(Context context) {
		FloatBigView.isAnimation = false;
		if (bigWindow != null) {
			// With a null context the view isn't detached, but the reference is still cleared.
			if (context != null) {
				WindowManager windowManager = getManager(context);
				if (windowManager != null) {
					windowManager.removeView(bigWindow);
				}
			}
			bigWindow = null;
		}
	}

	/**
	 * 将转小窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeHideWindow(Context context) {
		if (hideWindow != null) {
			if (context != null) {
				WindowManager windowManager = getManager(context);
				if (windowManager != null) {
					windowManager.removeView(hideWindow);
				}
			}
			hideWindow = null;
		}
	}

	/**
	 * 将小悬浮窗从屏幕上移除。
	 * 
	 * @param context
	 *            上下文
	 */
	public static void removeSmallWindow(Context context) {
		FloatBallView.isAnimation = false;
		if (smallWindow != null) {
			// Stops the small view's pending delayed work before detaching, and any removeView
			// exception is ignored.
			smallWindow.stopDelayed();
			if (context != null) {
				WindowManager windowManager = getManager(context);
				if (windowManager != null) {
					try {
						windowManager.removeView(smallWindow);
					} catch (Exception e) {
					}
				}
			}
			smallWindow = null;
		}
	}

	public static void showSmallwin(Context ctx) {
		winStatus = WIN_SMALL;
		FloatBigView.isAnimation = false;
		FloatBallView.isAnimation = false;
		// Adds the small view before removing the others, so some overlay stays on screen during
		// the switch.
		FloatWindowManager.createSmallWindow(ctx);
		FloatWindowManager.removeBigWindow(ctx);
		FloatWindowManager.removeHideWindow(ctx);
	}

}
