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
import com.umeng.analytics.game.UMGameAgent;
import com.yg.xmxx.Game;

/**
 * Full-screen game-over dialog. Keep spends 10 diamonds to force the level passed, close returns
 * to the menu, and a 10-second countdown tries keep on its own when it reaches 0.
 */
public class PopStarOver extends Group {
	private BitmapFont white_font, black_font;
	private Button close, keep;
	private Texture shadow, over_bg, title;

	private ClickListener listener;
	private float duration = 10;
	private int time = 10;
	private String text_1 = "继续通关打爆机！";
	private String text_2 = "挑战一次需要10个钻石。";

	public PopStarOver() {
		this.setBounds(0, 0, 480, 800);
		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		over_bg = Game.assets.dialog_bg;
		title = Game.assets.dialog_over_title;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor button = event.getListenerActor();
				if (button == close) {
					PopStarOver.this.remove();
					Menu.showScreen();
				} else if (button == keep) {
					// Zeroing time stops the countdown in act(). If the purchase below fails, the
					// dialog stays up showing 0 and is not retried.
					time = 0;
					if (PopStar.prop.spendDiamond(10)) {
						PopStar.score.forcedPass();
						PopStarOver.this.remove();
					}
				}
			}
		};

		TextureRegionDrawable closeDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_close));
		close = new Button(closeDrawable, closeDrawable);
		close.setBounds(383, 448, 48, 48);
		close.addListener(listener);
		addActor(close);

		TextureRegionDrawable keepDrawable = new TextureRegionDrawable(
				new TextureRegion(Game.assets.dialog_over_keep));
		keep = new Button(keepDrawable, keepDrawable);
		keep.setBounds(84, 145, 315, 78);
		keep.addListener(listener);
		addActor(keep);

		int level = Game.setting.getSaveLevel();
		// Reported once per construction, not each time the dialog is shown again.
		UMGameAgent.failLevel(String.valueOf(level));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(over_bg, 50, 120, 380, 370);
		batch.draw(title, 113, 370, 250, 250);

		// The fonts are shared through Game.assets, so the scale is set before every draw.
		black_font.setScale(1.4f);
		black_font.drawWrapped(batch, text_1, 160, 340, 200);
		{
			// Buttons are drawn here, so the countdown and price text drawn next lie on top of the
			// keep button.
			super.draw(batch, parentAlpha);
			black_font.setScale(1f);
			black_font.draw(batch, time + "秒", 325, 200);
			white_font.setScale(0.5f);
			white_font.draw(batch, text_2, 160, 145);
		}

	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// A time of 0 means the countdown ended or keep was pressed. Nothing more runs until
		// setParent resets it.
		if (time == 0) {
		} else {
			duration -= delta;
			// The cast truncates, e.g. duration 9.7 shows 9. So time reaches 0 once duration drops
			// below 1, about 9 seconds after the reset.
			time = (int) duration;
			// countdown expired: try to continue automatically
			if ((time == 0) && PopStar.prop.spendDiamond(10)) {

				PopStar.score.forcedPass();
				PopStarOver.this.remove();
			}
		}

	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Runs on attach and on removal, so a reused instance restarts at 10 each time it is
		// shown.
		duration = 10;
		time = 10;
	}

}
