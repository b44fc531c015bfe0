/*
 * Whatever broadcast reaches this receiver, it starts the package's launcher activity in a new
 * task that replaces the existing one. This restarts the app's screens from scratch, and the
 * receiver never checks the intent it was given.
 */
package com.dorrevik.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RestartBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent launch = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(launch);
	}
}
