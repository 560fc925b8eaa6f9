/*
 * Draws a full-screen help dialog as a scene2d Group. The constructor caches textures and the
 * shared font from Game.assets and adds a close button; draw paints the shadow, panel, pictures
 * and wrapped text, then lets the Group draw its children on top. Clicking the close button
 * detaches the dialog from its parent with remove(), so the same instance can be shown again by
 * adding it back.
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

public class MenuHelp extends Group {
	/**
	 * Text blocks drawn in draw; text_7 is drawn three times, once under each of text_4, text_5
	 * and text_6.
	 */
	private String text_1 = "玩法:点击颜色连接在一起的星星消除分数达到目标即可通关。"; 
	private String text_2 = "消灭的星星越多得到的分数越高。";
	private String text_3 = "道具:";
	private String text_4 = "炸弹:消除选中星星的周围9个星星。";
	private String text_5 = "刷子:可以随意的改变选中星星的颜色。";
	private String text_6 = "旋转:使用以后所有的星星颜色随机改变。";
	private String text_7 = "（每次消耗10枚钻石）";
	private String text_8 = "有任何问题联系我们！";
	private String text_9 = "客服QQ:1234567890";

	private Texture shadow, help_bg, title_bg, title_help, help_1, help_2,
			paint, bomb, rainbow,redPacket;

	private BitmapFont black_font;

	private Button close;

	private ClickListener listener;

	public MenuHelp() {
		// The 480 by 800 bounds match the shadow drawn in draw, so the dialog spans the whole
		// design-size screen.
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
		redPacket=Game.assets.prop_red_packet;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// The listener compares the listener actor by identity, and only the close button
				// carries it here.
				if (actor == close) {
					remove();
				} 
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		// The same drawable is used for the up and down states, so the button shows no pressed
		// look.
		close = new Button(drawable, drawable);
		close.setBounds(320, 690, 48, 48);
		close.addListener(listener);
		addActor(close);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(help_bg, 20, 100, 440, 600);
		batch.draw(title_bg, 17, 630, 446, 130);
		batch.draw(title_help, 185, 695, 110, 54);
		batch.draw(help_1, 160, 480, 160, 100);
		batch.draw(help_2, 160, 345, 160, 100);
		batch.draw(bomb, 50, 295, 48, 48);
		batch.draw(paint, 50, 235, 48, 48);
		batch.draw(rainbow, 50, 175, 48, 48);

		// black_font is shared through Game.assets, so its scale is set before each group of lines
		// and stays changed after draw returns; MenuPresent and MenuShop also set the scale before
		// they draw with it.
		black_font.getData().setScale(0.6f);
		// Each call wraps the text at the given width (380 here), left aligned, with y as the top
		// of the first line.
		black_font.draw(batch, text_1, 50, 630, 380, Align.left, true);
		black_font.draw(batch, text_2, 50, 475, 380, Align.left, true);
		black_font.draw(batch, text_3, 50, 375, 100, Align.left, true);
		black_font.getData().setScale(0.5f);
		// The three prop lines use a smaller scale. Each is followed 20 units lower by text_7, and
		// the rows step down by 60 (340, 280, 220) to sit beside the icons drawn at y 295, 235 and
		// 175.
		black_font.draw(batch, text_4, 110, 340, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 320, 360, Align.left, true);
		black_font.draw(batch, text_5, 110, 280, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 260, 360, Align.left, true);
		black_font.draw(batch, text_6, 110, 220, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 200, 360, Align.left, true);
		
		black_font.getData().setScale(0.6f);
		
		black_font.draw(batch, text_8, 50, 165, 360, Align.left, true);
		black_font.draw(batch, text_9, 50, 140, 360, Align.left, true);
		// Children are drawn last, so the close button appears above the panel.
		super.draw(batch, parentAlpha);
	}

}
