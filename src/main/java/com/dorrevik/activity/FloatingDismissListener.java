/*
 * Finishes SdkActivity when the floating dialog is dismissed, inheriting everything unchanged.
 */
package com.dorrevik.activity;

class FloatingDismissListener extends FinishDismissListener {
	FloatingDismissListener(SdkActivity activity) {
		super(activity);
	}
}
