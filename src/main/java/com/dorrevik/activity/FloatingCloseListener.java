/*
 * Finishes SdkActivity on dismissal, with no behaviour beyond FinishDismissListener.
 */
package com.dorrevik.activity;

class FloatingCloseListener extends FinishDismissListener {
	FloatingCloseListener(SdkActivity activity) {
		super(activity);
	}
}
