/*
 * Builds an advert dialog: title and content, a 查看 button only when the link is non-empty, and a
 * 关闭 button. 查看 opens the link in a new SdkActivity in MODE_11, passing the advert title, then
 * dismisses this dialog.
 */
package com.dorrevik.widget.adv;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevik.activity.SdkActivity;
import com.dorrevik.to.AdvInfo;
import com.dorrevik.widget.base.BaseDialog;

public class AdvDialogLayout {
	private final LinearLayout layout;

	public AdvDialogLayout(Activity activity, BaseDialog dialog, AdvInfo info, int point) {
		// 广告位置；0 时居中
		dialog.getWindow().setGravity(point);
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A null title or content still gets its own empty view, so the texts keep the order
		// title, content, then buttons.
		for (String text : new String[] { info.title, info.content }) {
			TextView textView = new TextView(activity);
			textView.setText(text);
			layout.addView(textView);
		}
		if (!TextUtils.isEmpty(info.link)) {
			Button viewButton = new Button(activity);
			viewButton.setText("查看");
			viewButton.setOnClickListener(v -> {
				activity.startActivity(new Intent(activity, SdkActivity.class)
						.putExtra(SdkActivity.keyPosition, SdkActivity.MODE_11)
						.putExtra(SdkActivity.keyLink, info.link)
						.putExtra(SdkActivity.keyTitle, info.title));
				dialog.dismiss();
			});
			layout.addView(viewButton);
		}
		Button closeButton = new Button(activity);
		closeButton.setText("关闭");
		closeButton.setOnClickListener(v -> dialog.dismiss());
		layout.addView(closeButton);
	}

	public View getView() {
		return layout;
	}
}
