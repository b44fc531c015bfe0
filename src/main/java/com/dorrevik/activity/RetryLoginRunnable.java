/*
 * Opens a fresh SdkActivity in MODE_0, the mode the menu's switch-account entry also uses, then
 * finishes the current instance.
 */
package com.dorrevik.activity;

import android.content.Intent;

class RetryLoginRunnable implements Runnable {
	private final SdkActivity activity;

	RetryLoginRunnable(SdkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, SdkActivity.class)
				.putExtra(SdkActivity.keyPosition, SdkActivity.MODE_0));
		activity.finish();
	}
}
