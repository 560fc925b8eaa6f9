/*
 * Shows a purchase dialog: it draws a panel with a diamond icon, amounts and a fee notice, and
 * holds two buttons that share one listener. The close button removes the dialog; the other button
 * calls AndroidLauncher.getInstance().order(0) and leaves the result to the launcher. Which image
 * that button shows is chosen once, at construction, from the online config parameter
 * "showgoumai".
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

public class MenuPresent extends Group {

	private BitmapFont black_font,blue_font;
	private Texture shadow, dialog_bg, title_bg, dialog_title_present, diamond;

	private Button close;
	private Button lingqu;

	private ClickListener listener;
	private String text_1 = "点击领取扣取信息费1元(不含通信费),客服QQ:1234567890";  
	
	
	public MenuPresent() {
		setBounds(0, 0, 480, 800);
		black_font = Game.assets.black_font;
		blue_font=Game.assets.blue_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		dialog_title_present = Game.assets.dialog_title_present;
		diamond = Game.assets.prop_diamond;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Because both buttons share this listener, the listener actor is what tells them
				// apart.
				if (actor == close) {
					remove();
				} else if (actor == lingqu) {
					AndroidLauncher.getInstance().order(0);
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(335, 550, 48, 48);
		close.addListener(listener);
		addActor(close);

		Drawable dt = null;
		// The parameter is read only in the constructor. The lingqu image is used only when the
		// value equals "false"; any other value gives the goumai image. A config change therefore
		// takes effect only for a newly built dialog.
		boolean isOn=OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "showgoumai").equals("false");
		if (isOn) {
			dt = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		}else{
			dt = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_goumai));
		}
		
		lingqu = new Button(dt, dt);
		lingqu.setBounds(165, 200, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(dialog_bg, 50, 180, 380, 400);
		batch.draw(title_bg, 17, 490, 446, 130);
		batch.draw(dialog_title_present, 153, 555, 174, 54);
		batch.draw(diamond, 270, 440, 48, 48);
		
		// Both fonts are shared assets, so each scale is set right before use. "20" sits beside
		// the diamond icon, and "1" is drawn between the two black phrases on the 400 line.
		blue_font.getData().setScale(1.2f);
		blue_font.draw(batch, "20", 210, 475);
		blue_font.draw(batch, "1", 220, 402);
		black_font.getData().setScale(1);
		black_font.draw(batch, "只要", 140, 400);
		black_font.draw(batch, "元喔！", 280, 400);
		black_font.getData().setScale(0.5f);
		black_font.draw(batch, text_1, 110, 325,280, Align.left, true);
		// Children are drawn after the panel and text, so both buttons stay visible on top.
		super.draw(batch, parentAlpha);
	}

}
