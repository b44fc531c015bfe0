/*
 * Finishes SdkActivity when the payment dialog is dismissed, exactly as FinishDismissListener
 * does.
 */
package com.dorrevik.activity;

class PayDismissListener extends FinishDismissListener {
	PayDismissListener(SdkActivity activity) {
		super(activity);
	}
}
