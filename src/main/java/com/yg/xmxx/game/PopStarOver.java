/*
 * Shows the game-over dialog: a full-screen shade, a panel, a countdown and two buttons. The
 * buttons either leave for the menu or pay 10 diamonds through PopStar.prop to force a pass. act()
 * counts down from 10 seconds and makes the same paid attempt on its own when the count reaches
 * zero. setParent restarts the countdown each time the group is added to or removed from a parent,
 * so one instance can be shown again.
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
import com.badlogic.gdx.utils.Align;
import com.umeng.analytics.game.UMGameAgent;
import com.yg.xmxx.Game;

/**
 * 显示关卡结局弹窗
 */

public class PopStarOver extends  Group{
    private BitmapFont white_font;
    private BitmapFont black_font;
    private Texture shadow;
    private Texture over_bg;
    private Texture title;
    /**
     * Seconds left as a float; time is its truncated whole part, shown on screen and used by act()
     * as the stop flag.
     */
    private float duration = 10f;
    private int time = 10;
    private ClickListener listener;
    private Button close;
    private Button keep;

    private String text_1 = "继续通关打爆机！";
    private String text_2 = "挑战一次需要10个钻石。";

    public PopStarOver(){
        setBounds(0, 0, 480, 800);
        white_font = Game.assets.white_font;
        black_font =Game.assets.black_font;
        shadow = Game.assets.dialog_shadow;
        over_bg = Game.assets.dialog_bg;
        title = Game.assets.dialog_over_title;
        initButton();
    }

    private void initButton(){
        // One listener serves both buttons and tells them apart by the actor it is attached to.
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if(actor==close){
                    PopStarOver.this.remove();
                    Menu.showScreen();
                }else if(actor == keep){
                    // Zeroing time first stops act() from counting down and charging a second
                    // time. If the payment fails, the countdown stays stopped and the dialog stays
                    // open.
                    time = 0;
                    // spendDiamond deducts and saves on success. On a shortage it opens the
                    // purchase panel and returns false with nothing deducted.
                    if(PopStar.prop.spendDiamond(10)){
                        PopStar.score.forcedPass();
                        PopStarOver.this.remove();
                    }

                }
            }
        };

        TextureRegionDrawable drawable;
        float height =48;
        float y = 448;

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        close.setBounds(383, y, height, height);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_over_keep));
        keep = new Button(drawable,drawable);
        keep.setBounds(84, 145, 315, 78);
        keep.addListener(listener);

        addActor(keep);

        // Reports the saved level as failed to Umeng analytics every time a dialog is constructed,
        // not every time it is shown.
        int level = Game.setting.getSaveLevel();
        UMGameAgent.failLevel(String.valueOf(level));
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(shadow,0,0,480,800);
        batch.draw(over_bg,50,120,380,370);
        batch.draw(title,113,370,250,250);



        // The fonts come from Game.assets and are shared, so the scale is set before each text
        // draw.
        black_font.getData().setScale(1.4f);
        black_font.draw(batch, text_1, 160, 340, 200, Align.left, true);

        // Children are drawn after the title text but before the countdown, so the seconds label
        // and text_2 sit on top of the keep button.
        super.draw(batch, parentAlpha);
        black_font.getData().setScale(1.0f);
        black_font.draw(batch, String.valueOf(time)+"秒", 325, 200);

        white_font.getData().setScale(0.5f);
        white_font.draw(batch, text_2, 160, 145);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Once time is 0, whether from a click or from the countdown, no further ticks or charges
        // happen.
        if(time!=0){
            duration -= delta;
            // Truncation reaches 0 early: a duration of 0.98 gives time 0, so the automatic charge
            // fires about nine seconds after the dialog appears.
            time = (int)duration;
            if(time == 0){
                if(PopStar.prop.spendDiamond(10)){
                    PopStar.score.forcedPass();
                    PopStarOver.this.remove();
                }
            }
        }
    }

    @Override
    protected void setParent(Group parent) {
        // libGDX calls this on addActor and on remove, so the timer is reset both when the dialog
        // is shown and when it is hidden.
        super.setParent(parent);
        duration = 10f;
        time = 10;
    }
}
