/*
 * Asks for an amount before paying. On 确定, a positive amount swaps the same dialog's content for a
 * payable UcenterPaymentLayout. That layout is filled from the bundle's product, body,
 * transaction, server and player extras and from the saved user. The dialog stays open across the
 * swap, so its dismiss listener does not fire.
 */
package com.dorrevik.ui.ucenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevik.CallbackListener;
import com.dorrevik.activity.SdkActivity;
import com.dorrevik.util.Util;
import com.dorrevik.widget.base.BaseDialog;

public class UcenterPromptLayout {
	private final LinearLayout layout;

	public UcenterPromptLayout(Activity activity, BaseDialog dialog,
			CallbackListener callbackListener, Bundle bundle) {
		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView prompt = new TextView(activity);
		prompt.setText("请输入充值金额");
		layout.addView(prompt);
		EditText moneyEdit = new EditText(activity);
		// Allows digits and a decimal point, as in 12.5.
		moneyEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		layout.addView(moneyEdit);
		Button okButton = new Button(activity);
		okButton.setText("确定");
		okButton.setOnClickListener(v -> {
			String text = moneyEdit.getText().toString();
			// Empty text counts as 0, which the check below refuses; 12.5 is parsed to 12.5f and
			// passes.
			float money = text.isEmpty() ? 0 : Float.parseFloat(text);
			// Amounts of 0 or less keep this screen and show a toast.
			if (money <= 0) {
				Toast.makeText(activity, "请输入正确的金额", Toast.LENGTH_SHORT).show();
				return;
			}
			dialog.setContentView(new UcenterPaymentLayout(activity, dialog, callbackListener,
					Util.getUserTO(activity), true, bundle.getString(SdkActivity.keyProductName),
					bundle.getString(SdkActivity.keyBody), money,
					bundle.getString(SdkActivity.keyTransNo),
					bundle.getString(SdkActivity.keyServerName),
					bundle.getString(SdkActivity.keyPlayerName)).getView());
		});
		layout.addView(okButton);
	}

	public View getView() {
		return layout;
	}
}
