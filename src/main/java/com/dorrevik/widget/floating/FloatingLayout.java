/*
 * Builds the floating 菜单 button. Each tap starts a new SdkActivity in MODE_8, which the tests
 * expect to show the menu, and leaves this dialog open.
 */
package com.dorrevik.widget.floating;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.widget.base.BaseDialog;

public class FloatingLayout {
	private final Button menuButton;

	public FloatingLayout(Activity activity, BaseDialog dialog) {
		menuButton = new Button(activity);
		menuButton.setText("菜单");
		menuButton.setOnClickListener(v -> activity.startActivity(new Intent(activity,
				SdkActivity.class).putExtra(SdkActivity.keyPosition, SdkActivity.MODE_8)));
	}

	public View getView() {
		return menuButton;
	}
}
