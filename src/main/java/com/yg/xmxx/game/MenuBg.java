/*
 * Full-screen menu background that draws its image at 480 by 800 and a line of contact text near
 * the top in a shared asset font.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

public class MenuBg extends Actor {
	private BitmapFont white_font;
	private Texture bg_menu,bg_menu_title;
	private String text_1 = "客服QQ:12345678";

	public MenuBg() {
		setBounds(0, 0, 480, 800);
		white_font = Game.assets.white_font;
		bg_menu = Game.assets.bg_menu;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(bg_menu, 0, 0, 480, 800);
		white_font.getData().setScale(0.7f);
		white_font.setColor(0, 0.212f, 0.58f, 1);
		white_font.draw(batch, text_1, 160, 780);
		// The font comes from shared assets, so this yellow tint is the color later users of the
		// font start with after this draw.
		white_font.setColor(1, 0.78f, 0.039f, 1);
	}

}
