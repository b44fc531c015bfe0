/*
 * Receives every SDK result as a numeric code plus its payload.
 */
package com.dorrevik;

// code: 1000 登录 (UserInfo), 2000 网页关闭, 3000 支付成功 (trans no), 0 取消
public interface CallbackListener {
	void callback(int code, Object data);
}
