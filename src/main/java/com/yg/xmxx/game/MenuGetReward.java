/*
 * Shows a full-screen reward dialog listing four prop counts, given at construction, each beside
 * its icon. The constructor stores the counts and shared textures, and initButton adds close and
 * confirm buttons that share one listener. draw paints the background and the count rows, then the
 * buttons. Both buttons dismiss the dialog the same way.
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
import com.yg.xmxx.Game;

/**
 * 菜单->获得奖励
 *
 */
public class MenuGetReward extends Group {
	// 确定按钮,关闭按钮
	private Button lingqu, close;
	private ClickListener listener;
	
	//文本
	private String text_1 = "  X ";
	// 文本渲染类
	private BitmapFont black_font;
	// 场景组成
	private Texture shadow ,dialog_bg ,title_bg,title,zuanshi,zhadan,bianse,fanzhuan;
	/**
	 * The counts are fixed at construction and read on every draw; they are shown as given, with
	 * no range check.
	 */
	private int zuanshiCount;
	private int zhadanCount;
	private int bianseCount;
	private int fanzhuanCount;
	public MenuGetReward(int zuanshiNum ,int zhadanNum,int bianseNum,int fanzhuanNum) {
		setBounds(0, 0, 480, 800);
		black_font =Game.assets.black_font;
		shadow =Game.assets.dialog_shadow;
		dialog_bg=Game.assets.dialog_bg2;
		title_bg=Game.assets.dialog_title_bg;
		title=Game.assets.dialog_title_huode;
		zuanshi=Game.assets.prop_diamond;
		zhadan=Game.assets.prop_bomb;
		bianse=Game.assets.prop_paint;
		fanzhuan=Game.assets.prop_rainbow;
		zuanshiCount =zuanshiNum;
		zhadanCount =zhadanNum;
		bianseCount =bianseNum;
		fanzhuanCount =fanzhuanNum;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Close and confirm run identical steps. When the choujiang click flag is 1, it is
				// cleared and Game.setting.showPresent is called, then the dialog removes itself;
				// with the flag at 0, only the removal happens.
				if (actor == close) {				
					if(Game.setting.getChoujiangClick()==1){
						//清除抽奖点击标记
						Game.setting.setChoujiangClick(0);
						Game.setting.showPresent();
					}
					remove();	
				} else if (actor == lingqu){	
					if(Game.setting.getChoujiangClick()==1){
						//清除抽奖点击标记
						Game.setting.setChoujiangClick(0);
						Game.setting.showPresent();
					}
					remove();
				}
			}
		};
		
		// 关闭按钮
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		// The same drawable is used for up and down, so the button shows no pressed state.
		close = new Button(drawable, drawable);
		close.setBounds(335, 530, 48,48);
		close.addListener(listener);
		addActor(close);
				
		// 确定按钮
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_queding));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// 背景阴影
		batch.draw(shadow, 0, 0, 480, 800);
		
		//背景及其标头
		batch.draw(dialog_bg, 50, 175, 380, 365);
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title, 140, 535, 177, 53);
		
		// 缩放
		black_font.getData().setScale(1.4f);
		//文字
		//钻石
		batch.draw(zuanshi, 150, 430, 49, 43);
		// Each row prints text_1 followed by the count, so a count of 5 gives "  X 5". The text
		// top sits at the icon's y plus 40, and rows step down by 50 pixels, from 430 to 280.
		black_font.draw(batch, text_1 +String.valueOf(zuanshiCount), 230, 470, 350, Align.left, true);
		//炸弹
		batch.draw(zhadan, 150, 380, 44, 42);
		black_font.draw(batch, text_1 +String.valueOf(zhadanCount), 230, 420, 350, Align.left, true);
		//变色
		batch.draw(bianse, 150, 330, 44, 42);
		black_font.draw(batch, text_1 +String.valueOf(bianseCount), 230, 370, 350, Align.left, true);
		//翻转
		batch.draw(fanzhuan, 150, 280, 44, 42);		
		black_font.draw(batch, text_1 +String.valueOf(fanzhuanCount), 230, 320, 350, Align.left, true);	
		black_font.getData().setScale(1f);
		// super.draw comes last so the buttons render over the dialog.
		super.draw(batch, parentAlpha);
	}

}
