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
 * Full-screen pause dialog. While it is attached, the player and screen are paused, and every way
 * of closing it resumes them.
 */
public class PopStarPause extends Group {
	private Texture shadow, pause_bg;
	private Texture title_bg, title_pause;

	private Button close, keep, keep_circle, back;
	private ClickListener listener;

	public PopStarPause() {
		this.setBounds(0, 0, 480, 800);
		shadow = Game.assets.dialog_shadow;
		pause_bg = Game.assets.dialog_bg;

		title_bg = Game.assets.dialog_title_bg;
		title_pause = Game.assets.dialog_title_pause;

		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor button = event.getListenerActor();
				// Close and both keep buttons only dismiss. Resuming happens in setParent(null),
				// which remove() triggers.
				if (button == close) {
					PopStarPause.this.remove();
				} else if (button == keep_circle) {
					PopStarPause.this.remove();
				} else if (button == keep) {
					PopStarPause.this.remove();
				} else if (button == back) {
					// Called before remove(), whose setParent(null) then resumes the player and
					// clears the screen's pause flag.
					Game.screen.pause();
					PopStarPause.this.remove();
					Menu.showScreen();
				}
			}
		};

		TextureRegionDrawable closeDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDrawable, closeDrawable);
		close.setBounds(320, 490, 48, 48);
		close.addListener(listener);
		addActor(close);

		TextureRegionDrawable backDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_pause_back));
		back = new Button(backDrawable, backDrawable);
		back.setBounds(75, 215, 150, 55);
		back.addListener(listener);
		addActor(back);

		TextureRegionDrawable keepCircleDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_pause_keep_circle));
		keep_circle = new Button(keepCircleDrawable, keepCircleDrawable);
		keep_circle.setBounds(170, 300, 140, 140);
		keep_circle.addListener(listener);
		addActor(keep_circle);

		TextureRegionDrawable keepDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_pause_keep));
		keep = new Button(keepDrawable, keepDrawable);
		keep.setBounds(251, 215, 150, 55);
		keep.addListener(listener);
		addActor(keep);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(pause_bg, 50, 200, 380, 300);
		batch.draw(title_bg, 17, 430, 446, 130);
		batch.draw(title_pause, 185, 495, 110, 54);
		// Children come after the background and title so the buttons sit on top.
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Scene2d passes null here on removal, so detaching resumes play and attaching pauses it.
		if (parent == null) {
			Game.player.resume();
			Game.screen.setPause(false);
		} else {
			Game.player.pause();
			Game.screen.setPause(true);
		}
	}
}
