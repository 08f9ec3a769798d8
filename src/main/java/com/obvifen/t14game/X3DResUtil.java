/*
 * Turns resource names into resource ids at run time. Each method asks the given context's
 * Resources for a name of one fixed type within that context's own package, so code can reach
 * layouts, views, strings and other resources without the generated R class.
 */
package com.obvifen.t14game;

import android.content.Context;

public class X3DResUtil {
	public static int getLayoutId(Context mContext, String layoutname) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers should
		// check for 0, which is never a valid id.
		return mContext.getResources().getIdentifier(layoutname, "layout",
				mContext.getPackageName());
	}

	public static int getStringId(Context mContext, String stringname) {
		return mContext.getResources().getIdentifier(stringname, "string",
				mContext.getPackageName());
	}

	public static int getDrawableId(Context mContext, String drawablename) {
		return mContext.getResources().getIdentifier(drawablename, "drawable",
				mContext.getPackageName());
	}

	public static int getStyleId(Context mContext, String stylename) {
		return mContext.getResources().getIdentifier(stylename, "style",
				mContext.getPackageName());
	}

	public static int getId(Context mContext, String idname) {
		return mContext.getResources().getIdentifier(idname, "id",
				mContext.getPackageName());
	}

	public static int getDimenId(Context mContext, String dimenname) {
		return mContext.getResources().getIdentifier(dimenname, "dimen",
				mContext.getPackageName());
	}

	public static int getColorId(Context mContext, String colorname) {
		return mContext.getResources().getIdentifier(colorname, "color",
				mContext.getPackageName());
	}

	public static int getAnimId(Context mContext, String animname) {
		return mContext.getResources().getIdentifier(animname, "anim",
				mContext.getPackageName());
	}

	public static int getAttrId(Context mContext, String attrname) {
		return mContext.getResources().getIdentifier(attrname, "attr",
				mContext.getPackageName());
	}
}
