/*
 * Main menu screen, kept as one cached instance that showScreen builds on first use and exit
 * discards. Its constructor creates every dialog actor once into static fields but stages only the
 * background and buttons; onBackPressed closes the first open dialog in a fixed order, or else
 * shows the payment SDK's exit dialog. Each show starts a worker thread that fetches the server
 * time and passes the result through a main-looper Handler onto the render thread. There the daily
 * diamond gift or a popup dialog is chosen.
 */
package com.yg.xmxx.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

import Util.Common;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Menu extends GameScreen.MultiScreen {
	/**
	 * Server time written by the worker thread just before it sends message 0; only that message's
	 * branch reads it.
	 */
	private Date mDate;
	public static MenuBg bg;
	public static MenuButton button;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuAbout about;
	public static MenuCdkey cdkey;
	public static MenuChoujiang choujiang;
	public static MenuEmpirePackage empire;
	public static MenuShop shop;
	public static MenuPresent present;
	public static MenuGetReward getReward;
	public static Menu screen;
	/**
	 * Reuses the cached screen, so the constructor's actors and music start run only on the first
	 * call after exit.
	 */
	public static void showScreen() {
		if(screen == null) {
			screen = new Menu();
		}
		Game.screen.setScreen(screen);
	}
	@Override
	public void show() {
		// ----------------GET HTTP 请求获取网络时间--------------
		Handler  mHandler=new Handler(Looper.getMainLooper()){
			// 舞台只在渲染线程改动，消息交给渲染线程处理
			@Override
			public void dispatchMessage(Message msg) {
				// Only the what code is carried over: handleMessage later receives a new message
				// built from it, not the one dispatched here.
				final int what = msg.what;
				Game.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						handleMessage(obtainMessage(what));
					}
				});
			}
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Code 0 means the server time is in mDate; any other code (the worker sends 1)
				// means it is not.
				switch (msg.what) {
				case 0:
					try {
						Calendar mCalendar = Calendar.getInstance();
						mCalendar.setTime(mDate);
						int mYear = mCalendar.get(Calendar.YEAR); // 获取当前年份
						int mDay = mCalendar.get(Calendar.DAY_OF_YEAR);
						// Saved year and day-of-year of the last daily gift, compared with the
						// server date below.
						int oYear = Game.setting.getLastGiftYear();
						int oDay = Game.setting.getLastGiftDay();
						//如果网络时间不大于上次存的时间 那么不再赠送每日钻石
						if (mYear <= oYear && mDay <= oDay) {
							// Both parts must hold: with the saved day at 40, a server day of 40
							// or less in a year not past the saved one lands here, while day 41
							// takes the gift branch.
							Game.setting.setChoujiangClick(1);
							// While the encouragement pack is enabled it adds 8 diamonds and shows
							// its dialog; otherwise the draw dialog appears only when the online
							// parameter equals directPopPack.
							if(Game.setting.isGuliLibaoShow()){
								Game.setting.addGuLiShowNum();
								Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 8);
								MenuGuLI guli = new MenuGuLI(8, 0, 0, 0);
								addActor(guli);
							}else {
								// 判断是否执行运营弹出礼包
								if(OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "Egame_drawPopPack").equals("directPopPack")) {
									MenuChoujiang choujiang = new MenuChoujiang();
									addActor(choujiang);
								}
							}

						} else {
							// 在这里记录领取赠送钻石的日期
							Game.setting.setLastGiftDay(mDay);
							// The saved date advances along with the 5 diamonds, so a later show
							// on the same server day takes the first branch instead of paying
							// again.
							Game.setting.setLastGiftYear(mYear);
							Game.setting.setIsZhiZunShow(1);
							Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+ 5);
							MenuDayDayReward reward = new MenuDayDayReward(
									5, 0, 0, 0);
							addActor(reward);
						}

					} catch (Exception e) {
						// Any exception here is only printed, and no dialog or gift follows.
						System.out.println(e);
					}
					break;
				default:
					// 若获取不到网络时间 则直接执行运营弹出礼包
					if(OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "Egame_drawPopPack").equals("directPopPack")) {
						// Reached for code 1, so a failed time request can still show the draw
						// dialog but never pays the daily gift.
						MenuChoujiang choujiang = new MenuChoujiang();
						addActor(choujiang);
					}
					break;
				}
			}		
		};
		// Runs the blocking request off the main and render threads and sends at most one message:
		// 0 after a parsed time, 1 after a non-200 status or a caught exception.
		Runnable mRunnableOnSeparateThread = new Runnable() {
			@Override
			public void run() {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpRequest = new HttpGet(Common.ServerUrl + "/codeuse/time");
				// 请求超时
				httpclient.getParams().setParameter(
						"http.socket.timeout", 1000);
				// 使用HttpGet对象参数到HttpClient对象
				HttpResponse httpResponse;
				try {
					// With the 1000 ms socket timeout set above, a stalled read fails as an
					// IOException and leads to message 1.
					httpResponse = httpclient.execute(httpRequest);
					// 如果状态码为200，则把返回的时间戳解析为网络时间
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(httpResponse
								.getEntity());
						// The body must be a bare millisecond count since the epoch; any other
						// text throws NumberFormatException and leads to message 1.
						long timeChuo = Long.parseLong(strResult);
						mDate = new Date(timeChuo);
						mHandler.sendEmptyMessage(0);
						// Returning skips the failure message; the finally block still shuts the
						// client down.
						return;
					}
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} finally {
					httpclient.getConnectionManager().shutdown();
				}
				mHandler.sendEmptyMessage(1);
			}
		};
		// 开启一个线程发送http get请求
		new Thread(mRunnableOnSeparateThread).start();
	};
	public static void exit() {
		// Dropping the instance makes the next showScreen build a new menu and new dialog actors
		// in the static fields.
		screen = null;
	}
	/**
	 * Private, so instances come only from showScreen.
	 */
	private Menu() {
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		about = new MenuAbout();
		cdkey = new MenuCdkey();
		choujiang = new MenuChoujiang();
		empire = new MenuEmpirePackage();
		shop = new MenuShop();
		present = new MenuPresent();
		getReward = new MenuGetReward(1, 1,1,1);
		
		addActor(bg);
		addActor(button);
		Game.player.playMusic(Game.assets.music_bgm);
	}
	
	@Override
	public void onBackPressed() {
		// Closes only the first open dialog per press, checked in this order; present, firework
		// and getReward are not checked.
		if(help.getParent() != null) {
			help.remove();
		}else if(cdkey.getParent() != null){
			cdkey.remove();
		}else if (about.getParent() != null) {
			about.remove();
		}else if (choujiang.getParent() != null) {
			choujiang.remove();
		}else if (shop.getParent() != null) {
			shop.remove();
		}else if (empire.getParent() != null) {
			empire.remove();
		}else{
			// The exit dialog is Android UI, so it is shown on the activity's UI thread; cancel
			// leaves the game running.
			AndroidLauncher.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					EgamePay.exit(AndroidLauncher.getInstance(), new EgameExitListener() {
						@Override
						public void exit() {
							Game.app.exit();
						}
						@Override
						public void cancel() {					
							
						}
					});	
				}
			});
			
			
		}		
	}
}
