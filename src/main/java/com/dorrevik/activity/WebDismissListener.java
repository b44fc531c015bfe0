/*
 * Finishes SdkActivity when the web dialog is dismissed, exactly as FinishDismissListener does.
 */
package com.dorrevik.activity;

class WebDismissListener extends FinishDismissListener {
	WebDismissListener(SdkActivity activity) {
		super(activity);
	}
}
