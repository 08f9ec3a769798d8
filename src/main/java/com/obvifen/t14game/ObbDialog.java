/*
 * Shows a full-screen, title-less activity with a message and a confirm button, and reports the
 * confirm tap to a caller's X3DListener. The static start method stores the context, message and
 * listener in static fields, then launches the activity. onCreate reads the message from those
 * fields, so start must run first, and a later call replaces the shared values.
 */
package com.obvifen.t14game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ObbDialog extends Activity implements OnClickListener {
	private static Context mContext;
	private static String CONTENT;
	public static X3DListener mListener;

	private LinearLayout btnConfirm;
	private TextView textContent;
	private static String TAG = ObbDialog.class.getSimpleName();

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 * @param content
	 */
	public static void start(Context context, X3DListener listener, String content) {
		mContext = context;
		CONTENT = content;
		mListener = listener;

		Intent intent = new Intent();
		// The new-task flag lets start be called with a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(mContext, ObbDialog.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setContentView(X3DResUtil.getLayoutId(this, "x3dgame_obb_dialog"));

		btnConfirm = (LinearLayout) findViewById(X3DResUtil.getId(this, "x3d_confirm_btn"));
		btnConfirm.setOnClickListener(this);
		textContent = (TextView) findViewById(X3DResUtil.getId(this, "x3d_textbox_content"));
		textContent.setText(CONTENT);
		// Taps on the text reach onClick but fail its id check, so they do nothing.
		textContent.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false without calling the superclass, so no key, back included, gets the default
		// Activity handling here.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == X3DResUtil.getId(this, "x3d_confirm_btn")) {
			if (mListener != null) {
				mListener.x3dCallback();
			}
			finish();
		}
	}

}
