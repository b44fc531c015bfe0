package com.dorrevik.activity;

import android.content.DialogInterface;

/** Ends the SdkActivity when its dialog is dismissed; each dialog's listener extends it. */
class FinishDismissListener implements DialogInterface.OnDismissListener {
	protected final SdkActivity activity;

	FinishDismissListener(SdkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
