/*
 * Shows one SDK dialog in an otherwise empty activity, with the kind of dialog chosen by an
 * integer mode read from the launch intent's extras under keyPosition. onCreate sends each known
 * mode to a show method that reads further extras by the public key constants, builds a BaseDialog
 * around a layout object, sizes its window and attaches a dismiss listener. The lifecycle methods
 * keep the static Dorrevik.isPaused flag in step with stop and restart, register a restart
 * broadcast receiver only while resumed, show the dialog again after a return from the background,
 * and tear it down on destroy. onActivityResult routes results coming back from the WepayPlugin
 * payment, the Tencent login and other payment screens.
 */
package com.dorrevik.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorrevik.CallbackListener;
import com.dorrevik.Dorrevik;
import com.dorrevik.config.SdkConfig;
import com.dorrevik.receiver.RestartBroadcastReceiver;
import com.dorrevik.to.AdvInfo;
import com.dorrevik.to.UserInfo;
import com.dorrevik.ui.login.AccountLoginLayout;
import com.dorrevik.ui.ucenter.CommonWebLayout;
import com.dorrevik.ui.ucenter.MenuLayout;
import com.dorrevik.ui.ucenter.UcenterPaymentLayout;
import com.dorrevik.ui.ucenter.UcenterPromptLayout;
import com.dorrevik.util.R;
import com.dorrevik.util.Util;
import com.dorrevik.widget.adv.AdvDialogLayout;
import com.dorrevik.widget.base.BaseDialog;
import com.dorrevik.widget.base.BaseSlidingDialog;
import com.dorrevik.widget.floating.FloatingLayout;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.wepayplugin.nfcstd.WepayPlugin;

public class SdkActivity extends FragmentActivity {
	/**
	 * Mode values are compared against the keyPosition extra; onCreate dispatches 0, 1, 2, 4, 8,
	 * 10, 11 and 12, so any other value, such as 5, 6, 7 or 9, creates no dialog and leaves the
	 * activity open and empty.
	 */
	public static final int MODE_0 = 0x0;// 登录
	public static final int MODE_1 = 0x1;// 打开网页
	public static final int MODE_2 = 0x2;// 充值
	public static final int MODE_3 = 0x3;
	public static final int MODE_4 = 0x4;// 读取论坛参数
	public static final int MODE_5 = 0x5;
	public static final int MODE_6 = 0x6;
	public static final int MODE_7 = 0x7;
	public static final int MODE_8 = 0x8;// 显示菜单
	public static final int MODE_9 = 0x9;
	public static final int MODE_10 = 0xA;//显示广告
	public static final int MODE_11 = 0xB;//显示带标题的网页
	public static final int MODE_12 = 0xC;//显示悬浮窗

	/**
	 * Static, so every instance shares it; it is never assigned in this class, is passed into the
	 * login, payment and prompt layouts, and is called with code 2000 from onDestroy in mode 1.
	 */
	public static CallbackListener callbackListener;

	// 以下为Intent中使用的各种key值
	public static final String keyPosition = "KEY_POSITION";
	public static final String keyMoney = "KEY_MONEY";
	public static final String keyServerName = "KEY_SERVERNAME";
	public static final String keyPlayerName = "KEY_PLAYERNAME";
	public static final String keyProductName = "KEY_PRDUCTNAME";
	public static final String keyBody = "KEY_BODY";
	public static final String keyTransNo = "KEY_TRANS_NO";
	public static final String keyCanCancel = "KEY_CAN_CANCEL";

	public static final String keyLink = "KEY_LINK";

	public static final String keyTitle = "KEY_TITLE";

	public static final String isForum = "IS_FORUM";

	public static final String keyIsGuestLogined = "KEY_IS_GUEST_LOGINED";
	public static final String keyGuestMid = "KEY_GUEST_MID";
	public static final String keyGuestUsername = "KEY_GUEST_USERNAME";
	public static final String keyAdv = "KEY_ADV";
	public static final String keyShowTitleBar = "KEY_SHOW_TITLE_BAR";
	public static final String keyPoint = "KEY_POINT";

