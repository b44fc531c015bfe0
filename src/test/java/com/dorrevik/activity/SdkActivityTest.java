/*
 * Robolectric tests that launch SdkActivity in each position mode, then check the dialog shown,
 * the activities started and the callbacks reported. launch pauses any previous activity, builds a
 * fresh one and keeps its newest dialog. views, texts and click find controls by their visible
 * text, and started and assertClosed check where a screen led. Static state such as SdkConfig and
 * the saved user carries over between launches within one test.
 */
package com.dorrevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrevik.Dorrevik;
import com.dorrevik.config.SdkConfig;
import com.dorrevik.to.AdvInfo;
import com.dorrevik.to.UserInfo;
import com.dorrevik.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkActivityTest {
	/**
	 * Flat record of callbacks: each (code, data) pair adds two entries, so a pay success reads
	 * [3000, transaction number].
	 */
	private final List<Object> callbacks = new ArrayList<>();
	private ActivityController<SdkActivity> controller;
	private SdkActivity activity;
	private Dialog dialog;

	// SdkActivity registers its restart receiver through a static flag that only onPause clears
	@After
	public void tearDown() {
		if (!activity.isDestroyed()) {
			controller.pause();
		}
	}

	private static Intent intent(int mode) {
		return new Intent().putExtra(SdkActivity.keyPosition, mode);
	}

	private void launch(Intent intent) {
		// The previous activity is paused first, so one test can launch several modes in a row.
		if (controller != null) {
			tearDown();
		}
		SdkActivity.callbackListener = (code, data) -> callbacks.addAll(Arrays.asList(code, data));
		// Reset so getLatestDialog returns null when this launch shows no dialog, which the
		// titled-web test relies on.
		ShadowDialog.reset();
		controller = Robolectric.buildActivity(SdkActivity.class, intent).setup();
		activity = controller.get();
		dialog = ShadowDialog.getLatestDialog();
	}

	private static <T extends View> List<T> views(Dialog dialog, Class<T> type) {
		// Breadth-first walk: the list grows while the loop runs, so each descendant of the decor
		// view is visited once, in level order.
		List<View> all = new ArrayList<>(List.of(dialog.getWindow().getDecorView()));
		for (int i = 0; i < all.size(); i++) {
			for (int j = 0; all.get(i) instanceof ViewGroup group && j < group.getChildCount(); j++) {
				all.add(group.getChildAt(j));
			}
		}
		// isInstance keeps subclasses, so asking for TextView also returns Buttons and EditTexts.
		return all.stream().filter(type::isInstance).map(type::cast).toList();
	}

	static List<String> texts(Dialog dialog) {
		return views(dialog, TextView.class).stream().map(view -> view.getText().toString()).toList();
	}

	private void click(String text) {
		// texts and views walk the same tree in the same order, so an index in one names the view
		// in the other; an absent text gives -1 and fails with an index error.
		views(dialog, TextView.class).get(texts(dialog).indexOf(text)).performClick();
		// Runs posted main-thread work, such as dismiss listeners, before the test looks again.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started(int mode) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		// The -1 default makes a started intent with no position fail against any mode.
		assertEquals(mode, started.getIntExtra(SdkActivity.keyPosition, -1));
		return started;
	}

	private void assertClosed() {
		// A closed screen means the dialog is hidden and, through its dismiss listener, the
		// activity is finishing.
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void restartBroadcastStartsTheLaunchActivityAndPauseFollowsTheLifecycle() throws Exception {
		launch(intent(SdkActivity.MODE_12));
		// Registering a launcher activity lets getLaunchIntentForPackage in
		// RestartBroadcastReceiver resolve to it.
		ComponentName game = new ComponentName(activity, "com.dorrevik.Game");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
		activity.sendBroadcast(new Intent("com.dorrevik.ACTION_RESTART_GAME"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());
		controller.pause().stop();
		assertTrue(Dorrevik.isPaused);
		controller.restart();
		assertFalse(Dorrevik.isPaused);
	}

	private void answerSignIn(Intent answer) {
		click("QQ登录");
		// The answer comes back as the result of the request Tencent.login started; its request
		// code is taken from that recorded intent.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 10101, answer);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void qqLoginRefusesAnAnswerWithoutOpenidThenSavesAndReportsTheUser() {
		launch(new Intent().putExtra(SdkActivity.keyCanCancel, true));
		// Without openid the answer reaches onCancel: a toast, no callback, and the dialog stays
		// open.
		answerSignIn(new Intent().putExtra("nickname", "阿青"));
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		assertTrue(callbacks.isEmpty() && dialog.isShowing());
		answerSignIn(new Intent().putExtra("openid", "oid-7").putExtra("nickname", "阿青"));
		assertEquals(1000, callbacks.get(0));
		assertEquals("阿青", ((UserInfo) callbacks.get(1)).username);
		assertEquals("oid-7", Util.getUserTO(activity).mid);
		assertClosed();
	}

	@Test
	public void webPageLoadsTheLinkAndReports2000WhenClosed() {
		launch(intent(SdkActivity.MODE_1).putExtra(SdkActivity.keyLink, "https://a.example"));
		assertEquals("https://a.example", shadowOf(views(dialog, WebView.class).get(0)).getLastLoadedUrl());
		click("关闭");
		assertClosed();
		// Callbacks are checked only after destroy; by then exactly one 2000 with null data is
		// expected.
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList(2000, null), callbacks);
	}

	@Test
	public void titledWebPageShowsTheTitleAndLoadsHttpWhenHttpsIsOff() {
		SdkConfig.useHttps = false;
		launch(intent(SdkActivity.MODE_11).putExtra(SdkActivity.keyLink, "https://a.example")
				.putExtra(SdkActivity.keyTitle, "公告"));
		assertEquals("公告", texts(dialog).get(0));
		// With useHttps off the https link is expected to load as http, and the title is the first
		// text.
		assertEquals("http://a.example", shadowOf(views(dialog, WebView.class).get(0)).getLastLoadedUrl());
		// Without a link the activity is expected to show no dialog and finish at once.
		launch(intent(SdkActivity.MODE_11));
		assertTrue(dialog == null && activity.isFinishing());
	}

	/**
	 * The two payment tests show the effect of keyMoney: adding it goes straight to the order, and
	 * leaving it out brings up the amount prompt.
	 */
	private Intent pay() {
		return intent(SdkActivity.MODE_2).putExtra(SdkActivity.keyProductName, "元宝")
				.putExtra(SdkActivity.keyTransNo, "T42").putExtra(SdkActivity.keyServerName, "一区");
	}

	@Test
	public void payButtonStartsThePluginWhoseResultClosesAndPaySuccessReports3000() {
		UserInfo user = new UserInfo();
		user.mid = "m1";
		user.username = "阿青";
		// Saved through a plain Activity; the preferences file belongs to the app, so SdkActivity
		// reads the same user.
		Util.setUserTO(Robolectric.setupActivity(android.app.Activity.class), user);
		launch(pay().putExtra(SdkActivity.keyMoney, 6f));
		assertTrue(texts(dialog).containsAll(List.of("账号：阿青", "商品：元宝", "金额：6.0元", "区服：一区")));
		click("支付");
		Intent plugin = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A cancel answer from the plug-in is expected to close the screen without any callback.
		shadowOf(activity).receiveResult(plugin, 0, new Intent().putExtra("result", "cancel"));
		shadowOf(Looper.getMainLooper()).idle();
		assertClosed();
		assertTrue(callbacks.isEmpty());
		// Called directly, with a request code other than the plug-in's; a SUCCESS pay_result is
		// expected to report 3000 for the last shown payment layout, which outlives its dismissed
		// dialog.
		activity.onActivityResult(7, 0, new Intent().putExtra("pay_result", "SUCCESS"));
		assertEquals(List.of(3000, "T42"), callbacks);
	}

	@Test
	public void amountPromptRefusesAnEmptyAmountThenShowsThePayment() {
		launch(pay());
		// Empty input counts as 0 and is refused with a toast, leaving the prompt in place.
		click("确定");
		assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
		views(dialog, EditText.class).get(0).setText("12.5");
		click("确定");
		assertTrue(texts(dialog).containsAll(List.of("商品：元宝", "金额：12.5元", "支付")));
	}

	@Test
	public void forumSettingsReachTheMenu() {
		// SdkActivity.isForum doubles as the extra's key; MODE_4 is expected to store the forum
		// settings and finish with no dialog.
		launch(intent(SdkActivity.MODE_4).putExtra(SdkActivity.isForum, true)
				.putExtra(SdkActivity.keyLink, "https://bbs.example"));
		assertTrue(activity.isFinishing());
		launch(intent(SdkActivity.MODE_8));
		// No user is saved in this test, so the name line reads 未登录.
		assertTrue(texts(dialog).containsAll(List.of("未登录", "论坛")));
		click("论坛");
		assertEquals("https://bbs.example", started(SdkActivity.MODE_1).getStringExtra(SdkActivity.keyLink));
		assertClosed();
		// MODE_4 without extras is expected to turn the forum off, so the next menu lacks that
		// entry.
		launch(intent(SdkActivity.MODE_4));
		launch(intent(SdkActivity.MODE_8));
		assertFalse(texts(dialog).contains("论坛"));
		click("切换账号");
		started(SdkActivity.MODE_0);
	}

	@Test
	public void floatingButtonSitsLeftAndOpensTheMenu() {
		launch(intent(SdkActivity.MODE_12));
		// FloatingShowListener set these values once the dialog showed.
		LayoutParams params = dialog.getWindow().getAttributes();
		assertEquals(Gravity.LEFT, params.gravity);
		assertTrue((params.flags & LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0);
		click("菜单");
		started(SdkActivity.MODE_8);
	}

	@Test
	public void advertOffersItsLinkOnlyWhenItHasOne() {
		AdvInfo info = new AdvInfo();
		info.title = "新服";
		info.content = "快来";
		// info has no link yet, so no 查看 button is built.
		launch(intent(SdkActivity.MODE_10).putExtra(SdkActivity.keyAdv, info));
		assertEquals(List.of("新服", "快来", "关闭"), texts(dialog));
		info.link = "https://a.example";
		// keyPoint is expected to reach AdvDialogLayout's point and so the window gravity.
		launch(intent(SdkActivity.MODE_10).putExtra(SdkActivity.keyAdv, info).putExtra(SdkActivity.keyPoint, Gravity.TOP));
		assertEquals(Gravity.TOP, dialog.getWindow().getAttributes().gravity);
		click("查看");
		Intent started = started(SdkActivity.MODE_11);
		assertEquals("https://a.example", started.getStringExtra(SdkActivity.keyLink));
		assertEquals("新服", started.getStringExtra(SdkActivity.keyTitle));
		assertClosed();
	}
}
