/*
 * Expanded floating overlay, inflated as a left-opening or right-opening layout chosen by
 * FloatWindowManager.createBigWindow. Construction prepares a show animation whose end removes the
 * small window, then wires the icon to open an activity. A static isAnimation flag is shared by
 * every instance and by FloatWindowManager. It blocks a new show or exit animation while one is
 * pending. The exit and collapse helpers change FloatWindowManager.winStatus and call its create
 * and remove methods in a set order.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.lib.evaluationaboardmputils.ResourceIdUtils;
import com.common.lib.granitehappiestimmpui.LameRiches;

/**
 * 悬浮窗口
 */
public class FloatBigView extends LinearLayout {
	/**
	 * Static, so it is also cleared from FloatWindowManager when windows are removed or the small
	 * window is shown.
	 */
	public static boolean isAnimation = false;
	private ImageView imageView;
	private Context context;
	private View contentView;
	/** 0:左开口   1：右开口    */
	private int leftOrRight;
	private LinearLayout layout0;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	private LinearLayout layout4;

	/**
	 * 大悬浮窗的构造函数
	 */
	public FloatBigView(Context context, int leftOrRight) {
		super(context);
		this.leftOrRight = leftOrRight;
		this.context = context;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
	        if (leftOrRight == FloatWindowManager.LEFT) {
	        	layoutInflater.inflate(ResourceIdUtils.getResourceId(this.context,
						"unashamedlynortherly", "layout"), this);
	    	}else{
	        	layoutInflater.inflate(ResourceIdUtils.getResourceId(this.context,
						"solacetold", "layout"), this);
	    	}
	        // Runs before setupViews. Both rely on the layout inflated just above.
	        bigFloatShowAnimation(leftOrRight);
		setupViews();
	}
	
	private void backHide(){
		FloatWindowManager.winStatus = FloatWindowManager.WIN_HIDE;
		FloatWindowManager.removeBigWindow(context);
		// The small window is created before the hide window because createHideWindow measures the
		// small view to place itself. The small view is then removed.
		FloatWindowManager.createSmallWindow(context);
		FloatWindowManager.createHideWindow(context);
		FloatWindowManager.removeSmallWindow(context);
	}
	
	/**
	 * 大悬浮窗退出时的动画
	 * @param leftOrRight 左开口还是右开口
	 */
	private void bigFloatExitAnimation(int leftOrRight){
		if (!isAnimation) {
			isAnimation = true;
			 Animation bigFlatExitAnimation  = null;
		        if (leftOrRight == FloatWindowManager.LEFT) {
						bigFlatExitAnimation = AnimationUtils.loadAnimation(context, ResourceIdUtils.getResourceId(this.context, "dutifullyserpents", "anim"));
	        	}else if (leftOrRight == FloatWindowManager.RIGHT) {
					bigFlatExitAnimation = AnimationUtils.loadAnimation(context, ResourceIdUtils.getResourceId(this.context, "pickingcitizen", "anim"));
	        	}
		        // The small window is created at once, while the expanded view is removed only
		        // when the animation ends.
		        FloatWindowManager.winStatus = FloatWindowManager.WIN_SMALL;
			FloatWindowManager.createSmallWindow(context);
			bigFlatExitAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					isAnimation = false;
					FloatWindowManager.removeBigWindow(context);
				}
			});
				
			}
	  }
	
	/**
	 * 大悬浮窗显示时的动画
	 * @param leftOrRight 左开口还是右开口
	 */
	private void bigFloatShowAnimation(int leftOrRight){
			if (!isAnimation) {
				isAnimation = true;
				 Animation bigFlatShowAnimation  = null;
			        if (leftOrRight == FloatWindowManager.LEFT) {
							bigFlatShowAnimation = AnimationUtils.loadAnimation(context, ResourceIdUtils.getResourceId(this.context, "habitsow", "anim"));
		        	}else{
						bigFlatShowAnimation = AnimationUtils.loadAnimation(context, ResourceIdUtils.getResourceId(this.context, "enviouslyconfidence", "anim"));
		        	}
				bigFlatShowAnimation.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// Uses the view's own context to take away the small window the expanded
						// view replaces, then clears the flag.
						FloatWindowManager.removeSmallWindow(FloatBigView.this.getContext());
						isAnimation = false;
					}
				});
				getChildAt(0).startAnimation(bigFlatShowAnimation);
		  }
	}
	
	/**
	 * 开启一个activity
	 * @param clazz
	 */
	private void jumpActicity(Class clazz){
	        Intent mIntent = new Intent(context,clazz); 
	        // NEW_TASK is needed because the context may not be an Activity.
	        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	        context.startActivity(mIntent);
	}

	/**
	 * 对view的事件进行监听
	 */
	private void setupViews() {
		// Looks the icon up by tag, which both inflated layouts must provide.
		imageView = this
				.findViewWithTag("sy_big_float_iv");
		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, LameRiches.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
	}

}
