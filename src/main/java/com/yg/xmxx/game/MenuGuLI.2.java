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
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

/**
 * Full-screen reward dialog that lists four item counts. Either button removes it, and may first
 * put a MenuChoujiang dialog on the same parent.
 */
public class MenuGuLI extends Group {
	private int x;
	private int y;
	private int z;
	private int k;
	private String text_1 = "  X ";
	private BitmapFont black_font;
	private Texture shadow, cdkey_bg, title_bg, title_cdkey, zuanshi, zhadan, bianse, fanzhuan;

	private Button close;
	private Button lingqu;

	private ClickListener listener;

	public MenuGuLI(int zuanshi,int zhadan,int bianse,int fanzhuan) {
		setBounds(0, 0, 480, 800);
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_cdkey = Game.assets.dialog_title_dengguli;
		// The constructor parameters hide the texture fields of the same names, so "this." is
		// needed here. The counts are kept in x, y, z and k.
		this.zuanshi = Game.assets.prop_diamond;
		this.zhadan = Game.assets.prop_bomb;
		this.bianse = Game.assets.prop_paint;
		this.fanzhuan = Game.assets.prop_rainbow;
		x = zuanshi;
		y = zhadan;
		z = bianse;
		k = fanzhuan;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// MenuChoujiang is added before remove(), because remove() clears the parent and
				// getParent() would then return null.
				if (actor == close) {
					int xxx = Game.setting.getChoujiangClick();
					if (xxx == 1)
					{
						MenuChoujiang choujiang = new MenuChoujiang();
						getParent().addActor(choujiang);
					}
					remove();
				} else if (actor == lingqu) {
					int xxx = Game.setting.getChoujiangClick();
					if (xxx == 1)
					{
						// The confirm button opens MenuChoujiang only when the setting is 1 and
						// the online parameter equals "directPopPack". The close button checks
						// only the setting.
						boolean isEroupgeamePopWindowOn = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "Egame_drawPopPack").equals("directPopPack");
						if (isEroupgeamePopWindowOn) {
							MenuChoujiang choujiang = new MenuChoujiang();
							getParent().addActor(choujiang);
						}
					}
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
		batch.draw(cdkey_bg, 50, 175, 380, 365);
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title_cdkey, 140, 535, 177, 53);
		// black_font is shared with other dialogs, so its scale is set back to 1 before this
		// method returns.
		black_font.setScale(1.4f);
		batch.draw(zuanshi, 150, 430,49,43);
		// Rows are 50 apart. Each label's y is 40 above its icon's y (430 gives 470) because the
		// font draws downward from y.
		black_font.drawWrapped(batch, text_1 + String.valueOf(x), 230,
				470, 350);
		batch.draw(zhadan, 150, 380,44,42);
		black_font.drawWrapped(batch, text_1 + String.valueOf(y), 230,
				420, 350);
		batch.draw(bianse, 150, 330,44,42);
		black_font.drawWrapped(batch, text_1 + String.valueOf(z), 230,
				370, 350);
		batch.draw(fanzhuan, 150, 280,44,42);
		black_font.drawWrapped(batch, text_1 + String.valueOf(k), 230,
				320, 350);
		
		black_font.setScale(1);
		// Children are drawn after the background, so the buttons sit on top.
		super.draw(batch, parentAlpha);
	}

}
