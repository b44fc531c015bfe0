/*
 * Runs once the floating dialog first shows. The dialog window is limited to its own touches, and
 * the SdkActivity window is made untouchable, so neither window blocks the screen below. The
 * dialog argument is cast to Dialog.
 */
package com.dorrevik.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

class FloatingShowListener implements DialogInterface.OnShowListener {
	private final SdkActivity activity;

	FloatingShowListener(SdkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// 靠左显示，窗口外的触摸交给游戏
		Window window = ((Dialog) dialog).getWindow();
		window.setGravity(Gravity.LEFT);
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}
}
