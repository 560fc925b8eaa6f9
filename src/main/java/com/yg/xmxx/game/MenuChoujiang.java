/*
 * Full-screen scene2d dialog for a draw: the constructor pulls the font and textures from
 * Game.assets and builds two buttons that share one ClickListener, draw paints the background
 * layers before the buttons, and choujiangClick settles the draw against Game.setting. The first
 * draw is free and grants a fixed bundle. Later draws cost 20 diamonds and grant a random reward.
 * When diamonds are short, an online config value picks the purchase path instead. Every outcome
 * is shown by adding a new actor to this dialog's parent, so the dialog must still be attached
 * when a draw is settled.
 */
package com.yg.xmxx.game;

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
import com.badlogic.gdx.utils.Align;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import java.util.Calendar;
import java.util.Random;

public class MenuChoujiang extends Group {


	private BitmapFont black_font;

	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title;
	private Texture choujiang_xiangzi;
	private Texture bencimianfei;

	private String text_1 = "20钻石一次";
	private String text_2 = "本次免费";

	private ClickListener listener;

	private Button close;
	private Button lingqu;
	
	public MenuChoujiang(){
		// Sized to the full 480x800 layout so the shadow drawn first in draw spans the whole
		// screen.
		setBounds(0, 0, 480, 800);
		
		black_font = Game.assets.black_font;
		
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title = Game.assets.dialog_title_choujiang;
		choujiang_xiangzi = Game.assets.choujiang_xiangzi;
		bencimianfei = Game.assets.bencimianfei;
		
		initButton();
	}
	
	private void initButton() {
		// One listener serves both buttons and tells them apart by comparing
		// event.getListenerActor() by identity with the close and lingqu fields.
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					//判断day day礼包状态
					int clickState = Game.setting.getChoujiangClick();
					// A state of 1 is set by MenuDayDayReward when it opens this dialog, and
					// closing here clears it back to 0.
					if (clickState == 1) {
						Game.setting.setChoujiangClick(0);
						if (Game.setting.showPresent()) {
							Calendar mCalendar = Calendar.getInstance();
							mCalendar.setTimeInMillis(System.currentTimeMillis());
							mCalendar.get(Calendar.HOUR_OF_DAY);
							mCalendar.get(Calendar.MINUTE);
						}
					}
					remove();
				}else if(actor == lingqu){
					// choujiangClick must run before remove(), because it adds its result actor
					// through getParent(), which this group loses once it is removed.
					choujiangClick();
					remove();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(335, 530, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_button_choujiang));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Layers go back to front, and super.draw comes last so the two buttons appear on top.
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(dialog_bg,50,175,380,365);
		batch.draw(title_bg,17,470,446,130);
		batch.draw(title, 140, 535, 200, 60);
		batch.draw(choujiang_xiangzi, 145, 300, 174, 166);
		// The scale is set on the font instance held by Game.assets, which other dialogs also draw
		// with.
		black_font.getData().setScale(0.8f);
		// While the first draw is pending, a free badge texture takes the place of the price text.
		if (Game.setting.isFirstChoujiang()) {
			batch.draw(bencimianfei, 202, 265, 77, 19);
		}else {
			black_font.draw(batch, text_1, 170, 275, 290, Align.left, true);
		}
		
		super.draw(batch, parentAlpha);
	}
	
	public void choujiangClick(){
		//第一次抽奖免费
		if (Game.setting.isFirstChoujiang()) {
			// A free first draw gives a fixed grant of 10 diamonds plus one of each prop, and the
			// reward popup gets the same four numbers.
			Game.setting.choujiangOk();
			Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 10);
			Game.setting.addZhaDanNum(1);
			Game.setting.addFanZhuanNum(1);
			Game.setting.addBianSeNum(1);
			MenuGetReward reward = new MenuGetReward(10, 1, 1, 1);
			getParent().addActor(reward);
		}else {
			//判断钻石数量
			if (Game.setting.getDiamondAmount() >= 20) {
				Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() - 20);
				int diamondReward = 0;
				int bombReward = 0;
				int paintReward = 0;
				int refreshReward = 0;
				
				int max=4;
		        int min=1;
		        // nextInt(4) gives 0..3, and modulo 4 leaves that unchanged, so type is 1..4;
		        // nextInt(3) modulo 3 plus 1 makes num 1..3.
		        Random random = new Random();
		        //获取抽取类型
		        int type = random.nextInt(max)%(max-min+1) + min;
		        //获取抽取数量
		        int num = random.nextInt(max-1)%(max-1-min+1) + min;
		        // With the guli flag on, 15 of the 20 diamonds are given back and exactly one prop
		        // is added, chosen by randomType in 1..3.
		        if (Game.setting.isGuliLibaoShow()) {
					diamondReward = 15;
					Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + diamondReward);
					max=3;
			        min=1;
			        //获取抽取类型
			        int randomType = random.nextInt(max)%(max-min+1) + min;
			        if (randomType == 1) {
						bombReward = 1;
						Game.setting.addZhaDanNum(bombReward);
					}else if (randomType == 2) {
						paintReward = 1;
						Game.setting.addBianSeNum(paintReward);
					}else {
						refreshReward = 1;
						Game.setting.addFanZhuanNum(refreshReward);
					}
				}else {
					// type picks the prize kind and num scales it: diamonds are num*10 (10..30)
					// and props num*2 (2..6). For example, type 2 with num 3 gives 6 bombs, and
					// type 4 falls into the final else.
					if (type == 1) {
						diamondReward = num * 10;
						Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + diamondReward);
					}else if (type == 2) {
						bombReward = num * 2;
						Game.setting.addZhaDanNum(bombReward);
					}else if (type == 3) {
						paintReward = num * 2;
						Game.setting.addBianSeNum(paintReward);
					}else {
						refreshReward = num * 2;
						Game.setting.addFanZhuanNum(refreshReward);
					}
				}
		        
		        // Counts left at 0 are kinds not won in this draw, so the popup receives every
		        // kind, including those with 0.
		        MenuGetReward reward = new MenuGetReward(diamondReward, bombReward, paintReward, refreshReward);
				getParent().addActor(reward);
			} else {
				//钻石不够抽取，弹出获取钻石的地方
				String value = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "Egame_drawPopPack");
				if (value.equals("directPopPack")) {
					AndroidLauncher.sInstance.order(4);
				}else {
					PopStarYouhun pop = new PopStarYouhun();
					AndroidLauncher.sInstance.isMenu = true;
					getParent().addActor(pop);
				}
			}
		}
	}
	
}
