/*
 * Finishes SdkActivity when the sign-in dialog is dismissed, exactly as FinishDismissListener
 * does.
 */
package com.dorrevik.activity;

class LoginDismissListener extends FinishDismissListener {
	LoginDismissListener(SdkActivity activity) {
		super(activity);
	}
}
