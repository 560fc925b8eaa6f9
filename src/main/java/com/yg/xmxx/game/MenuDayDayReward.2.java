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
import com.yg.xmxx.Game;

/**
 * 菜单->每日登录礼包
 *
 */
public class MenuDayDayReward extends Group {
	// 确定按钮,关闭按钮
	private Button lingqu, close;
	private ClickListener listener;
	
	//文本
	private String text_1 = "  X ";
	
	// 文本渲染类
	private BitmapFont black_font;
	// 场景组成
	private Texture shadow ,cdkey_bg ,title_bg,title_cdkey,zuanshi,zhadan,bianse,fanzhuan;
	private int x;//钻石数量
	private int y;//炸弹数量
	private int z;//变色数量
	private int k;//翻转数量
	/**
	 * The counts are only displayed here. This class does not add them to the player's stock.
	 */
	public MenuDayDayReward(int zuanshiNum ,int zhadanNum,int bianseNum,int fanzhuanNum) {
		
		setBounds(0, 0, 480, 800);
		black_font =Game.assets.black_font;
		shadow =Game.assets.dialog_shadow;
		cdkey_bg=Game.assets.dialog_bg2;
		title_bg=Game.assets.dialog_title_bg;
		title_cdkey=Game.assets.dialog_title_denglulibao;
		zuanshi=Game.assets.prop_diamond;
		zhadan=Game.assets.prop_bomb;
		bianse=Game.assets.prop_paint;
		fanzhuan=Game.assets.prop_rainbow;
		x =zuanshiNum;
		y =zhadanNum;
		z =bianseNum;
		k =fanzhuanNum;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {	
					// Both buttons set the choujiangClick flag to 1. The dialogs that follow read
					// it to know they were opened from the login reward and clear it afterwards.
					Game.setting.setChoujiangClick(1);
					// Closing while the guli package is shown credits 8 diamonds right away.
					// MenuGuLI is given the same 8 to display. Otherwise, closing opens the draw
					// dialog just as the confirm button does.
					if(Game.setting.isGuliLibaoShow()){
						Game.setting.addGuLiShowNum();
						Game.setting.setDiamondAmount((int) Game.setting.getDiamondAmount()+8);
						MenuGuLI guli = new MenuGuLI(8,0,0,0);
						 // The next dialog is added through getParent() before remove(), because
						 // the parent is gone once this group is detached.
						 getParent().addActor(guli);
					}else{
						MenuChoujiang choujiang = new MenuChoujiang();
						 getParent().addActor(choujiang);
					}
					remove();											
				} else if (actor == lingqu){	
					Game.setting.setChoujiangClick(1);
					MenuChoujiang choujiang = new MenuChoujiang();
					 getParent().addActor(choujiang);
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
				
		// 确定按钮
		temp = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_queding));
		lingqu = new Button(temp, temp);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// 背景阴影
		batch.draw(shadow, 0, 0, 480, 800);
		
		//背景及其标头
		batch.draw(cdkey_bg, 50, 175, 380, 365);
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title_cdkey, 140, 535, 177, 53);
		
		// 缩放
		black_font.setScale(1.4f);
		//文字
		//钻石
		batch.draw(zuanshi, 150, 430, 49, 43);
		// The labels read "  X " followed by the count; for example, x = 10 gives "  X 10".
		black_font.drawWrapped(batch, text_1 +String.valueOf(x), 230, 470, 100);
		//炸弹
		batch.draw(zhadan, 150, 380, 44, 42);
		black_font.drawWrapped(batch, text_1 +String.valueOf(y), 230, 420, 100);
		//变色
		batch.draw(bianse, 150, 330, 44, 42);
		black_font.drawWrapped(batch, text_1 +String.valueOf(z), 230, 370, 100);
		//翻转
		batch.draw(fanzhuan, 150, 280, 44, 42);		
		black_font.drawWrapped(batch, text_1 +String.valueOf(k), 230, 320, 100);	
		
		black_font.setScale(1f);
		super.draw(batch, parentAlpha);
	}

}
