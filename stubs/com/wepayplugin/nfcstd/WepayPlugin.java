// Stand-in for the Wepay billing plug-in (not served by any registry). It starts the plug-in's
// payment screen for result with reqCod and never pays: the result is what the host hands back.
package com.wepayplugin.nfcstd;

import android.app.Activity;
import android.content.Intent;

public class WepayPlugin {
	public static final int reqCod = 0x1;

	public static void toWepay(Activity activity, String transNo, float money) {
		Intent intent = new Intent("com.wepayplugin.nfcstd.PAY");
		intent.putExtra("trans_no", transNo);
		intent.putExtra("money", money);
		activity.startActivityForResult(intent, reqCod);
	}
}
