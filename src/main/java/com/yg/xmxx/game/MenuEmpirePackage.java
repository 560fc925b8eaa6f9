/*
 * Shows a full-screen purchase dialog offering a bundle of diamonds and props, drawn each frame
 * over a shadow layer. The constructor fetches shared textures and the font from Game.assets.
 * initButton then builds a close button, a buy-or-claim button whose image comes from an online
 * config switch, and a pulsing gift actor. One click listener serves both buttons, and each click
 * removes the dialog from its parent.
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

public class MenuEmpirePackage extends Group {
	// 购买按钮,关闭按钮
	private Button lingqu, close;
	private ClickListener listener;
	
	//文本
	private String text_1 ="点击购买扣取信息费29元(不含通信费),客服QQ:123456789";
	// 文本渲染类
	private BitmapFont black_font;
	// 场景组成
	private Texture shadow ,dialog_bg,title_bg,title_privilege,zengsong,diamond,bomb,paint,rainbow;
	
	public MenuEmpirePackage(){
		// Full-screen bounds let the group catch touches that miss its buttons, because scene2d
		// hit-tests a touchable Group against its own bounds after its children.
		setBounds(0, 0, 480, 800);
		black_font =Game.assets.black_font;
		shadow =Game.assets.dialog_shadow;
		dialog_bg=Game.assets.dialog_bg2;
		title_bg=Game.assets.dialog_title_bg;
		title_privilege=Game.assets.dialog_title_zhizunlibao;
		zengsong =Game.assets.dialog_zengsong;
		diamond=Game.assets.prop_diamond;
		bomb=Game.assets.prop_bomb;
		paint=Game.assets.prop_paint;
		rainbow=Game.assets.prop_rainbow;
		initButton();		
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Closing while the choujiang click flag is 1 clears the flag and opens a
				// PopStarYouhun in the same parent; getParent() must run before remove(), which
				// leaves the parent null.
				if (actor == close) {							
					if(Game.setting.getChoujiangClick()==1){
						Game.setting.setChoujiangClick(0);
				     	PopStarYouhun youhun = new PopStarYouhun();
						 getParent().addActor(youhun);
						AndroidLauncher.sInstance.isMenu = true;
					}
					remove();
				} else if (actor == lingqu) {
					// Both button images lead here, so the online switch changes only the picture,
					// not the action taken.
					remove();
					//直接跳转购买界面
					AndroidLauncher.sInstance.order(7);
				}
			}
		};

		// 关闭按钮
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		// The same drawable is used for up and down, so the button shows no pressed state.
		close = new Button(drawable, drawable);
		close.setBounds(330, 530, 48,48);
		close.addListener(listener);
		addActor(close);	
		
		// 领取按钮
		String switchConfig = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "showgoumai");
	    // Only the exact value "false" shows the claim image; any other value shows the buy image.
	    if (switchConfig.equals("false")) {
	    	//显示领取
	    	drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));	
		}else{
			//显示购买
	        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_goumai));
		}
	    
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(165, 190, 150, 64);
		lingqu.addListener(listener);
		addActor(lingqu);
		
		
		//礼包弹动界面
		Actor zengsong =new Actor(){
			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The local actor named zengsong hides the field of the same name, so the texture
				// is reached through MenuEmpirePackage.this.
				batch.draw(MenuEmpirePackage.this.zengsong, getX(), getY(), getWidth(), getHeight());
			}
		};
		zengsong.setBounds(100, 320, 146, 146);
		// A one-second shrink to 100x100 at (123,323) is followed by a one-second grow back to
		// 146x146 at (100,300). After the first cycle both states share the centre (173,373), so
		// the gift pulses in place; only the first shrink starts from y 320.
		Action xiao = Actions.parallel(Actions.sizeTo(100, 100, 1), 
				Actions.moveTo(123, 323, 1));
		Action da = Actions.parallel(Actions.sizeTo(146, 146, 1), 
			Actions.moveTo(100, 300, 1));
		zengsong.addAction(Actions.forever(
				Actions.sequence(xiao, da)));
		addActor(zengsong);	
	}
	
	/**
	 * Draws the fixed background, icons and labels first, then calls super.draw so the buttons and
	 * the gift actor land on top.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// 背景阴影
		batch.draw(shadow, 0, 0, 480, 800);
		//背景及其标头
		batch.draw(dialog_bg, 50, 170, 380, 400);
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title_privilege, 148, 535, 174, 54);
		//相关参数
		batch.draw(diamond, 232, 433, 48, 48);		
		batch.draw(diamond, 242, 380, 48, 48);	
		
		batch.draw(bomb, 284, 362, 25, 25);	
		batch.draw(paint, 284, 332, 25, 25);	
		batch.draw(rainbow, 284, 302, 25, 25);	
		
		//缩放
		black_font.getData().setScale(1f);
		//文字
		black_font.draw(batch, "买", 194, 480);			
		black_font.draw(batch, "800个 ", 285, 477);
		black_font.draw(batch, "1200个 ", 288, 421);		
		//缩放
		black_font.getData().setScale(0.6f);
		black_font.draw(batch, "10", 314, 377);	
		black_font.draw(batch, "10", 314, 347);	
		black_font.draw(batch, "10", 314, 317);	
		//缩放
		black_font.getData().setScale(0.4f);
		// Wraps text_1 into a 325-pixel-wide, left-aligned column starting at x 77.
		black_font.draw(batch, text_1, 77, 280, 325, Align.left, true);
		super.draw(batch, parentAlpha);	
	}	
}
