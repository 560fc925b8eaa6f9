/*
 * Shows the pause dialog over the board. setParent drives the pause state: attaching the group
 * pauses Game.player and sets the screen's pause flag, and any removal undoes both. That is why
 * close and both continue buttons only call remove(). The back button also calls
 * Game.screen.pause() before removing itself and then switches to the menu.
 */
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
 * 显示暂停弹窗
 */

public class PopStarPause extends Group {
    public PopStarPause(){
        setBounds(0, 0, 480, 800);
        shadow = Game.assets.dialog_shadow;
        pause_bg = Game.assets.dialog_bg;
        title_bg = Game.assets.dialog_title_bg;
        title_pause = Game.assets.dialog_title_pause;
        initButton();
    }


    private void initButton(){
        // The first three branches only remove the dialog; the resume happens inside
        // setParent(null).
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if(actor==close){
                    PopStarPause.this.remove();
                }else if(actor == keep_circle){
                    PopStarPause.this.remove();
                }else if(actor == keep){
                    PopStarPause.this.remove();
                }else if(actor == back){
                    // Removal runs setParent(null), which resumes the player and clears the pause
                    // flag after this pause() call and before the menu is shown.
                    Game.screen.pause();
                    PopStarPause.this.remove();
                    Menu.showScreen();
                }
            }
        };

        TextureRegionDrawable drawable;

        float height = 48;
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        // The group sits at the origin with full-screen size, so child bounds are screen
        // coordinates.
        close.setBounds(320, 490, height, height);
        close.addListener(listener);
        addActor(close);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
        back = new Button(drawable,drawable);
        back.setBounds(75, 215, 150, 55);
        back.addListener(listener);
        addActor(back);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep_circle));
        keep_circle = new Button(drawable,drawable);
        keep_circle.setBounds(170, 300, 140, 140);
        keep_circle.addListener(listener);
        addActor(keep_circle);

        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
        keep = new Button(drawable,drawable);
        keep.setBounds(251, 215, 150, 55);
        keep.addListener(listener);
        addActor(keep);
    }

    private ClickListener listener;

    private Button close;
    private Button back;
    private Button keep;
    private Button keep_circle;

    private Texture shadow;
    private Texture pause_bg;
    private Texture title_bg;
    private Texture title_pause;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Background layers are drawn before super.draw so the buttons appear on top of the panel
        // and title.
        batch.draw(shadow,0,0,480,800);

        batch.draw(pause_bg,50,200,380,300);
        batch.draw(title_bg,17,430,446,130);
        batch.draw(title_pause,185,495,110,54);

        super.draw(batch, parentAlpha);

    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // A null parent means the dialog was just removed, whichever button or outside call
        // removed it.
        if(parent == null){
            Game.player.resume();
            Game.screen.setPause(false);
        }else{
            Game.player.pause();
            Game.screen.setPause(true);
        }
    }
}
