/*
 * Shows an order summary and, when isPay is set, a button that hands transNo and money to the
 * Wepay plug-in. The plug-in's answer never reaches the instance directly. Instead, the static
 * onPaySuccess acts on whichever instance was constructed last: it reports 3000 with that
 * instance's transNo and dismisses its dialog.
 */
package com.dorrevik.ui.ucenter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevik.CallbackListener;
import com.dorrevik.to.UserInfo;
import com.dorrevik.widget.base.BaseDialog;
import com.wepayplugin.nfcstd.WepayPlugin;

public class UcenterPaymentLayout {
	// 最后显示的支付界面，onPaySuccess 作用于它
	private static UcenterPaymentLayout shownLast;

	private final BaseDialog dialog;
	private final CallbackListener callbackListener;
	private final String transNo;
	private final LinearLayout layout;

	public UcenterPaymentLayout(Activity activity, BaseDialog dialog,
			CallbackListener callbackListener, UserInfo userInfo, boolean isPay,
			String productName, String body, float money, String transNo,
			String serverName, String playerName) {
		this.dialog = dialog;
		this.callbackListener = callbackListener;
		this.transNo = transNo;
		// This is set at construction, not on show, so building another layout retargets
		// onPaySuccess even while this one is still visible.
		shownLast = this;
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// money is a float, so 6 prints as 金额：6.0元 and 12.5 as 金额：12.5元; with no saved user the
		// account line is just 账号：.
		String[] texts = { "账号：" + (userInfo == null ? "" : userInfo.username),
				"商品：" + productName, "描述：" + body, "金额：" + money + "元",
				"区服：" + serverName, "角色：" + playerName };
		for (String text : texts) {
			TextView textView = new TextView(activity);
			textView.setText(text);
			layout.addView(textView);
		}
		if (isPay) {
			Button payButton = new Button(activity);
			payButton.setText("支付");
			payButton.setOnClickListener(v -> WepayPlugin.toWepay(activity, transNo, money));
			layout.addView(payButton);
		}
	}

	public View getView() {
		return layout;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		layout.requestLayout();
	}

	public static void onPaySuccess() {
		// No payment layout has been built in this process yet, so there is nothing to report.
		if (shownLast == null) {
			return;
		}
		if (shownLast.callbackListener != null) {
			shownLast.callbackListener.callback(3000, shownLast.transNo);
		}
		shownLast.dialog.dismiss();
	}
}
