package com.yg.xmxx.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Menu screen, built once and cached in screen. Sub-panels are static and shared, so other classes
 * reach them as Menu.shop, Menu.help and so on.
 */
public class Menu extends GameScreen.MultiScreen {
	public static Menu screen;
	public static MenuBg bg;
	public static MenuButton button;
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuAbout about;
	public static MenuCdkey cdkey;
	public static MenuShop shop;
	
	public static MenuPresent present;
	
	public static MenuChoujiang choujiang;
	public static MenuGetReward getReward;
	
	//至尊礼包
    public static MenuEmpirePackage empire;
	
	/**
	 * A cached instance is reused, so its panels keep their state. exit() clears it, so the next
	 * call builds everything again.
	 */
	public static void showScreen(){
		if (screen == null) screen = new Menu();
		Game.screen.setScreen(screen);
	}
	private Date mDate;
    /**
     * Asks a server for the current time on a worker thread, then decides the daily popup on the
     * main looper. If the request fails or the status is not 200, no message is sent and no popup
     * appears.
     */
    public void show(){
    	final Handler mHandler=new Handler(Looper.getMainLooper()){  
    	    @Override  
    	    public void handleMessage(Message msg){  
    	        super.handleMessage(msg);  
    	        switch(msg.what){  
    	            case 0:  
    	               
    	                try {
							Calendar mCalendar=Calendar.getInstance();
							mCalendar.setTime(mDate);
							int mYear=mCalendar.get(Calendar.YEAR);
							int mDay=mCalendar.get(Calendar.DAY_OF_YEAR);
							int oYear=Game.setting.getLastGiftYear();
							int oDay=Game.setting.getLastGiftDay();
							
							// Rewards when the server year is later, or the day of year is later,
							// than the stored one. Example: stored day 39, server day 40 gives the
							// daily gift; a second visit on day 40 takes the else branch.
							if(mYear>oYear||mDay>oDay){
								Game.setting.setLastGiftDay(mDay);
								Game.setting.setLastGiftYear(mYear);
								Game.setting.setIsZhiZunShow(1);
								// Daily gift is 5 diamonds, added to the stored balance.
								Game.setting.setDiamondAmount(5+Game.setting.getDiamondAmount());
								MenuDayDayReward dayReward=new MenuDayDayReward(5,0,0,0);
								addActor(dayReward);
								
							}else{
								Game.setting.setChoujiangClick(1);
								if(Game.setting.isGuliLibaoShow()){
									Game.setting.addGuLiShowNum();
									int rewardNum=8;
									// The bonus pack is 8 diamonds. Example: balance 12 becomes
									// 20.
									Game.setting.setDiamondAmount(rewardNum+(int)Game.setting.getDiamondAmount());
									MenuGuLI guli=new MenuGuLI(rewardNum,0,0,0);
									addActor(guli);
									
								}else{
									MenuChoujiang choujiang=new MenuChoujiang();
									addActor(choujiang);
								}
							}
						} catch (Exception e) {
							// Any failure here is only printed, so the menu shows no popup at all.
							System.out.println(e);
						}
    	                
    	                break;  
    	            default:
    	            	MenuChoujiang choujiang=new MenuChoujiang();
						addActor(choujiang);
    	                break;  
    	        }
    	         
    	    }
    	};  
    	
        
        final Runnable mRunnableOnSeparateThread = new Runnable(){  
            @Override  
            public void run(){  
                String result="";  
                try{  
                    HttpClient httpclient=new DefaultHttpClient();  
                    HttpGet httpRequest = new HttpGet("http://203.0.113.10/codeuse/time");  
                    // Socket timeout of 1000 ms keeps a slow server from stalling the worker for
                    // long.
                    httpclient.getParams().setParameter("http.socket.timeout",1000);  
                    HttpResponse httpResponse=httpclient.execute(httpRequest);  
                    if(httpResponse.getStatusLine().getStatusCode() == 200){   //表示连接Server服务器已经成功
                        result=EntityUtils.toString(httpResponse.getEntity());
                        // The body must be epoch milliseconds as a plain decimal number.
                        long timeChuo=Long.parseLong(result);
                        // mDate is set before the message is sent, so the handler reads the new
                        // value.
                        mDate=new Date(timeChuo);
                        
                        //通过Handler交给主线程处理
                        mHandler.sendEmptyMessage(0); 
                    }             
                    
                }catch(ClientProtocolException e){  
                    e.printStackTrace();  
                }catch(IOException e){  
                    e.printStackTrace();  
                }  
            } 
        };
        //开辟一个单独线程
    	new Thread(mRunnableOnSeparateThread).start();
    }
	
	public static void exit(){
		screen = null;
	}
	/**
	 * All panels are created here, but only the background and buttons are attached. The other
	 * panels are added on demand and detached with remove().
	 */
	private Menu(){
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		about = new MenuAbout();
		cdkey = new MenuCdkey();
		choujiang=new MenuChoujiang();
		empire=new MenuEmpirePackage();
		shop = new MenuShop();
		present = new MenuPresent();
		getReward=new MenuGetReward(1,1,1,1);
		addActor(bg);
		addActor(button);
		
		Game.player.playMusic(Game.assets.music_bgm);
	}

	@Override
	public void onBackPressed() {
		if (help.getParent() != null) help.remove();
		else if (cdkey.getParent() != null) cdkey.remove();
		else if (about.getParent() != null) about.remove();
		else if (choujiang.getParent() != null) choujiang.remove();
		else if (shop.getParent() != null) shop.remove();
		else if(this.empire.getParent()!=null) this.empire.remove();
		else {
			// The payment SDK dialog is an Android view, so it is posted to the UI thread, not the
			// game thread.
			AndroidLauncher.getInstance().runOnUiThread(
					new Runnable(){
						public void run(){
							EgamePay.exit(AndroidLauncher.getInstance(), new EgameExitListener(){

								@Override
								public void cancel() {
								}

								// Only this choice ends the app; cancel leaves the menu as it was.
								@Override
								public void exit() {
									Game.app.exit();
								}});
						}
					});
		}
	}
	
}
