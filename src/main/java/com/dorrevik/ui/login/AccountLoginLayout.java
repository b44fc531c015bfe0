/*
 * Builds a single QQ sign-in button and the IUiListener that completes sign-in. A tap only starts
 * Tencent.login, so whoever receives that activity result must pass getUiListener() to the SDK
 * before anything else happens. onComplete turns openid and nickname into a UserInfo, saves it,
 * reports 1000 and dismisses the dialog; onCancel only shows a toast and leaves the dialog open
 * for another try.
 */
package com.dorrevik.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorrevik.CallbackListener;
import com.dorrevik.to.UserInfo;
import com.dorrevik.util.Util;
import com.dorrevik.widget.base.BaseDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class AccountLoginLayout {
	private final Button qqButton;
	private IUiListener uiListener;

	public AccountLoginLayout(Activity activity, BaseDialog dialog, CallbackListener callbackListener) {
		qqButton = new Button(activity);
		qqButton.setText("QQ登录");
		qqButton.setOnClickListener(v -> Tencent.login(activity));
		uiListener = new IUiListener() {
			@Override
			public void onComplete(Object response) {
				Bundle answer = (Bundle) response;
				UserInfo userInfo = new UserInfo();
				userInfo.mid = answer.getString("openid");
				userInfo.username = answer.getString("nickname");
				// The user is saved before the 1000 report, so the listener can already read it
				// through Util.getUserTO.
				Util.setUserTO(activity, userInfo);
				if (callbackListener != null) {
					callbackListener.callback(1000, userInfo);
				}
				dialog.dismiss();
			}

			@Override
			public void onCancel() {
				Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
			}
		};
	}

	public View getView() {
		return qqButton;
	}

	public IUiListener getUiListener() {
		return uiListener;
	}

	// 释放监听，之后到达的登录结果被忽略
	public void release() {
		uiListener = null;
	}
}
