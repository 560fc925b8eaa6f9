/*
 * Hosts the libGDX game in an Android activity and links it to the platform: EgamePay billing, a
 * native text field laid over the redeem-code dialog, toasts, and a repeating reminder alarm.
 * order() starts a payment on the UI thread. On success it posts obtain() back to the game thread,
 * which turns the order index into diamonds, plus props for the premium pack. It credits them to
 * the shop dialog or to the in-play prop panel, depending on isMenu. The static sInstance and
 * cdkeyInput are set in onCreate, and the static helpers dereference them, so those helpers may
 * only run after onCreate.
 */
package com.yg.xmxx;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuShop;
import com.yg.xmxx.game.PopStar;

/**
 * 启动类：运行游戏，负责支付、兑换码输入框、提示和中午提醒
 */
public class AndroidLauncher extends AndroidApplication {

	/**
	 * Replaced on every onCreate. The static helpers below use it without a null check.
	 */
	public static AndroidLauncher sInstance;
	/**
	 * 兑换码输入框，MenuCdkey显示时盖在它的输入框上
	 */
	public static EditText cdkeyInput;
	/**
	 * 购买发生在菜单(true)还是游戏中(false)
	 */
	public boolean isMenu = true;

	/**
	 * 价格(元)，下标即order的编号：0新手礼包，1-4商店，6优惠礼包，7至尊礼包
	 */
	private static final int[] price = { 1, 6, 8, 12, 28, 0, 10, 29 };

	public static AndroidLauncher getInstance() {
		return sInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sInstance = this;
		// initialize installs the game view as the content view, so the EditText added afterwards
		// with addContentView sits on top of it; swapping these steps would put the field under
		// the game view.
		initialize(new Game(), new AndroidApplicationConfiguration());

		cdkeyInput = new EditText(this);
		cdkeyInput.setSingleLine(true);
		cdkeyInput.setVisibility(View.GONE);
		// The field starts with zero size at the top-left and hidden. showCdkeyInput later sets
		// its margins and size before making it visible.
		addContentView(cdkeyInput, new FrameLayout.LayoutParams(0, 0, Gravity.LEFT | Gravity.TOP));

		// 每15分钟提醒一次，AlarmReceiver只在中午12:00-12:30发通知
		PendingIntent alarm = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES, AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity is not finished here; whether back closes a dialog
		// or exits is decided by Game.onBackPressed.
		Game.onBackPressed();
	}

	/**
	 * 购买第index项，支付成功后在游戏线程发放
	 */
	public void order(final int index) {
		// The payment is started on the Android UI thread, while the grant in paySuccess is posted
		// back through postRunnable, so obtain() changes game state on the libGDX thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The item id is the index as text and the price comes from price[index]. An index
				// outside 0 to 7 throws ArrayIndexOutOfBoundsException on the UI thread.
				EgamePay.pay(AndroidLauncher.this, String.valueOf(index), price[index], new EgamePayListener() {
					@Override
					public void paySuccess(String item) {
						postRunnable(new Runnable() {
							@Override
							public void run() {
								obtain(index);
							}
						});
					}

					// Failure and cancel grant nothing and show nothing. The balance simply stays
					// as it was.
					@Override
					public void payFailed(String item, int errorCode) {
					}

					@Override
					public void payCancel(String item) {
					}
				});
			}
		});
	}

	/**
	 * Index 0 gives 20 diamonds, and indices 1 to 4 give the shop row's mai plus song entry at
	 * index-1. Index 6 gives 200+200=400. Every other index reaches the last branch: 2000 diamonds
	 * plus 10 each of the three props.
	 */
	private void obtain(int index) {
		int diamond;
		if (index == 0) {
			diamond = 20;
		} else if (index <= 4) {
			diamond = MenuShop.mai[index - 1] + MenuShop.song[index - 1];
		} else if (index == 6) {
			diamond = 200 + 200;
		} else {
			diamond = 800 + 1200;
			Game.setting.addZhaDanNum(10);
			Game.setting.addBianSeNum(10);
			Game.setting.addFanZhuanNum(10);
		}
		// 商店和新手礼包只在菜单里
		if (isMenu || index <= 4) {
			// Indices up to 4 always credit through the shop dialog, so MenuShop._instance must
			// exist. Any other index bought in play goes to PopStar.prop; for example, pack 6 with
			// isMenu false credits 400 there.
			MenuShop._instance.obtainDiamond(diamond);
		} else {
			PopStar.prop.obtainDiamond(diamond);
		}
		// The new-player gift is one-off: the setting is cleared and the menu's present button is
		// removed.
		if (index == 0) {
			Game.setting.fadePresent();
			Menu.button.fadePresent();
		}
	}

	/**
	 * Safe to call from the game thread because the toast is built on the UI thread.
	 */
	public static void showToast(final String text) {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(sInstance, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 输入框放在MenuCdkey的输入框(100,360 280x52，480x800坐标)上
	 */
	public static void showCdkeyInput() {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View view = sInstance.graphics.getView();
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cdkeyInput.getLayoutParams();
				// Game coordinates have y running up from the bottom, while margins run down from
				// the top, so the top edge is 360+52 up from the bottom. On a 480x800 view this
				// gives leftMargin 100 and topMargin 800-360-52=388. Multiplying before dividing
				// keeps the integer result exact.
				params.leftMargin = view.getWidth() * 100 / Game.width;
				params.topMargin = view.getHeight() * (Game.height - 360 - 52) / Game.height;
				params.width = view.getWidth() * 280 / Game.width;
				params.height = view.getHeight() * 52 / Game.height;
				cdkeyInput.setLayoutParams(params);
				cdkeyInput.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * The field is only hidden, so its text and layout stay in place for the next showCdkeyInput.
	 */
	public static void fadeCdkeyInput() {
		sInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cdkeyInput.setVisibility(View.GONE);
			}
		});
	}

	public String getPKGname() {
		return getPackageName();
	}

	public String getDeviceID() {
		// Reads the system's ANDROID_ID value for this device.
		return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
