/*
 * Drives one SdkActivity launch from system properties. mode picks the position, title and link
 * fill both the advert and the plain extras, and money and product fill the payment extras. It
 * prints every callback, then the texts of the newest dialog (or none), and whether the activity
 * is already finishing.
 */
package com.dorrevik.activity;

import android.app.Dialog;
import android.content.Intent;

import com.dorrevik.to.AdvInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The game's part, run by hand: mvn -q test -Dtest=Launch -Dmode=2 -Dmoney=6 (see README)
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		SdkActivity.callbackListener = (code, data) -> System.out.println("callback " + code + " " + data);
		AdvInfo adv = new AdvInfo();
		adv.title = System.getProperty("title");
		adv.link = System.getProperty("link");
		Intent intent = new Intent().putExtra(SdkActivity.keyPosition, Integer.getInteger("mode", 0))
				.putExtra(SdkActivity.keyLink, adv.link).putExtra(SdkActivity.keyTitle, adv.title)
				.putExtra(SdkActivity.keyMoney, Float.parseFloat(System.getProperty("money", "0")))
				.putExtra(SdkActivity.keyProductName, System.getProperty("product"))
				.putExtra(SdkActivity.keyAdv, adv);
		SdkActivity activity = Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("dialog: " + (dialog == null ? "none" : SdkActivityTest.texts(dialog)));
		System.out.println("finishing: " + activity.isFinishing());
	}
}
