/*
 * Builds a vertical page: a title bar, with a close button when showClose is set, above a WebView
 * that fills the rest and starts loading url at once. Closing only dismisses the dialog; whatever
 * dismiss listener the dialog carries decides what happens next.
 */
package com.dorrevik.ui.ucenter;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dorrevik.widget.base.BaseDialog;

public class CommonWebLayout {
	private final LinearLayout layout;

	public CommonWebLayout(Activity activity, BaseDialog dialog, String url, String title,
			boolean showClose) {
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(activity);
		TextView titleView = new TextView(activity);
		titleView.setText(title);
		// Width 0 with weight 1 gives the title all the width the close button leaves free.
		bar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		if (showClose) {
			Button closeButton = new Button(activity);
			closeButton.setText("关闭");
			closeButton.setOnClickListener(v -> dialog.dismiss());
			bar.addView(closeButton);
		}
		layout.addView(bar);
		// 设置WebViewClient，链接在本页内打开
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		layout.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	public View getView() {
		return layout;
	}
}
