/*
 * Title-bar layout that inflates its own content at construction and exposes its back button for
 * hiding or for a click handler.
 */
package com.common.lib.meatballsportpwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvifen.t14game.X3DResUtil;

public class TitleBarLayout extends LinearLayout {
	private View imBack;
	public TitleBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflation attaches the children to this layout, and it must come first so that
		// findAllViews can locate the back button.
		inflateLayout();
		findAllViews();
	}
	
	private void inflateLayout(){
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		layoutInflater.inflate(X3DResUtil.getLayoutId(getContext(), "lastleaning"), this, true);
	}
	
	private void findAllViews(){
		imBack = findViewById(X3DResUtil.getId(getContext() , "iv_login_back"));
	}
	
	public void setHideBackBtn(){
		imBack.setVisibility(GONE);
	}
	
	public void setLeftBtnClickListener(OnClickListener listener){
		imBack.setOnClickListener(listener);
	}

}
