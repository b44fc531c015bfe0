/*
 * Builds a vertical menu: the saved user's name, or 未登录 when no user is saved, then buttons that
 * each start an SdkActivity mode and dismiss this dialog. The forum entry exists only while
 * SdkConfig.isForum is true, and it carries SdkConfig.forumLink as read at construction.
 */
package com.dorrevik.ui.ucenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.config.SdkConfig;
import com.dorrevik.to.UserInfo;
import com.dorrevik.util.Util;
import com.dorrevik.widget.base.BaseDialog;

public class MenuLayout {
	private final Activity activity;
	private final BaseDialog dialog;
	private final LinearLayout layout;

	public MenuLayout(Activity activity, BaseDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		UserInfo userInfo = Util.getUserTO(activity);
		TextView nameView = new TextView(activity);
		nameView.setText(userInfo == null ? "未登录" : userInfo.username);
		layout.addView(nameView);
		addEntry("切换账号", sdkIntent(SdkActivity.MODE_0));
		if (SdkConfig.isForum) {
			addEntry("论坛", sdkIntent(SdkActivity.MODE_1)
					.putExtra(SdkActivity.keyLink, SdkConfig.forumLink));
		}
		// A null intent makes this entry only dismiss the menu.
		addEntry("关闭", null);
	}

	public View getView() {
		return layout;
	}

	private Intent sdkIntent(int mode) {
		// Each intent is built once, in the constructor, and captured by its click handler, so
		// later SdkConfig changes do not alter a menu that is already shown.
		return new Intent(activity, SdkActivity.class).putExtra(SdkActivity.keyPosition, mode);
	}

	// 点击后启动intent（可为null）并关闭菜单
	private void addEntry(String text, Intent intent) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(v -> {
			if (intent != null) {
				activity.startActivity(intent);
			}
			dialog.dismiss();
		});
		layout.addView(button);
	}
}
