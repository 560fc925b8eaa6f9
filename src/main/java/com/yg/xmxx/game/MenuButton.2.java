package com.yg.xmxx.game;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class MenuButton extends Group {
	private ClickListener listener;
	public static Button present;
	private Button start;
	private Button shop;
	private Button help;
	private Button sound;
    private Button cdkey;
    private Button egame_about;
    private Button egame_more;
    private Button ctnu;
    private Button empire;
    private Button redPacket;
    private Button choujiang;
    private Texture bg_menu_new;
    private Date mDate;
    private String left_time = "";
    Timer timer,left_timer;
    boolean red_flag = true;

	private BitmapFont white_font;
	public MenuButton() {
		setBounds(0, 0, 480, 800);
        white_font = Game.assets.white_font;
        initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor listen = event.getListenerActor();
				if (listen == start) {
					PopStar.showScreen(PopStar.Mode_NewGame);
				} else if (listen == ctnu) {
					PopStar.showScreen(PopStar.Mode_CtnuGame);
				} else if (listen == shop) {
					getParent().addActor(Menu.shop);
				} else if (listen == help) {
					getParent().addActor(Menu.help);
				} else if (listen == sound) {
					if (sound.isChecked()) {
						Game.player.setEnabled(true);
						Game.player.playMusic(Game.assets.music_bgm);
						Game.setting.setPlayerEnabled(true);
						}
					else {
						Game.player.setEnabled(false);
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
				}else if (listen == cdkey){
					getParent().addActor(Menu.cdkey);	
				}else if (listen == egame_about){
					getParent().addActor(Menu.about);
				}else if (listen == egame_more){
					EgamePay.moreGame(AndroidLauncher.getInstance());
				}else if (listen == present){
					getParent().addActor(Menu.present);
				}else if (listen == choujiang){
					getParent().addActor(Menu.choujiang);
				}
				else if (listen == redPacket){
					MenuGetReward gift = new MenuGetReward(5, 0, 0, 0);
					getParent().addActor(gift);
					int diamondNum = (int)Game.setting.getDiamondAmount();
					Game.setting.setDiamondAmount(diamondNum+5);
					//得到当前时区的时间戳
					Calendar cal = Calendar.getInstance();
					   cal.setTimeInMillis(System.currentTimeMillis());  
					   cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));		//+8:00
					   int day = cal.get(Calendar.DAY_OF_YEAR);
					   int year = cal.get(Calendar.YEAR);
					int flag = year*1000 + day;
					Game.setting.setRedPacket(flag);
					
				}else if (listen == empire){
					getParent().addActor(Menu.empire);
				}
			}
		};
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
		start = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_ctnu));
		ctnu = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop));
		shop = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_help));
		help = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.about_egame));
		egame_about = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.more_egame));
		egame_more = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_cdkey));
		cdkey = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off));
		sound = new Button(drawable, drawable,new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on)));
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_red_packet));
		redPacket = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_zhizun));
		empire = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_choujiang));
		choujiang = new Button(drawable, drawable);
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_present));
		present = new Button(drawable, drawable);
		if (Game.setting.isPlayerEnabled())
			sound.setChecked(true);
	
		// 放置位置
		start.setBounds(135, 372, 233, 56);
		present.setBounds(380, 264, 104, 94);
		ctnu.setBounds(135, 293, 233, 65);
		shop.setBounds(135, 215, 233, 61);
		help.setBounds(30, 30, 64, 64);
		egame_about.setBounds(105, 30, 64, 64);
		egame_more.setBounds(175, 30, 64, 64);
		sound.setBounds(30, 100, 64, 64);
		cdkey.setBounds(380, 374, 100, 87);
		choujiang.setBounds(380, 154, 99, 92);
		redPacket.setBounds(20,330,94,115);
		empire.setBounds(20,330,94,115);
		//添加动作
		egame_about.addListener(listener);
		egame_more.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		cdkey.addListener(listener);
		present.addListener(listener);
		choujiang.addListener(listener);
		redPacket.addListener(listener);
		empire.addListener(listener);
		
		// 添加按钮到菜单
		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(egame_about);
		addActor(egame_more);
		addActor(sound);
		addActor(cdkey);
		addActor(choujiang);
		addActor(start);
		//添加动作事件
        start.addListener(new EventListener() {
        	
             @Override
             public boolean handle(Event event) {
                    if (event.isHandled()) {
                          PopStar.showScreen(PopStar.Mode_NewGame);
                    	}
                    return false;
             }
        });
		
		//得到当前时区的时间戳
		Calendar cal = Calendar.getInstance();
		   cal.setTimeInMillis(System.currentTimeMillis());  
		   cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));		//+8:00
		   int hour = cal.get(Calendar.HOUR_OF_DAY);
		   int minute = cal.get(Calendar.MINUTE);
		   cal.get(Calendar.SECOND);
		int flag = Game.setting.getRedPacket();
	     int day = cal.get(Calendar.DAY_OF_YEAR);
	     int year = cal.get(Calendar.YEAR);
	     int now_flag = year * 1000 + day;
	     if (flag >= now_flag){
	    	red_flag = false;
	     }
	     //允许显示红包
        if (hour == 12 && red_flag && minute >= 0 && minute <= 30){
        	//online参数配置
        	String value = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "isTimeLimitRedPacketValue");
        	Game.setting.setTimeLimitedPacket(value);
        	if (value.equals("true")){
        		addActor(redPacket);
        		//周期判断
                left_timer =new Timer();
                TimerTask left_task = new TimerTask(){
     	             @Override
     	             public void run() {
     	             	Calendar cal = Calendar.getInstance();
     	         	   cal.setTimeInMillis(System.currentTimeMillis());  
     	         	   cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));		//+8:00
     	         	   int minute = cal.get(Calendar.MINUTE);
     	         	   int second = cal.get(Calendar.SECOND);
     	         	   //显示剩余时间
     	         	   if(minute >= 30){
     	         		   left_time = "";
     	         		   redPacket.remove();
     	         		   left_timer.cancel();
     	         	   }else{
     	         		 if ( red_flag ) {
     	         		   left_time = String.format("%2d:%2d",30 - minute-1,60-second);
     	         		   System.out.println(Game.setting.getRedPacket());
     	         		 }
     	     		   int flag = Game.setting.getRedPacket();
     	    	     int day = cal.get(Calendar.YEAR) * 1000 + cal.get(Calendar.DAY_OF_YEAR);
     	    	     if (day == flag   ){
     	    	    	red_flag = false;
     	    	    	redPacket.remove();
     	         		   left_time = "";
     	         		   left_timer.cancel();
     	    	     }
     	    	   
     	         	   }
     	         	   
     	            }
     	         };
     	         left_timer.schedule(left_task, 1000,1000);
        	}else{
        		addActor(empire);
        		MenuEmpirePackage pack = new MenuEmpirePackage();
        		addActor(pack);
        	}
        }
		// present显示
		if (Game.setting.showPresent()) {
			addActor(present);
		}	
	}

	// 消除present
	public void fadePresent() {
		present.remove();
	}


	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
