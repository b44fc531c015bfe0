/*
 * Builds a dialog in a fixed theme pinned to the right edge; the constructor applies that gravity
 * once, and refreshLayout lets callers apply it again.
 */
package com.dorrevik.widget.base;

import android.content.Context;
import android.view.Gravity;

import com.dorrevik.util.R;

public class BaseSlidingDialog extends BaseDialog {

	public BaseSlidingDialog(Context context) {
		super(context, R.style.dcn_full_screen_dialog);
		refreshLayout();
	}

	// 屏幕旋转后重新靠右
	public void refreshLayout() {
		getWindow().setGravity(Gravity.RIGHT);
	}
}
