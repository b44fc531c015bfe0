/*
 * Forwards each code and data pair to SdkActivity's static callbackListener, and silently drops it
 * while none is set.
 */
package com.dorrevik.activity;

import com.dorrevik.CallbackListener;

class PlayerCallbackListener implements CallbackListener {

	PlayerCallbackListener(SdkActivity activity) {
	}

	@Override
	public void callback(int code, Object data) {
		if (SdkActivity.callbackListener != null) {
			SdkActivity.callbackListener.callback(code, data);
		}
	}
}
