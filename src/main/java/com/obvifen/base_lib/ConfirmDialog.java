/*
 * Shows a title-less activity with a title, a message and a confirm button, and reports the
 * confirm tap to a caller's X3DListener, like ObbDialog. PermissionHelper uses it to say why a
 * permission is needed; confirming starts the request.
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

public class ConfirmDialog extends Activity implements OnClickListener {
	private static String TITLE;
	private static String CONTENT;
	public static X3DListener mListener;

	public static void start(Context context, X3DListener listener, String title, String content) {
		TITLE = title;
		CONTENT = content;
		mListener = listener;

		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, ConfirmDialog.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(X3DResUtil.getLayoutId(this, "baselib_dialog"));
		((TextView) findViewById(X3DResUtil.getId(this, "baselib_title"))).setText(TITLE);
		((TextView) findViewById(X3DResUtil.getId(this, "baselib_message"))).setText(CONTENT);
		findViewById(X3DResUtil.getId(this, "baselib_ok")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.x3dCallback();
		}
		finish();
	}
}
