/*
 * Full-screen dialog that shows four reward counts passed to its constructor, each beside its prop
 * icon, and then hands off to another dialog. Both buttons set Game.setting's choujiang click
 * state to 1, and MenuChoujiang reads that state and clears it from its close button. The close
 * button opens MenuGuLI with an 8-diamond grant when the guli flag is on, otherwise MenuChoujiang.
 * The confirm button always opens MenuChoujiang. In each case the next dialog is added to the
 * parent before this one removes itself.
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

public class MenuDayDayReward extends Group {

	private BitmapFont black_font;

	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title;
	private Texture zuanshi;
	private Texture zhadan;
	private Texture bianse;
	private Texture fanzhuan;

	private String text_1 = "  X ";

	private ClickListener listener;

	private Button close;
	private Button lingqu;
	
	/**
	 * These counts are only used for drawing; the handlers in this class do not add them to
	 * Game.setting.
	 */
	private int zuanshiCount;
	private int zhadanCount;
	private int bianseCount;
	private int fanzhuanCount;
	
	public MenuDayDayReward(int zuanshiNum, int zhadanNum, int bianseNum, int fanzhuanNum){
		setBounds(0, 0, 480, 800);
		
		black_font = Game.assets.black_font;
		
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title = Game.assets.dialog_title_denglulibao;
		zuanshi = Game.assets.prop_diamond;
		zhadan = Game.assets.prop_bomb;
		bianse = Game.assets.prop_paint;
		fanzhuan = Game.assets.prop_rainbow;
		
		zuanshiCount = zuanshiNum;
		zhadanCount = zhadanNum;
		bianseCount = bianseNum;
		fanzhuanCount = fanzhuanNum;
		
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					//标记day day礼包状态
					Game.setting.setChoujiangClick(1);
					// The 8 diamonds are added here, and the same 8 is passed to MenuGuLI for
					// display, so the two figures must change together.
					if (Game.setting.isGuliLibaoShow()) {
						Game.setting.addGuLiShowNum();
						Game.setting.setDiamondAmount(Game.setting.getDiamondAmount() + 8);
						MenuGuLI guli = new MenuGuLI(8, 0, 0, 0);
						getParent().addActor(guli);
					} else {
						MenuChoujiang choujiang = new MenuChoujiang();
						getParent().addActor(choujiang);
					}
					// remove() comes after the getParent() calls, because removal detaches this
					// group from its parent.
					remove();
				}else if(actor == lingqu){
					Game.setting.setChoujiangClick(1);
					MenuChoujiang choujiang = new MenuChoujiang();
					getParent().addActor(choujiang);
					remove();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(335, 530, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_queding));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(dialog_bg,50,175,380,365);
		batch.draw(title_bg,17,470,446,130);
		batch.draw(title, 140, 535, 177, 53);
		// Four rows spaced 50 units apart, with the icon at y and the count text at y+40 prefixed
		// by text_1. For example, 3 bombs draws "  X 3" at 230,420.
		black_font.getData().setScale(1.4f);
		batch.draw(zuanshi, 150, 430, 49, 43);
		black_font.draw(batch, text_1+String.valueOf(zuanshiCount), 230, 470, 100, Align.left, true);
		batch.draw(zhadan, 150, 380, 44, 42);
		black_font.draw(batch, text_1+String.valueOf(zhadanCount), 230, 420, 100, Align.left, true);
		batch.draw(bianse, 150, 330, 44, 42);
		black_font.draw(batch, text_1+String.valueOf(bianseCount), 230, 370, 100, Align.left, true);
		batch.draw(fanzhuan, 150, 280, 44, 42);
		black_font.draw(batch, text_1+String.valueOf(fanzhuanCount), 230, 320, 100, Align.left, true);
		// The scale is set back because black_font is the single instance held by Game.assets.
		black_font.getData().setScale(1.0f);
		// Buttons are drawn after the rows so they sit on top.
		super.draw(batch, parentAlpha);
	}
	
}
