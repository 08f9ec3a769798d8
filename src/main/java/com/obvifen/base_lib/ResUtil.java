/*
 * String resources by name for the permission texts: X3DResUtil's lookup under the name the
 * permission classes call.
 */
package com.obvifen.base_lib;

import android.content.Context;

import com.obvifen.t14game.X3DResUtil;

public class ResUtil {
	public static int getString(Context mContext, String stringname) {
		return X3DResUtil.getStringId(mContext, stringname);
	}
}
