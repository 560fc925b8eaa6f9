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
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

/**
 * Full-screen red-packet dialog. isTime picks between an active claim button with a title and a
 * dark button without one.
 */
public class PopStarRedPacket extends Group {

	private Texture tipsNoTime, tipsTime, title_privilege;
	private Button close, lingqu;
	private BitmapFont black_font;

	private ClickListener listener;
	private boolean bIsTime = false;

	public PopStarRedPacket(boolean isTime) {
		this.setBounds(0, 0, 480, 800);
		black_font = Game.assets.black_font;
		   title_privilege = Game.assets.dialog_redpacket_previlege_title;
		   bIsTime = isTime;
		initButton();
		
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor button = event.getListenerActor();
				if (button == close) {
					PopStarRedPacket.this.remove();
				} else if (button == lingqu) {
					// Hands the claim to the launcher, and the dialog stays open until closed.
					AndroidLauncher.sInstance.order(6);
					
				}
			}
		};

		TextureRegionDrawable closeDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDrawable, closeDrawable);
		close.setBounds(350, 570, 48, 48);
		close.addListener(listener);
		addActor(close);

		// the claim button only reacts when the time has come
		if (bIsTime) {
			TextureRegionDrawable lingquDrawable = new TextureRegionDrawable(
					new TextureRegion(Game.assets.dialog_lingqu));
			lingqu = new Button(lingquDrawable, lingquDrawable);
			lingqu.setBounds(110, 140, 260, 90);
			lingqu.addListener(listener);
		}else {
			TextureRegionDrawable lingquDarkDrawable = new TextureRegionDrawable(
					new TextureRegion(Game.assets.dialog_lingqu_dark));
			// The dark button gets no listener, so clicks do nothing. It uses the same bounds so
			// the layout does not shift.
			lingqu = new Button(lingquDarkDrawable, lingquDarkDrawable);
			lingqu.setBounds(110, 140, 260, 90);
		}
		
		addActor(lingqu);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// The privilege title only appears when the claim is available.
		if (bIsTime) {
			batch.draw(title_privilege, 153, 575, 174, 54);
			batch.draw(tipsTime, 95, 450, 290, 54);
		}else {
			batch.draw(tipsNoTime, 110, 450, 260, 54);
		}
		
		// The buttons are drawn over the tip images.
		super.draw(batch, parentAlpha);
	
	}
}
