/*
 * Finishes SdkActivity when the titled web dialog is dismissed, adding nothing else.
 */
package com.dorrevik.activity;

class TitledWebDismissListener extends FinishDismissListener {
	TitledWebDismissListener(SdkActivity activity) {
		super(activity);
	}
}