	/**
	 * Kept after onCreate so onConfigurationChanged and onDestroy can branch on the same mode.
	 */
	private int dialogType;
	private UserInfo userInfo;
	/**
	 * Held so onResume can show it again and onDestroy can dismiss it; showAdvDialog and
	 * showLayoutDialog use their own local dialogs instead, so neither reaches these paths.
	 */
	private BaseDialog dialog;
	private AccountLoginLayout loginLayout;
	private CommonWebLayout webLayout;
	private FloatingLayout floatingLayout;
	public UcenterPaymentLayout ucenterLayout;
	private RestartBroadcastReceiver restartReceiver;
	/**
	 * Stays false until the first onResume, which lets later resumes be told apart from the one
	 * right after onCreate.
	 */
	private boolean resumed = false;
	private IntentFilter restartFilter = new IntentFilter(
			"com.dorrevik.ACTION_RESTART_GAME");
	/**
	 * Static, so the flag is shared across all instances of this activity and not only the current
	 * one.
	 */
	private static boolean receiverRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Bundle.getInt returns 0 for a missing key, so an intent without keyPosition falls into
		// MODE_0 and opens the login dialog.
		dialogType = extras.getInt(keyPosition);
		switch (dialogType) {
		case MODE_0:// login
			showLoginDialog();
			break;
		case MODE_1:// open web
			showWebDialog();
			break;
		case MODE_12:// show floating
			showFloatingDialog();
			break;
		case MODE_2:// open pay
			showPayDialog(extras);
			break;
		case MODE_4:// readForumExtras()
			readForumExtras();
			break;
		case MODE_8:// show menu
			showLayoutDialog();
			break;
		case MODE_10:// showADV
			showAdvDialog();
			break;
		case MODE_11:// showCommonWeb
			showTitledWebDialog();
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Dorrevik.isPaused is false from onStart/onRestart until onStop sets it true.
		Dorrevik.isPaused = false;
	}

	//显示菜单Layout
	private void showLayoutDialog() {
		BaseDialog unsliddingDialog = new BaseDialog(this,
				R.style.dcn_full_screen_dialog);
		unsliddingDialog.setContentView(new MenuLayout(this, unsliddingDialog)
				.getView());
		unsliddingDialog.show();
		// The menu dismiss listener is attached after show() on the local dialog, which the dialog
		// field never references.
		unsliddingDialog.setOnDismissListener(new MenuDismissListener(this));

	}

	//暂时不使用
	private void showPlayerDialog(Bundle bundle) {
		String serverName = bundle.getString(keyServerName);
		String playerName = bundle.getString(keyPlayerName);
		// User data is loaded once and then reused for as long as this activity lives.
		if (userInfo == null) {
			userInfo = Util.getUserTO(this);
		}
		// 读取是否可以取消对话框。
		boolean canCancel = bundle.getBoolean(keyCanCancel, true);

		dialog = new BaseSlidingDialog(this);
		ucenterLayout = new UcenterPaymentLayout(this, dialog,
				callbackListener, userInfo, false, "", "", 0f, "", serverName,
				playerName);
		dialog.setContentView(ucenterLayout.getView());

		dialog.setCancelable(canCancel);
		dialog.show();

		dialog.setCloseListener(new PlayerCallbackListener(this));
		dialog.setOnDismissListener(new PlayerDismissListener(this));

	}
	
	//展示登录窗口
	private void showLoginDialog() {
		Bundle extras = getIntent().getExtras(); 
		boolean canCancel = extras.getBoolean(keyCanCancel, true);
		// Cancelable follows the keyCanCancel extra, which defaults to true, while touches outside
		// the dialog never close it.
		dialog = new BaseDialog(this, R.style.dcn_dialog_login);
		loginLayout = new AccountLoginLayout(this, dialog, callbackListener);
		dialog.setContentView(loginLayout.getView());
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(canCancel);
		
		// The integer resource is treated as a dp value and turned into pixels; the window
		// attributes are written back with setAttributes so the new width takes effect.
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = Util.dip2px(this,
				getResources().getInteger(R.integer.dcn_dialog_width_scale_large));
		
		dialog.getWindow().setAttributes(layoutParams);
		dialog.setOnDismissListener(new LoginDismissListener(this));
		dialog.show();
		// Runs after show() and changes the activity window itself, not the dialog window.
		setLayoutNoLimits();
	}

