/*
 * Finishes SdkActivity when the advert dialog is dismissed, exactly as FinishDismissListener does.
 */
package com.dorrevik.activity;

class AdvDismissListener extends FinishDismissListener {
	AdvDismissListener(SdkActivity activity) {
		super(activity);
	}
}
