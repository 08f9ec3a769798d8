/*
 * The small floating ball that FloatWindowManager creates and places. A tap opens the expanded
 * menu through FloatWindowManager.createBigWindow. A drag moves the window and records where it
 * was left in posX/posY. timehide collapses the ball into the hide tab after a delay, and
 * stopDelayed cancels that.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.common.lib.evaluationaboardmputils.ResourceIdUtils;

/**
 * 小悬浮窗
 */
public class FloatBallView extends LinearLayout {
	/**
	 * Set while the expanded menu opens, so a second tap or a drag does nothing; cleared from
	 * FloatWindowManager when the windows are switched or removed.
	 */
	public static boolean isAnimation = false;
	private static final long HIDE_DELAY = 3000;
	private final Context context;
	private final WindowManager windowManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private WindowManager.LayoutParams mParams;
	private float downX, downY;
	private int startX, startY;
	private boolean moved;

	private final Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			// The hide view measures this view to place itself, so it is created before this
			// view is removed.
			FloatWindowManager.winStatus = FloatWindowManager.WIN_HIDE;
			FloatWindowManager.createHideWindow(context);
			FloatWindowManager.removeSmallWindow(context);
		}
	};

	public FloatBallView(Context context) {
		super(context);
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater.from(context).inflate(ResourceIdUtils.getResourceId(context, "sdk_float_ball", "layout"), this);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isAnimation) {
					return;
				}
				isAnimation = true;
				stopDelayed();
				FloatWindowManager.winStatus = FloatWindowManager.WIN_BIG;
				FloatWindowManager.createBigWindow(FloatBallView.this.context);
			}
		});
	}

	/**
	 * The shared window parameters this view was added with; a drag moves the window through them.
	 */
	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	public void timehide() {
		stopDelayed();
		handler.postDelayed(hideRunnable, HIDE_DELAY);
	}

	public void stopDelayed() {
		handler.removeCallbacks(hideRunnable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isAnimation || mParams == null) {
			return true;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				stopDelayed();
				downX = event.getRawX();
				downY = event.getRawY();
				startX = mParams.x;
				startY = mParams.y;
				moved = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int dx = (int) (event.getRawX() - downX);
				int dy = (int) (event.getRawY() - downY);
				if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
					moved = true;
					mParams.x = startX + dx;
					mParams.y = startY + dy;
					windowManager.updateViewLayout(this, mParams);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (!moved) {
					performClick();
					break;
				}
				// posY is kept as FloatWindowManager.createSmallWindow reads it: an offset from the
				// screen's middle less the status bar.
				FloatWindowManager.posX = mParams.x;
				FloatWindowManager.posY = mParams.y - (getResources().getDisplayMetrics().heightPixels / 2
						- FloatWindowManager.getStatusBarHeight(context));
				timehide();
				break;
			case MotionEvent.ACTION_CANCEL:
				timehide();
				break;
		}
		return true;
	}

}