	/**
	 * Adds the fullscreen flag through the layout params and the no-limits flag through addFlags,
	 * so the activity window covers the status bar and may extend past the screen insets.
	 */
	private void setLayoutNoLimits() {
		WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		this.getWindow().setAttributes(layoutParams);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * Copies the forum flag and link into static SdkConfig fields and finishes with no UI; a
	 * missing flag reads as false and a missing link as null.
	 */
	private void readForumExtras() {
		Bundle extras = getIntent().getExtras();
		SdkConfig.isForum = extras.getBoolean(isForum);
		SdkConfig.forumLink = extras.getString(keyLink);
		finish();
	}

	// 打开网页
	private void showWebDialog() {
		Bundle extras = getIntent().getExtras();
		boolean canCancel = extras.getBoolean(keyCanCancel, true);
		String url = extras.getString(keyLink);
		// A null or empty link finishes the activity at once, so no dialog or dismiss listener is
		// ever created.
		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		dialog = new BaseDialog(this, R.style.dcn_full_screen_dialog);
		webLayout = new CommonWebLayout(this, dialog, url, "", true);
		dialog.setContentView(webLayout.getView());
		dialog.setCancelable(canCancel);
		dialog.show();
		dialog.setOnDismissListener(new WebDismissListener(this));
	}

	private void showTitledWebDialog() {
		Bundle extras = getIntent().getExtras();
		boolean canCancel = extras.getBoolean(keyCanCancel, true);
		String url = extras.getString(keyLink);
		String title = extras.getString(keyTitle);
		// The title bar flag is read with a default of false, but it is not passed on to
		// CommonWebLayout.
		boolean showTitleBar = extras.getBoolean(keyShowTitleBar, false);

		if (TextUtils.isEmpty(url)) {
			finish();
			return;
		}
		dialog = new BaseDialog(this, R.style.dcn_full_screen_dialog);
		if(!SdkConfig.useHttps){
			url = url.replace("https://", "http://");
		}
		webLayout = new CommonWebLayout(this, dialog, url, title, true);
		dialog.setContentView(webLayout.getView());
		dialog.setCancelable(canCancel);
		dialog.show();
		dialog.setOnDismissListener(new TitledWebDismissListener(this));

	}

	// 显示悬浮menu
	private void showFloatingDialog() {

		Bundle extras = getIntent().getExtras();
		boolean canCancel = extras.getBoolean(keyCanCancel, true);
		// If building the dialog or its listeners throws ExceptionInInitializerError, a toast is
		// shown and RetryLoginRunnable is posted 2000 ms later on this thread's looper; the method
		// then returns before any layout is created.
		try {
			dialog = new BaseDialog(this, R.style.dcn_dialog_floating);
			dialog.setOnShowListener(new FloatingShowListener(this));
			dialog.setOnDismissListener(new FloatingCloseListener(this));
		} catch (ExceptionInInitializerError e) {
			Toast.makeText(this, "请重新登录设置", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new RetryLoginRunnable(this), 2000);
			return;
		}
		floatingLayout = new FloatingLayout(this, dialog);
		dialog.setContentView(floatingLayout.getView());

		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(canCancel);
		dialog.show();

		// The window is resized after show(), using the small width resource that the advert
		// dialog also uses.
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = Util.dip2px(this,
				getResources().getInteger(R.integer.dcn_dialog_width_scale_small));
		dialog.getWindow().setAttributes(layoutParams);
		dialog.setOnDismissListener(new FloatingDismissListener(this));
		setLayoutNoLimits();
	}

	// 打开充值窗口
	private void showPayDialog(Bundle bundle) {
		// Bundle.getFloat returns 0 for a missing key, so a request without an amount takes the
		// prompt branch below.
		float money = bundle.getFloat(keyMoney);
		String productName = bundle.getString(keyProductName);
		String body = bundle.getString(keyBody);
		String transNo = bundle.getString(keyTransNo);
		String serverName = bundle.getString(keyServerName);
		String playerName = bundle.getString(keyPlayerName);
		// 读取是否可以取消对话框。
		boolean canCancel = bundle.getBoolean(keyCanCancel, true);

		// With money 0 or less the prompt layout receives the whole bundle; with 6.0 the payment
		// layout gets the parsed fields, and cancel is forced off there whatever keyCanCancel
		// says.
		if (money <= 0) {
			dialog = new BaseDialog(this, R.style.dcn_dialog_login);
			UcenterPromptLayout ucenterPromptLayout = new UcenterPromptLayout(
					this, dialog, callbackListener, bundle);
			dialog.setContentView(ucenterPromptLayout.getView());
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(canCancel);
			dialog.show();
			
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = Util.dip2px(this,
					getResources().getInteger(R.integer.dcn_dialog_width_scale_large));
			dialog.getWindow().setAttributes(layoutParams);
		} else {
			if (userInfo == null) {
				userInfo = Util.getUserTO(this);
			}
			dialog = new BaseDialog(this, R.style.dcn_dialog_login);
			ucenterLayout = new UcenterPaymentLayout(this, dialog,
					callbackListener, userInfo, true, productName, body, money,
					transNo, serverName, playerName);
			dialog.setContentView(ucenterLayout.getView());
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
			WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
			layoutParams.width = Util.dip2px(this,
					getResources().getInteger(R.integer.dcn_dialog_width_scale_large));
			// Height is taken from the same width resource, so the payment window gets equal width
			// and height in pixels.
			layoutParams.height = Util.dip2px(this,
					getResources().getInteger(R.integer.dcn_dialog_width_scale_large));
			dialog.getWindow().setAttributes(layoutParams);
		}
		// Set after either branch, so the pay dismiss listener covers both the prompt and the
		// payment dialog.
		dialog.setOnDismissListener(new PayDismissListener(this));
		setLayoutNoLimits();
	}

	
	//显示广告
	private void showAdvDialog() {
		Bundle bundle = getIntent().getExtras();
		// The advert arrives as a Serializable extra and is cast to AdvInfo, and the point value
		// defaults to 0 when absent.
		AdvInfo info = (AdvInfo) bundle.getSerializable(keyAdv);
		int point = bundle.getInt(keyPoint);
		BaseDialog dialog = new BaseDialog(this, R.style.dcn_dialog_login);
		AdvDialogLayout layout = new AdvDialogLayout(this, dialog, info, point);
		dialog.setContentView(layout.getView());
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = Util.dip2px(this,
				getResources().getInteger(R.integer.dcn_dialog_width_scale_small));
		dialog.getWindow().setAttributes(layoutParams);
		dialog.setOnDismissListener(new AdvDismissListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only mode 3 does any work here: it refreshes a sliding dialog's layout and forwards the
		// new configuration to ucenterLayout.
		if (dialogType == MODE_1 || dialogType == MODE_2) {
		} else if (dialogType == MODE_0) {
			// 登录
		} else if (dialogType == MODE_3) {
			//重设Layout
			if (dialog instanceof BaseSlidingDialog) {
				((BaseSlidingDialog) dialog).refreshLayout();
			}
			
			ucenterLayout.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Dorrevik.isPaused = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A receiver is registered only when no instance holds one, according to the static flag,
		// and this instance has none of its own.
		if (!receiverRegistered) {
			if (restartReceiver == null) {
				restartReceiver = new RestartBroadcastReceiver();
				registerReceiver(restartReceiver, restartFilter);
				receiverRegistered = true;
			}
		}

		// 确保只有在被切换到后台再回到activity时，才显示dialog
		if (!resumed) {
			resumed = true;
		} else {
			// dialog非空，则显示dialog
			if (dialog != null) {
				dialog.show();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Paired with onStart and onRestart, which clear the flag, so it reads true only between
		// stop and the next start.
		Dorrevik.isPaused = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering on pause means the restart broadcast is received only between onResume and
		// onPause, and the static flag is cleared so the next resume can register again.
		if (receiverRegistered) {
			if (restartReceiver != null) {
				unregisterReceiver(restartReceiver);
				restartReceiver = null;
				receiverRegistered = false;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mode 1 reports code 2000 with no data to the shared callback when the web activity is
		// destroyed.
		if (dialogType == MODE_1 && callbackListener != null) {
			callbackListener.callback(2000, null);
		}
		if (loginLayout != null) {
			loginLayout.release();
		}
		// The dismiss listener is cleared before dismiss(), so tearing down a showing dialog here
		// does not run its dismiss listener.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.setOnDismissListener(null);
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For the WepayPlugin request a result string other than the four known values shows no
		// toast, and the dialog is dismissed after every outcome, null data included.
		if (requestCode == WepayPlugin.reqCod) {
			// WepayPlugin 支付结果
			if (data == null) {
				Toast.makeText(SdkActivity.this, "出错啦", Toast.LENGTH_SHORT).show();
			} else {
				String result = data.getExtras().getString("result");
				if (result.equals("success")) {
					Toast.makeText(SdkActivity.this, "成功", Toast.LENGTH_SHORT)
							.show();
				} else if (result.equals("cancel")) {
					Toast.makeText(SdkActivity.this, "取消", Toast.LENGTH_SHORT)
							.show();
				} else if (result.equals("fail")) {
					Toast.makeText(SdkActivity.this, "失败", Toast.LENGTH_SHORT)
							.show();
				} else if (result.equals("error")) {
					Toast.makeText(SdkActivity.this, "数据异常",
							Toast.LENGTH_SHORT).show();
				}
			}
			dialog.dismiss();
		} else {
			// Request 10100 with result 10101 is handed to Tencent along with the login layout's
			// listener, unless that listener is null.
			if (requestCode == 10100
					&& resultCode == 10101) {
				IUiListener listener = loginLayout.getUiListener();
				if (listener != null) {
					Tencent.handleResultData(data, listener);
				}
				Log.d("SdkActivity", "-->onActivityResult handle logindata");
			}
			// 支付结果
			if (data != null) {
				Bundle bundleback = data.getExtras();
				String payResultback = bundleback.getString("pay_result");
				if ("success".equalsIgnoreCase(payResultback)) {
					UcenterPaymentLayout.onPaySuccess();
				} else if ("fail".equalsIgnoreCase(payResultback)) {
				} else if ("cancel".equalsIgnoreCase(payResultback)) {

				}
			}
		}
	}

}
