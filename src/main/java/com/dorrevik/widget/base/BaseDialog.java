/*
 * Dialog base class with one extra hook: a cancel, such as Back or an outside touch, reports to a
 * CallbackListener, while a plain dismiss() reports nothing.
 */
package com.dorrevik.widget.base;

import android.app.Dialog;
import android.content.Context;

import com.dorrevik.CallbackListener;

public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	// 用户取消对话框时回调 (0, null)
	public void setCloseListener(CallbackListener listener) {
		setOnCancelListener(dialog -> listener.callback(0, null));
	}
}
