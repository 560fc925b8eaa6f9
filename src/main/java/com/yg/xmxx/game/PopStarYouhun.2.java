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
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

/**
 * Full-screen 480×800 gift pack dialog. The shadow covers everything beneath it.
 */
public class PopStarYouhun extends Group {
	
	private Button close;
	private Button lingqu;
	private ClickListener listener;
	private String text_1 = "抢礼包咯！礼包内含360个钻石,点击领取扣取信息费10元(不含通信费),客服QQ:123456789.";
	
	private BitmapFont black_font;
	private Texture shadow;
	private Texture dialog_bg;
	private Texture title_bg;
	private Texture title_privilege;
	
	private Texture zengsong;
	
	private Texture diamond;
	
	public PopStarYouhun() {
		this.setBounds(0, 0, 480, 800);		
		
		black_font = Game.assets.black_font;		
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg2;
		title_bg = Game.assets.dialog_title_bg;
		title_privilege = Game.assets.dialog_title_privilege;
		zengsong = Game.assets.dialog_zengsong;
		diamond = Game.assets.prop_diamond;
		
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				
                Actor actor = event.getListenerActor();
                
                if (actor == close) {
                	// Both buttons close the dialog. lingqu closes it first and then starts the
                	// order, so the dialog is already gone when the purchase flow opens.
                	PopStarYouhun.this.remove();
				}
                else if (actor == lingqu) {
                	PopStarYouhun.this.remove();
                	//解除对话框后调用购买
                	AndroidLauncher.sInstance.order(6);	                
				}
			}
		};

        TextureRegion temp = new TextureRegion(Game.assets.dialog_close);
        TextureRegionDrawable drawable = new TextureRegionDrawable(temp);
        
        close = new Button(drawable, drawable);
		close.setBounds(330, 530, 48, 48);
		close.addListener(listener);
		this.addActor(close);
        
        // Only the exact value "false" selects the lingqu image. Any other value shows goumai. The
        // button does the same thing either way.
        boolean showGouMai = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "showgoumai").equals("false") ? false:true;
        
        TextureRegionDrawable drawable_temp;
        
        if (showGouMai) {        	
        	drawable_temp = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_goumai));	
		}
        else {
        	drawable_temp = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		}
        
        lingqu = new Button(drawable_temp, drawable_temp);
        lingqu.setBounds(165, 190, 150, 64);
        lingqu.addListener(listener);
        this.addActor(lingqu);
        
        //增加赠送动画
        Actor zengsong = new Actor(){
        	@Override
        	public void draw(Batch batch, float parentAlpha) {
        		batch.draw(PopStarYouhun.this.zengsong, getX(), getY(), getWidth(), getHeight());
        	};
        };
        
        zengsong.setBounds(100, 320, 146, 146);
        // The image shrinks 146 to 100 and grows back, one second each, forever. Each end of the
        // cycle is centred on (173, 373): 123 + 50 = 100 + 73 and 323 + 50 = 300 + 73.
        Action xiao = Actions.parallel(Actions.sizeTo(100, 100, 1), Actions.moveTo(123, 323, 1));
        Action da = Actions.parallel(Actions.sizeTo(146, 146, 1), Actions.moveTo(100, 300, 1));
        zengsong.addAction(Actions.forever(Actions.sequence(xiao, da)));
        
        this.addActor(zengsong);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {

		batch.draw(shadow, 0, 0, 480, 800);
		
		//选个合适的大小放背景
		batch.draw(dialog_bg, 50, 170, 380, 400);
		
		batch.draw(title_bg, 17, 470, 446, 130);
		batch.draw(title_privilege, 148, 535, 174, 54);
		
		batch.draw(diamond, 238, 421, 48, 48);
		batch.draw(diamond, 264, 311, 48, 48);
		
		//设置字体大小
		black_font.setScale(1.0f);
		
		black_font.draw(batch, "买 ", 212, 490);
		black_font.draw(batch, "200个 ", 293, 459);
		black_font.draw(batch, "200个 ", 317, 341);
		
		black_font.setScale(0.4f);

		black_font.drawWrapped(batch, text_1, 130, 300, 240);
		
		// Children such as the buttons and the animated image are drawn last, so they sit on top
		// of the dialog background.
		super.draw(batch, parentAlpha);
	}
}
