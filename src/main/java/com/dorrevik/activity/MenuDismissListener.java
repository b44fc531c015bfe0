/*
 * Finishes SdkActivity when the menu dialog is dismissed, adding nothing of its own.
 */
package com.dorrevik.activity;

class MenuDismissListener extends FinishDismissListener {
	MenuDismissListener(SdkActivity activity) {
		super(activity);
	}
}
