/*
 * Finishes SdkActivity on dismissal, with behaviour identical to FinishDismissListener.
 */
package com.dorrevik.activity;

class PlayerDismissListener extends FinishDismissListener {
	PlayerDismissListener(SdkActivity activity) {
		super(activity);
	}
}
