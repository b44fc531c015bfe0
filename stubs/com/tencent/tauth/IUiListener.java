// Stand-in for the QQ sign-in SDK (not served by any registry): the listener of a sign-in answer.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	/**
	 * Unlike the QQ SDK listener, this stub lacks onError(UiError).
	 */
	void onCancel();
}
