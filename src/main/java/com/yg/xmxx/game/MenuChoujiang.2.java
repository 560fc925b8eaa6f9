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
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

import java.util.Calendar;
import java.util.Random;

/**
 * 菜单->抽奖
 *
 */
public class MenuChoujiang extends Group {
	// 抽奖按钮,关闭按钮
	private Button lingqu, close;
	private ClickListener listener;
	
	//文本
	private String text_1 = "20钻石一次";
	private String text_2 = "本次免费";
	
	// 文本渲染类
	private BitmapFont black_font;
	// 场景组成
	private Texture shadow ,cdkey_bg ,title_bg,title_cdkey,choujiang_xiangzi,bencimianfei;

	public MenuChoujiang() {
		setBounds(0, 0, 480, 800);
		black_font =Game.assets.black_font;
		shadow =Game.assets.dialog_shadow;
		cdkey_bg=Game.assets.dialog_bg2;
		title_bg=Game.assets.dialog_title_bg;
		title_cdkey=Game.assets.dialog_title_choujiang;
		choujiang_xiangzi=Game.assets.choujiang_xiangzi;
		bencimianfei=Game.assets.bencimianfei;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {	
					// A choujiangClick flag of 1 means this dialog was opened from the daily login
					// dialog. Clearing it lets the follow-up run only once.
					if(Game.setting.getChoujiangClick()==1){
						Game.setting.setChoujiangClick(0);
						if(Game.setting.showPresent()){
							Calendar mCalendar =Calendar.getInstance();
							mCalendar.setTimeInMillis(System.currentTimeMillis());
							mCalendar.get(Calendar.HOUR_OF_DAY);//时
							mCalendar.get(Calendar.MINUTE);//分
						}
					}
					remove();
				} else if (actor == lingqu){	
					// choujiangClick() adds the reward dialog through getParent(), so it must run
					// before remove(); once this group is detached, getParent() no longer gives
					// the stage parent.
					choujiangClick();
					remove();
				}
			}
		};
		
		// 关闭按钮
		TextureRegionDrawable temp = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(temp, temp);
		close.setBounds(335, 530, 48,48);
		close.addListener(listener);
		addActor(close);
				
		// 抽奖按钮
		temp = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_buttton_choujiang));
		lingqu = new Button(temp, temp);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// 背景阴影
		batch.draw(shadow, 0, 0, 480, 800);
		
		//背景、标头及抽奖箱子
		batch.draw(cdkey_bg, 50, 175, 380, 365);
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title_cdkey, 140, 535, 200, 60);
		batch.draw(choujiang_xiangzi, 145, 300, 174, 166);
		
		// 缩放
		black_font.setScale(0.8f);
		// While the free draw is still available, the "free this time" image replaces the cost
		// text.
		if(Game.setting.isFirstChoujiang()){
			batch.draw(bencimianfei, 202, 265, 77, 19);	
		}else{
			// 文字
			black_font.drawWrapped(batch, text_1, 170, 275, 290);	
		}
		
		// The buttons are drawn after the dialog art so they sit on top.
		super.draw(batch, parentAlpha);
	}
	//抽奖函数
	public void choujiangClick(){					
		//判断是不是今天第一次抽奖,每天只有一次免费抽奖
		if(Game.setting.isFirstChoujiang()){
			// The free draw always gives 10 diamonds and one of each prop. The popup shows exactly
			// those numbers.
			Game.setting.ChoujiangOk();
			//得到十个钻石
			Game.setting.setDiamondAmount((int) Game.setting.getDiamondAmount()+10);	
			//赠送一个炸弹
			Game.setting.addZhaDanNum(1);
			//赠送一个翻转	
			Game.setting.addFanZhuanNum(1);
			//赠送一个颜色		
			Game.setting.addBianSeNum(1);
			//弹出获得奖励界面
			MenuGetReward  getreward = new MenuGetReward(10,1,1,1);
			getParent().addActor(getreward);	
		}else{
			int zuanshinum = (int) Game.setting.getDiamondAmount();
			// The paid draw costs 20 diamonds, the same price shown in text_1.
			if(zuanshinum >=20){
				//本次抽出的各个炸弹，颜色，翻转，钻石的数量
				int xx = 0;//本次抽出的钻石的数量
				int yy = 0;//本次抽出的炸弹的数量
				int zz = 0;//			颜色
				int kk = 0;//			翻转的数量
			//减掉20个钻石
			Game.setting.setDiamondAmount((int) Game.setting.getDiamondAmount()-20);
			int max = 4;//随机生成随机枚举的个数
			int min = 1;//随机生成随机枚举的起始个数
			Random random = new Random();
			// nextInt(4) gives 0..3 and % 4 leaves that unchanged, so +1 gives 1..4, one value per
			// prize kind below.
			int rsNum = random.nextInt(max) % (max) + min;//获取从min到max的随机数中的一个
			max = 3;//随机生成随机中的个数
			min = 1;//此时的最小值
			// res is 1..3, so a diamond prize is 10, 20 or 30, and a prop prize is 2, 4 or 6.
			int  res = random.nextInt(max) % (max) + min;
			// While the guli package is shown, the prize is a fixed 15 diamonds plus one random
			// prop. rsNum and res do not affect this path.
			if (Game.setting.isGuliLibaoShow()) {
				xx = 15;
				Game.setting.setDiamondAmount((int) Game.setting.getDiamondAmount()+xx);	
				max = 3;
				min = 1;
				int rsNum1= random.nextInt(max) % (max) + min;//随机赠送一个炸弹、颜色或翻转
				if(rsNum1 == 1){
					yy = 1;
					Game.setting.addZhaDanNum(yy);	 
				}else if (rsNum1 == 2) {
					zz = 1;
					Game.setting.addBianSeNum(zz);	
				}else{
					kk=1;
					Game.setting.addFanZhuanNum(kk);	
				}
			}else{
				if (rsNum==1) {
					xx = res * 10;
					Game.setting.setDiamondAmount((int) Game.setting.getDiamondAmount()+xx);
				}else if(rsNum==2){
					yy = 2 * res;
					Game.setting.addZhaDanNum(yy);	 
				}else if(rsNum==3){		
					zz = 2 * res;
					Game.setting.addBianSeNum(zz);	
				}else{
					kk = 2 * res;
					Game.setting.addFanZhuanNum(kk);	
				}			
			}
			//弹出获得奖励界面
			MenuGetReward  getreward = new MenuGetReward(xx,yy,zz,kk);
			getParent().addActor(getreward);
		}else{
			//钻石不足
			PopStarYouhun youhuioff =null;
			// Only the value "directPopPack" opens payment order 4 directly. Any other value
			// creates the discount popup and sets isMenu.
			String kk = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "Egame_drawPopPack");
			//如果为directPopPack为直接支付界面
			
			if(kk.equals("directPopPack")){
				AndroidLauncher.sInstance.order(4);			 
			}else{
				//弹出优惠界面
				youhuioff = new PopStarYouhun();
				AndroidLauncher.sInstance.isMenu = true;
			}
		}
	}
}
}
