package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.yg.xmxx.Game;

/**
 * About dialog. It stays alive in Menu.about and is re-added each time it is opened.
 */
public class MenuAbout extends Group {
	private ClickListener listener;
	private Button close;
	private Texture about_bg;
	
	public MenuAbout(){
		setBounds(0, 0, 480, 800);
		about_bg = Game.assets.egame_introduce;
		initButton();
	}

	private void initButton() {

		listener = new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close){
					// Detaches the whole dialog, not just the button.
					remove();
				}
			}};

		TextureRegionDrawable drawable;
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		
		close.setBounds(405, 510, 48, 48);

		close.addListener(listener);

		addActor(close);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The picture is drawn before the children so the close button at 405,510 sits on top of
		// its upper-right corner.
		batch.draw(about_bg, 53, 270, 373, 261);
		super.draw(batch, parentAlpha);
	}

}
