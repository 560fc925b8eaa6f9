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
 * Full-screen gift pack dialog. Its action button places order 0, while the shop uses orders 1 to
 * 4.
 */
public class MenuPresent extends Group {

	private BitmapFont black_font;
	private BitmapFont blue_font;

	private Texture shadow;
	private Texture dialog_bg;
	
	private Texture title_bg;
	private Texture dialog_title_present;
	private Texture diamond;
	
	private ClickListener listener;
	private Button close;
	private Button lingqu;
	
	private String text_1 = "点击领取扣取信息费1元(不含通信费),客服QQ:10000000";
	
	public MenuPresent() {
		setBounds(0, 0, 480, 800);
		
		black_font = Game.assets.black_font;
		blue_font = Game.assets.blue_font;
		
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
				if (actor == close) {
					MenuPresent.this.remove();
				} else if (actor == lingqu) {
					// The button starts order 0 whichever image it shows.
					AndroidLauncher.getInstance().order(0);
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(335, 550, 48, 48);
		close.addListener(listener);
		addActor(close);
		
		// 判断要显示哪种按钮
		String showgoumai = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "showgoumai");
		if (showgoumai.equals("false")) {
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		} else {
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_goumai));
		}
		// Up and down use the same drawable, so the button looks the same when pressed.
		lingqu = new Button(drawable, drawable);	
		lingqu.setBounds(165, 200, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow,0,0,480,800);
		
		batch.draw(dialog_bg, 50, 180, 380, 400);
		
		batch.draw(title_bg, 17, 490, 446, 130);
		
		batch.draw(dialog_title_present,153,555,174,54);
		
		batch.draw(diamond, 270, 440, 48, 48);
		
		blue_font.setScale(1.2f);
		// These amounts are fixed text here, separate from the shop's mai and money tables.
		blue_font.draw(batch, "20", 210, 475); 
		blue_font.draw(batch, "1", 220, 402);
		
		black_font.setScale(1f);
		black_font.draw(batch, "只要", 140, 400);
		black_font.draw(batch, "元喔！", 280, 400);
		
		// The scale is set again because black_font is shared and was just set to 1 above.
		black_font.setScale(0.5f);
		black_font.drawWrapped(batch, text_1, 110, 325, 280);
		
		super.draw(batch, parentAlpha);
	}

}
