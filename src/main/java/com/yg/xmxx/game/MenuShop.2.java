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
 * Shop dialog with four diamond packs. It caches the stored diamond count for display and
 * refreshes it whenever it is attached to a parent.
 */
public class MenuShop extends Group {

	private BitmapFont white_font;
	private BitmapFont black_font;

	private Texture shadow;
	private Texture dialog_bg;
	
	private Texture title_bg;
	private Texture title_shop;
	
	private Texture diamond;
	private Texture zengsong;
	
	private Texture shop_item;
	
	private ClickListener listener;
	private Button close;

	private long diamondAmount = 0;
	
	private String text_1 = "点击收取信息费(不含通信费),客服QQ:10000000";
	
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
		
		// Holds the most recently built shop, so a new MenuShop replaces it.
		_instance = this;
	}
	public static MenuShop _instance ;
	// 销售4种组合
	public static int[] mai = new int[] {60,100,160,400} ; // 买的数量           
	public static int[] song = new int[] {50,100,200,600} ; // 送的数量
	private int[] money = new int[] {6, 8, 12, 28} ; // 金额
	
	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Every actor given this listener has its name set, so name is never null here.
				String name = actor.getName();
				
				if (name.equals("close")) {
					MenuShop.this.remove();
				} else if (name.equals( ("item_" + 0 ) )) {
					AndroidLauncher.getInstance().order(1);
				} else if (name.equals( ("item_" + 1 ) )) {
					AndroidLauncher.getInstance().order(2);
				} else if (name.equals( ("item_" + 2 ) )) {
					AndroidLauncher.getInstance().order(3);
				} else if (name.equals( ("item_" + 3 ) )) {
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
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		for(int i=0;i<4;i++){
			Button button = new Button(drawable, drawable);
			button.setName("item_" + i );
			// Button i sits at y = 513 - 90*i, so pack 0 is at the top (513) and pack 3 at 243, in
			// line with its label row at 553 - 90*i.
			button.setBounds(313, 513 - 90*i, 123, 57);
			button.addListener(listener);
			addActor(button);
		}
	}
	
	// 增加钻石并保存
	public void obtainDiamond(int amount){
		// The stored value is read again first, so a cached count that has gone stale is not
		// written back.
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += amount ;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow,0,0,480,800);
		
		batch.draw(dialog_bg, 20, 150, 440, 550);
		
		batch.draw(title_bg, 17, 580, 446, 130);
		
		batch.draw(title_shop,185,645,110,54);
		
		for(int i=0;i<4;i++){
			// Row backgrounds count up from the bottom (240 to 510), while labels count down from
			// the top. All the backgrounds look the same, so only the labels and buttons need to
			// match by index.
			batch.draw(shop_item, 43, 240+90*i, 394, 73);	
			batch.draw(diamond, 50, 250+90*i, 48, 48);
			batch.draw(zengsong, 180, 245+90*i, 60, 60);
		}
		
		// The labels are drawn after the children so the price text lands on top of the pack
		// buttons.
		super.draw(batch, parentAlpha);
		
		white_font.setScale(0.9f);
		black_font.setScale(0.9f);
		for(int i=0;i<4;i++){
			white_font.draw(batch, mai[i]+"个", 105, 553-90*i);
			white_font.draw(batch, song[i]+"个", 245, 553-90*i);
			black_font.draw(batch, "￥:"+money[i]+"元", 322, 553-90*i);
		}
		
		black_font.setScale(0.5f);
		black_font.draw(batch, "持有:", 150, 220);
		batch.draw(diamond, 216, 190, 48, 40);
		black_font.draw(batch, diamondAmount+"个", 300, 220);
		
		black_font.draw(batch, text_1, 50, 181);
	}
	
	@Override
	 protected void setParent (Group parent) {
		super.setParent(parent);
		// The parent is null on removal, so the refresh happens only when the dialog is shown.
		if (parent != null) {
			diamondAmount = Game.setting.getDiamondAmount();
		}
	}
}
