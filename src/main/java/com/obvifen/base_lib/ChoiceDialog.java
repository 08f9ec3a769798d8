/*
 * Shows a title-less activity with a title, a message and one button whose tap runs a caller's
 * X3DListener (PermissionHelper's opens the app's settings page), like ObbDialog. The background
 * and button drawables are applied by name when given; a dialog that is not dismissible ignores
 * the back key and outside taps.
 */
package com.obvifen.base_lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.obvifen.t14game.X3DListener;
import com.obvifen.t14game.X3DResUtil;

public class ChoiceDialog extends Activity implements OnClickListener {
	private static String TITLE;
	private static String CONTENT;
	private static String BG_DRAWABLE;
	private static String OK_DRAWABLE;
	private static boolean DISMISSIBLE;
	public static X3DListener mListener;

	public static void start(Context context, X3DListener listener, String title, String content,
							 String dialogBgDrawable, String okDrawable, boolean dismissible) {
		TITLE = title;
		CONTENT = content;
		BG_DRAWABLE = dialogBgDrawable;
		OK_DRAWABLE = okDrawable;
		DISMISSIBLE = dismissible;
		mListener = listener;

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, ChoiceDialog.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(X3DResUtil.getLayoutId(this, "baselib_dialog"));
		setFinishOnTouchOutside(DISMISSIBLE);
		((TextView) findViewById(X3DResUtil.getId(this, "baselib_title"))).setText(TITLE);
		((TextView) findViewById(X3DResUtil.getId(this, "baselib_message"))).setText(CONTENT);
		View ok = findViewById(X3DResUtil.getId(this, "baselib_ok"));
		ok.setOnClickListener(this);
		if (BG_DRAWABLE != null) {
			findViewById(X3DResUtil.getId(this, "baselib_root")).setBackgroundResource(X3DResUtil.getDrawableId(this, BG_DRAWABLE));
		}
		if (OK_DRAWABLE != null) {
			ok.setBackgroundResource(X3DResUtil.getDrawableId(this, OK_DRAWABLE));
		}
	}

	@Override
	public void onBackPressed() {
		if (DISMISSIBLE) {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.x3dCallback();
		}
		finish();
	}
}
