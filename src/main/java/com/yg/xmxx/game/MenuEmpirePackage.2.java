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
 * Full-screen 480x800 purchase dialog. The group's bounds cover the whole screen, so touches
 * outside the panel still land on this group instead of the actors beneath it.
 */
public class MenuEmpirePackage extends Group {
    private BitmapFont black_font;
    private Texture bomb;
    private Button close;
    private Texture dialog_bg;
    private Button lingqu;
    private ClickListener listener;
    private Texture paint;
    private Texture rainbow;
    private Texture shadow;
    private Texture title_bg;
    private Texture title_privilege;
    private String text_1 = "点击购买扣取信息费29元(不含通信费),客服QQ:123456789";
    private Texture zengsong;
    private Texture diamond;

    public MenuEmpirePackage() {
        setBounds(0.0f, 0.0f, 480.0f, 800.0f);
        this.black_font = Game.assets.black_font;
        this.shadow = Game.assets.dialog_shadow;
        this.dialog_bg = Game.assets.dialog_bg2;
        this.title_bg = Game.assets.dialog_title_bg;
        this.title_privilege = Game.assets.dialog_title_zhizunlibao;
        this.zengsong = Game.assets.dialog_zengsong;
        this.diamond = Game.assets.prop_diamond;
        this.bomb = Game.assets.prop_bomb;
        this.paint = Game.assets.prop_paint;
        this.rainbow = Game.assets.prop_rainbow;
        initButton();
    }

    private void initButton() {
        this.listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // One listener serves both buttons, so the branch depends on which actor it was
                // attached to.
                Actor tempActor = event.getListenerActor();
                if (tempActor == MenuEmpirePackage.this.close) {
                    // When the flag is 1 it is cleared first, so the follow-up dialog opens only
                    // once. PopStarYouhun is added to the parent before remove(), because
                    // getParent() returns null after removal.
                    int xxx = Game.setting.getChoujiangClick();
                    if (xxx == 1) {
                        Game.setting.setChoujiangClick(0);
                        PopStarYouhun pdx = new PopStarYouhun();
                        MenuEmpirePackage.this.getParent().addActor(pdx);
                        AndroidLauncher.sInstance.isMenu = true;
                    }
                    MenuEmpirePackage.this.remove();
                } else if (tempActor == MenuEmpirePackage.this.lingqu) {
                    // The dialog is taken off the stage before the order is placed, on every click
                    // of this button.
                    MenuEmpirePackage.this.remove();
                    AndroidLauncher.sInstance.order(7);
                }
            }
        };
        TextureRegionDrawable close_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        this.close = new Button(close_drawable, close_drawable);
        this.close.setBounds(330.0f, 530.0f, 48.0f, 48.0f);
        this.close.addListener(this.listener);
        addActor(this.close);
        TextureRegionDrawable lingqu_drawable;
        // Online config decides whether the button reads "claim" or "buy"
        String zl = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "showgoumai");
        if (zl.equals("false")) {
            lingqu_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
        } else {
            lingqu_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_goumai));
        }
        this.lingqu = new Button(lingqu_drawable, lingqu_drawable);
        this.lingqu.setBounds(165.0f, 190.0f, 150.0f, 64.0f);
        this.lingqu.addListener(this.listener);
        addActor(this.lingqu);
        Actor actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(MenuEmpirePackage.this.zengsong, getX(), getY(), getWidth(), getHeight());
            }
        };
        actor.setBounds(100.0f, 320.0f, 146.0f, 146.0f);
        // The badge pulses forever. Each loop shrinks it from 146 to 100 over 1 s, then grows it
        // back over 1 s. The x centre stays at 173 (100+146/2 = 123+100/2). The first loop starts
        // at y 320, but every later grow ends at y 300.
        Action xiao = Actions.parallel(Actions.sizeTo(100.0f, 100.0f, 1.0f), Actions.moveTo(123.0f, 323.0f, 1.0f));
        Action da = Actions.parallel(Actions.sizeTo(146.0f, 146.0f, 1.0f), Actions.moveTo(100.0f, 300.0f, 1.0f));
        actor.addAction(Actions.forever(Actions.sequence(xiao, da)));
        addActor(actor);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Painted back to front: shadow, panel, title art, prop icons, then text. super.draw comes
        // last so the buttons and the badge sit on top.
        batch.draw(this.shadow, 0.0f, 0.0f, 480.0f, 800.0f);
        batch.draw(this.dialog_bg, 50.0f, 170.0f, 380.0f, 400.0f);
        batch.draw(this.title_bg, 17.0f, 470.0f, 446.0f, 130.0f);
        batch.draw(this.title_privilege, 148.0f, 535.0f, 174.0f, 54.0f);
        batch.draw(this.diamond, 232.0f, 433.0f, 48.0f, 48.0f);
        batch.draw(this.diamond, 242.0f, 380.0f, 48.0f, 48.0f);
        batch.draw(this.bomb, 284.0f, 362.0f, 25.0f, 25.0f);
        batch.draw(this.paint, 284.0f, 332.0f, 25.0f, 25.0f);
        batch.draw(this.rainbow, 284.0f, 302.0f, 25.0f, 25.0f);
        // The font comes from Game.assets and is shared, so its scale is set right before each
        // size of text: 1.0 for amounts, 0.6 for prop counts, 0.4 for the notice.
        this.black_font.setScale(1.0f);
        this.black_font.draw(batch, "买", 194.0f, 480.0f);
        this.black_font.draw(batch, "800个 ", 285.0f, 477.0f);
        this.black_font.draw(batch, "1200个 ", 288.0f, 421.0f);
        this.black_font.setScale(0.6f);
        this.black_font.draw(batch, "10", 314.0f, 377.0f);
        this.black_font.draw(batch, "10", 314.0f, 347.0f);
        this.black_font.draw(batch, "10", 314.0f, 317.0f);
        this.black_font.setScale(0.4f);
        // The notice wraps within 325 px starting at x 77, ending at 402, inside the panel that
        // spans x 50 to 430.
        this.black_font.drawWrapped(batch, this.text_1, 77.0f, 280.0f, 325.0f);
        super.draw(batch, parentAlpha);
    }
}
