// Stand-in for the QQ sign-in SDK (not served by any registry). It starts the sign-in screen for
// result; an answer that the host hands back completes when it holds an openid, else cancels.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	/**
	 * The QQ SDK's login is non-static and also takes scope and listener.
	 */
	public static void login(Activity activity) {
		activity.startActivityForResult(new Intent("com.tencent.tauth.LOGIN"), 10100);
	}

	public static void handleResultData(Intent data, IUiListener listener) {
		Bundle extras = data == null ? null : data.getExtras();
		if (extras != null && extras.getString("openid") != null) {
			listener.onComplete(extras);
		} else {
			listener.onCancel();
		}
	}
}
