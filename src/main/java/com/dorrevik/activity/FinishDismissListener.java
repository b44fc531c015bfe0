/*
 * Dialog.cancel() also ends in onDismiss, so every way a dialog closes, whether by dismiss(), Back
 * or an outside tap, finishes the activity it was built for.
 */
package com.dorrevik.activity;

import android.content.DialogInterface;

// 对话框关闭时结束SdkActivity，各对话框的关闭监听都继承它
class FinishDismissListener implements DialogInterface.OnDismissListener {
	private final SdkActivity activity;

	FinishDismissListener(SdkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
