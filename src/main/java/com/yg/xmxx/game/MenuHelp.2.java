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
 * Full-screen help dialog in the 480x800 layout. It removes itself from its parent when the close
 * button is clicked.
 */
public class MenuHelp extends Group {

	private BitmapFont black_font;

	private Texture shadow;
	private Texture help_bg;
	
	private Texture title_bg;
	private Texture title_help;
	
	private Texture help_1;
	private Texture help_2;
	
	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	private Texture readPacket;
	
	private ClickListener listener;
	private Button close;

	
	private String text_1 = "玩法:点击颜色连接在一起的星星消除分数达到目标即可通关。";
	private String text_2 = "消灭的星星越多得到的分数越高。";
	private String text_3 = "道具:";
	private String text_4 = "炸弹:消除选中星星的周围9个星星。";
	private String text_5 = "刷子:可以随意的改变选中星星的颜色。";
	private String text_6 = "旋转:使用以后所有的星星颜色随机改变。";
	private String text_7 = "（每次消耗10枚钻石）";
	
	private String text_8 = "有任何问题联系我们！";
	private String text_9 = "客服QQ:10000000";
	
	public MenuHelp() {
		setBounds(0, 0, 480, 800);
		
		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_bg2;
		black_font = Game.assets.black_font;
		
		title_bg = Game.assets.dialog_title_bg;
		title_help = Game.assets.dialog_title_help;
		
		help_1 = Game.assets.dialog_help_1;
		help_2 = Game.assets.dialog_help_2;
	
		paint = Game.assets.prop_paint;
		bomb = Game.assets.prop_bomb;
		rainbow = Game.assets.prop_rainbow;
		readPacket = Game.assets.prop_red_packet;
		
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only the close button carries this listener, so any other actor is ignored.
				Actor actor = event.getListenerActor();
				if (actor == close) {
					MenuHelp.this.remove();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(320, 690, 48, 48);
		close.addListener(listener);
		addActor(close);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// Draw order is back to front: the dimming shadow, then the panel, then the title, then
		// the pictures and text.
		batch.draw(shadow,0,0,480,800);
		
		batch.draw(help_bg, 20, 100, 440, 600);
		
		batch.draw(title_bg, 17, 630, 446, 130);
		
		batch.draw(title_help,185,695,110,54);
		
		batch.draw(help_1, 160, 480, 160, 100);
		batch.draw(help_2, 160, 345, 160, 100);
		
		batch.draw(bomb, 50, 295, 48, 48);
		batch.draw(paint, 50, 235, 48, 48);
		batch.draw(rainbow, 50, 175, 48, 48);
		
		// black_font is the shared asset font, so its scale stays changed for later users. Every
		// block here sets the scale it needs before drawing.
		black_font.setScale(0.6f);
		black_font.drawWrapped(batch, text_1, 50, 630, 380);
		black_font.drawWrapped(batch, text_2, 50, 475, 380);
		// The narrow 100 wrap width is enough for the short heading.
		black_font.drawWrapped(batch, text_3, 50, 375, 100);
		
		black_font.setScale(0.5f);
		black_font.drawWrapped(batch, text_4, 110, 340, 360);
		// The same diamond cost line appears under each of the three prop descriptions, 20 units
		// below each one.
		black_font.drawWrapped(batch, text_7, 110, 320, 360);
		black_font.drawWrapped(batch, text_5, 110, 280, 360);
		black_font.drawWrapped(batch, text_7, 110, 260, 360);
		black_font.drawWrapped(batch, text_6, 110, 220, 360);
		black_font.drawWrapped(batch, text_7, 110, 200, 360);
		
		black_font.setScale(0.6f);
		black_font.drawWrapped(batch, text_8, 50, 165, 360);
		black_font.drawWrapped(batch, text_9, 50, 140, 360);
		
		// Children are drawn last so the close button sits on top of the panel.
		super.draw(batch, parentAlpha);
	}

}
