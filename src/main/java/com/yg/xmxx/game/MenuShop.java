/*
 * Shows the diamond shop dialog: four rows, each with a buy button, and a footer with the player's
 * diamond count read from Game.setting. The buttons share one listener that tells them apart by
 * actor name, mapping item_0 to item_3 to AndroidLauncher order codes 1 to 4. The newest instance
 * is kept in the static _instance, so other code can call obtainDiamond to add to the stored
 * count. The cached count is refreshed in the constructor, in obtainDiamond and whenever the
 * dialog gets a parent.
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
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

public class MenuShop extends Group {
	/**
	 * Set at the end of the constructor; each new MenuShop replaces it.
	 */
	public static MenuShop _instance;
	private BitmapFont white_font, black_font;
	private Texture shadow, dialog_bg, title_bg, title_shop, diamond,
			zengsong, shop_item;
	/**
	 * Prices per row, indexed like mai and song. draw reads indices 0 to 3 of all three arrays, so
	 * each needs at least four entries.
	 */
	private int[] money = { 6, 8, 12,28 };

	private Button close;

	private ClickListener listener;

	/**
	 * Cached copy of the stored count, drawn in the footer. It is refreshed by the constructor,
	 * obtainDiamond and setParent, not on every frame.
	 */
	private long diamondAmount = 0;
	// 左边显示内容
	public static int[] mai = { 60, 100, 160, 400 };
	// 右边显示
	public static int[] song = { 50, 100, 200, 600 };
	// 底部
	private String text_1 = "点击收取信息费(不含通信费),客服QQ:1234567890";

	public MenuShop() {
		setBounds(0, 0, 480, 800);

		diamondAmount = Game.setting.getDiamondAmount();

		white_font = Game.assets.white_font;
		black_font = Game.assets.black_font;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_shop = Game.assets.dialog_title_shop;
		diamond = Game.assets.prop_diamond;
		zengsong = Game.assets.dialog_zengsong;
		shop_item = Game.assets.dialog_shop_item;
		initButton();
		_instance = this;
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Both the close button and every buy button get a name below, so getName has a
				// value for each actor that carries this listener.
				String key = actor.getName();
				if (key.equals("close")) {
					remove();
				} else if (key.equals("item_0")) {
					// item_i maps to order(i + 1); MenuPresent uses order(0).
					AndroidLauncher.getInstance().order(1);
				} else if (key.equals("item_1")) {
					AndroidLauncher.getInstance().order(2);
				} else if (key.equals("item_2")) {
					AndroidLauncher.getInstance().order(3);
				} else if (key.equals("item_3")) {
					AndroidLauncher.getInstance().order(4);
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(320, 640, 48, 48);
		close.setName("close");
		close.addListener(listener);
		addActor(close);

		drawable = new TextureRegionDrawable(new TextureRegion(
				Game.assets.dialog_shop_money));

		for (int i = 0; i < 4; i++) {
			Button buy = new Button(drawable, drawable);
			buy.setName("item_" + i);
			// item_0 is the top row (y 513) and item_3 the bottom (y 243). The background loop in
			// draw counts upward, so its i = 3 panel at y 510 sits behind item_0.
			buy.setBounds(313, 513 - i * 90, 123, 57);
			buy.addListener(listener);
			addActor(buy);
		}
	}

	/**
	 * Re-reads the stored count before adding, so a value changed elsewhere is not overwritten.
	 * For example, a stored 100 plus diamond 60 saves 160, and the footer shows 160 on the next
	 * frame.
	 */
	public void obtainDiamond(int diamond) {
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += diamond;
		Game.setting.setDiamondAmount(diamondAmount);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, 480, 800);
		batch.draw(dialog_bg, 20, 150, 440, 550);
		batch.draw(title_bg, 17, 580, 446, 130);
		batch.draw(title_shop, 185, 645, 110, 54);

		for (int i = 0; i < 4; i++) {
			batch.draw(shop_item, 43, 240 + i * 90, 394, 73);
			batch.draw(diamond, 50, 250 + i * 90, 48, 48);
			batch.draw(zengsong, 180, 245 + i * 90, 60, 60);
		}

		// Children are drawn before the labels, so the price text lands on top of the buy buttons.
		super.draw(batch, parentAlpha);

		white_font.getData().setScale(0.9f);
		black_font.getData().setScale(0.9f);
		for (int i = 0; i < 4; i++) {
			// Labels step down by 90 per row from baseline 553, so mai[0], song[0] and money[0]
			// share the top row with item_0.
			white_font.draw(batch, mai[i] + "个", 105, 553 - i * 90);
			white_font.draw(batch, song[i] + "个", 245, 553 - i * 90);
			black_font.draw(batch, "￥:" + money[i] + "元", 322, 553 - i * 90);
		}

		black_font.getData().setScale(0.5f);
		black_font.draw(batch, "持有:", 150, 220);
		batch.draw(diamond, 216, 190, 48, 40);
		black_font.draw(batch, String.valueOf(diamondAmount) + "个", 300, 220);
		black_font.draw(batch, text_1, 50, 181);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if (parent != null) {
			diamondAmount = Game.setting.getDiamondAmount();
		}
	}

}
