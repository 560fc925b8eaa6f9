/*
 * Builds the main menu as a 480x800 scene2d group. It creates the image buttons, places them, and
 * routes their clicks through one shared listener. That listener opens panels held as static
 * fields of Menu, switches screens through PopStar, toggles sound, or grants the red-packet
 * reward. When the group is built between 12:00 and 12:29 in GMT+8 and no packet was claimed
 * today, an online config value picks one of two results: a timed red-packet button with a
 * once-per-second Timer task that writes a countdown string, or an empire button with a package
 * panel. draw paints that countdown over the buttons.
 */
package com.yg.xmxx.game;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MenuButton extends Group {
	private ClickListener listener;
	private Button start, ctnu, shop, help, 
	egame_about, egame_more, sound, cdkey,choujiang,redPacket,empire;
	/**
	 * Static, so fadePresent and other code reach the same button; building another MenuButton
	 * replaces the reference.
	 */
	public static Button present;
	//剩余时间
	private String left_time = "";
	Timer timer,left_timer;
	
	private  Texture bg_menu_new;
	private BitmapFont white_font;
	/**
	 * Stays true until a claim for the current day is found in settings; once it is false, the
	 * countdown stops updating and the packet button is withheld.
	 */
	boolean red_flag=true;
	private Date mDate;
	
	public MenuButton(){
		setBounds(0, 0, 480, 800);
		white_font = Game.assets.white_font;
		initButton();
	}
	
	private void initButton(){
		
		listener = new ClickListener(){
			// Dispatches by comparing the listener actor with each button field. Panels are added
			// to this group's parent, so the group must already have a parent when a click
			// arrives.
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == start){
					PopStar.showScreen(PopStar.Mode_NewGame);
				}else if (actor == ctnu){
					PopStar.showScreen(PopStar.Mode_CtnuGame);
				}else if(actor==shop){
					getParent().addActor(Menu.shop);
				}else if (actor == help){
					getParent().addActor(Menu.help);
				}else if (actor == sound){
					// The Button's own click handling toggles the checked state before this
					// listener runs, so checked means sound was just turned on. The choice is
					// saved so the constructor can restore it.
					if (sound.isChecked()){
						Game.player.setEnabled(true);
						//在音效处于开启状态的时候开启音乐
						Game.player.playMusic(Game.assets.music_bgm);
						Game.setting.setPlayerEnabled(true);
					}else {
						Game.player.setEnabled(false);
						//停止音乐
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
				}else if (actor == cdkey){
					getParent().addActor(Menu.cdkey);
				}
				else if (actor == egame_about){
					getParent().addActor(Menu.about);
				}
				else if (actor == egame_more){
					EgamePay.moreGame(AndroidLauncher.getInstance());
				}else if(actor==present){
					getParent().addActor(Menu.present);
					
				}else if(actor==choujiang){
					
					getParent().addActor(Menu.choujiang);
				}
				else if(actor==redPacket){
					
					// Grants 5 diamonds and shows the reward panel, then stores today's date flag
					// so the constructor and the countdown task treat the packet as claimed.
					MenuGetReward reward=new MenuGetReward(5,0,0,0);
					getParent().addActor(reward);
					//增加钻石
					Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+5);
					Calendar calendar=Calendar.getInstance();
					calendar.setTimeInMillis(System.currentTimeMillis());
					calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
					int day=calendar.get(Calendar.DAY_OF_YEAR);
					int year=calendar.get(Calendar.YEAR);
					// The flag is year*1000+day-of-year, so day 45 gives year*1000+45. Day-of-year
					// never exceeds 366, so the flag grows with time and can be compared with >=
					// across years.
					int mTimeFlag=year*1000+day;
					Game.setting.setRedPacket(mTimeFlag);
				}
				else if(actor==empire){
					getParent().addActor(Menu.empire);
				}
			}};

		TextureRegionDrawable drawable;
		
		// Each button uses the same drawable for up and down, so pressing shows no image change.
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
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
		// Unchecked shows the sound-off image and checked shows sound-on.
		sound = new Button(drawable, drawable, new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on)));

		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_red_packet));
		redPacket=new Button(drawable,drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_zhizun));
		empire =new Button(drawable,drawable);
		
		drawable=new TextureRegionDrawable(new TextureRegion(Game.assets.button_choujiang));
		choujiang=new Button(drawable,drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_present));
		present = new Button(drawable, drawable);

		//如果声音开启
		if (Game.setting.isPlayerEnabled()){
			sound.setChecked(true);
		}
		
		//设置按钮的具体位置和范围
		start.setBounds(135, 372, 233, 56);
		present.setBounds(380, 264, 104, 94);
		ctnu.setBounds(135, 293, 233, 65);
		shop.setBounds(135, 215, 233, 61);
		

		help.setBounds(30, 30, 64, 64);
		egame_about.setBounds(105, 30, 64, 64);
		egame_more.setBounds(175, 30, 64, 64);
		sound.setBounds(30, 100, 64, 64);
		cdkey.setBounds(380, 374, 100, 87);
		choujiang.setBounds(380,154, 99,92);
		//红包设置
		redPacket.setBounds(20,330,94,115);
		empire.setBounds(20,330,94,115);

		
		egame_about.addListener(listener);
		egame_more.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		cdkey.addListener(listener);
		present.addListener(listener);
		//点击抽奖按钮进入抽奖界面
		choujiang.addListener(listener);
		redPacket.addListener(listener);
		empire.addListener(listener);

		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(egame_about);
		addActor(egame_more);
		addActor(sound);
		addActor(cdkey);
		addActor(choujiang);
		addActor(start);
		
		
		// start is not given the shared listener, so this is its only trigger.
		start.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				//点击完成后显示自定义场景（新游戏场景）
				PopStar.showScreen(PopStar.Mode_NewGame);			
			}});
		
		int begin_hour=12;
		
		int end_minute=30;
		
		Calendar calendar=Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		int hour=calendar.get(Calendar.HOUR_OF_DAY);
		int minute=calendar.get(Calendar.MINUTE);
		
		// The last claim flag from settings; a value at or beyond today's flag means today's
		// packet was already claimed.
		int last_day=Game.setting.getRedPacket();
		int day=calendar.get(Calendar.DAY_OF_YEAR);
		int year=calendar.get(Calendar.YEAR);
		int today=year*1000+day;
		
		if(last_day>=today){
			red_flag=false;
		}
		//判断当前时间在不在特定时间，领取过没领取过
		if(hour==begin_hour&&red_flag==true&&minute>=0&&minute<end_minute){
			// The value is saved in settings and compared with "true"; any other value takes the
			// empire branch.
			String isOpen=OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "isTimeLimitRedPacketValue"); 
			Game.setting.setTimeLimitedPacket(isOpen);
			if(isOpen.equals("true")){
				addActor(redPacket);
				left_timer=new Timer();
				Timer.Task left_task=new Timer.Task(){
					@Override
					public void run() {
						Calendar c1=Calendar.getInstance();
						c1.setTimeInMillis(System.currentTimeMillis());
						c1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
						int minute=c1.get(Calendar.MINUTE);
						int second=c1.get(Calendar.SECOND);
						// Reaching minute 30 ends the window: the text is cleared, the button is
						// removed, and the timer's tasks are cleared so this task stops.
						if(minute>=end_minute){
							left_time = "";
							redPacket.remove();
							left_timer.clear();
						}else{
							if(red_flag==true){
								// Example: at 12:10:20 this gives "19:40", and 12:25:00 gives "05:00".
								int left=(end_minute-minute)*60-second;
								left_time=String.format("%02d:%02d",left/60,left%60);
								System.out.println(Game.setting.getRedPacket());
							}
								
							// Stops early once the redPacket click has stored today's flag, which
							// hides the button and clears the countdown.
							int last_day=Game.setting.getRedPacket();
							int day=c1.get(Calendar.DAY_OF_YEAR);
							int year=c1.get(Calendar.YEAR);
							if(year*1000+day==last_day){
								red_flag=false;
								redPacket.remove();
								left_time="";
								left_timer.clear();
							}
						}					
					}
				};
				// Checks once per second, starting 1 s from now, on the render thread.
				left_timer.scheduleTask(left_task,1,1);
			}else{
				addActor(empire);
				MenuEmpirePackage pa=new MenuEmpirePackage();
				addActor(pa);
			}
		}
		// present is added only when settings allow it; fadePresent removes it again.
		if(Game.setting.showPresent()){
			addActor(present);
		}
	}
	
	public void fadePresent(){
		present.remove();
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// 红包剩余时间
		white_font.getData().setScale(0.7f);
		// An empty string draws nothing, so text appears only while the countdown task fills it.
		white_font.draw(batch, left_time, 30, 325);
	}
}
