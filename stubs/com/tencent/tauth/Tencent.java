// Stand-in for the QQ sign-in SDK (not served by any registry). It starts the sign-in screen for
// result and reads the answer that the host hands back; it signs nobody in by itself.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	public static void login(Activity activity) {
		activity.startActivityForResult(new Intent("com.tencent.tauth.LOGIN"), 10100);
	}

	// An answer with an openid completes with its extras (openid, nickname); any other cancels.
	public static void handleResultData(Intent data, IUiListener listener) {
		Bundle extras = data == null ? null : data.getExtras();
		if (extras != null && extras.getString("openid") != null) {
			listener.onComplete(extras);
		} else {
			listener.onCancel();
		}
	}
}
