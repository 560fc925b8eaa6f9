/*
 * A full-screen 480x800 gift-pack dialog. It dims the screen, draws a panel with diamond amounts
 * and a wrapped fee notice, and animates a pulsing gift icon. The close button removes the dialog;
 * the other button removes it and passes order code 6 to the launcher. The image on that second
 * button is chosen once at construction from an online config value.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

public class PopStarYouhun extends Group {

	private BitmapFont black_font;
	private Texture shadow,dialog_bg,title_bg,title_privilege,zengsong,diamond;
	private ClickListener listener;
	private Button close,lingqu;
	/**
	 * Notice text drawn wrapped in the lower part of the panel.
	 */
	private String text_1 = "抢礼包咯！礼包内含360个钻石,点击领取扣取信息费10元(不含通信费),客服QQ:10000000.";
	
	public PopStarYouhun() {
		setBounds(0,0,480,800);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_privilege;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		initButton();
	}
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Both buttons share one listener, which tells them apart by the actor the event
				// came from.
				if (actor == close) {
					remove();
				}else if (actor == lingqu) {
					remove();
					AndroidLauncher.sInstance.order(6);
				}
			}
		};
		TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close  = new Button(td, td);
		close.setBounds(330, 530, 48, 48);
		close.addListener(listener); addActor(close);
		
		// Only the exact string "false" picks the dialog_lingqu image; any other value picks
		// dialog_goumai.
		String switchConfig = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "showgoumai");
		if (switchConfig.equals("false")) {
			td = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		}else {
			td = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_goumai));
		}
		lingqu = new Button(td, td);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);addActor(lingqu);
		
		// This local name hides the texture field of the same name, which is why draw uses
		// PopStarYouhun.this.zengsong.
		Actor zengsong = new Actor() {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				batch.draw(PopStarYouhun.this.zengsong, getX(), getY(), getWidth(), getHeight());
			}
		};
		zengsong.setBounds(100, 320, 146, 146);
		// Shrinking to 100 at (123, 323) and growing to 146 at (100, 300) both keep the centre at
		// (173, 373). From the second cycle on, the icon pulses in place, taking one second each
		// way.
		Action a1 = Actions.parallel(
				Actions.sizeTo(100, 100, 1),
				Actions.moveTo(123, 323, 1)
				);
		Action a2 = Actions.parallel(
				Actions.sizeTo(146, 146, 1),
				Actions.moveTo(100, 300, 1)
				);
		zengsong.addAction(Actions.forever(Actions.sequence(a1,a2)));
		addActor(zengsong);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) { 
		// Background layers are drawn first and super.draw last, so the buttons and the pulsing
		// icon appear on top.
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(dialog_bg, 50, 170, 380, 400);
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title_privilege, 148, 535, 174, 54);
		batch.draw(diamond, 238, 421, 48, 48);
		batch.draw(diamond, 264, 311, 48, 48);
		
		black_font.getData().setScale(1f);
		black_font.draw(batch, "买 ", 212, 490);
		black_font.draw(batch, "200个 ", 293, 459);
		black_font.draw(batch, "200个 ", 317, 341);
		black_font.getData().setScale(0.4f);
		// Wraps the notice within 240 pixels, starting at x 130, at 0.4 scale.
		black_font.draw(batch, text_1, 130, 300, 240, Align.left, true);
		super.draw(batch, parentAlpha);
	}
	
}
