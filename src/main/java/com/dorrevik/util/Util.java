/*
 * Stores the signed-in user in a private preferences file and converts dip to pixels. getUserTO
 * and setUserTO share the PREFS file and the mid and username keys, so the two must change
 * together.
 */
package com.dorrevik.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrevik.to.UserInfo;

public class Util {
	private static final String PREFS = "dorrevik_user";

	// 读取已保存的用户，没有时返回null
	public static UserInfo getUserTO(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// SharedPreferences treats putString with null as remove, so a user saved without mid
		// reads back as null.
		if (!prefs.contains("mid")) {
			return null;
		}
		UserInfo userInfo = new UserInfo();
		userInfo.mid = prefs.getString("mid", null);
		userInfo.username = prefs.getString("username", null);
		return userInfo;
	}

	public static void setUserTO(Context context, UserInfo userInfo) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("mid", userInfo.mid)
				.putString("username", userInfo.username).commit();
	}

	// dip转像素
	public static int dip2px(Context context, int dip) {
		// Adding 0.5 before truncating rounds to nearest: 3 dip at density 1.5 is 4.5, plus 0.5 is
		// 5.0, giving 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
