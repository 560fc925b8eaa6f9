/*
 * Shows the red-packet dialog. The constructor's isTime flag decides once, for the life of the
 * instance, whether the claim button is active and which tips are drawn. The active claim button
 * calls AndroidLauncher.sInstance.order(6) and leaves the dialog open. The close button removes
 * it.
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

/**
 * 红包界面弹出窗口
 */

public class PopStarRedPacket  extends Group {

    public PopStarRedPacket(boolean isTime){
        setBounds(0, 0, 480, 800);
        black_font = Game.assets.black_font;
        title_privilege = Game.assets.dialog_redpacket_privilege_title;

        // The flag must be set before initButton, which reads it to choose the claim button
        // variant.
        bIsTime = isTime;

        initButton();
    }

    private void initButton(){
        listener = new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if(actor==close){
                    PopStarRedPacket.this.remove();
                }else if(actor == lingqu){
                    // The dialog stays open after ordering; only the close button removes it.
                    AndroidLauncher.sInstance.order(6);
                }
            }
        };

        TextureRegionDrawable drawable;

        float height = 48;
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable,drawable);
        close.setBounds(350, 570, height, height);
        close.addListener(listener);
        addActor(close);

        // Both variants use the same bounds, so the layout does not change between the two states.
        if (bIsTime)
        {
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
            lingqu = new Button(drawable,drawable);
            lingqu.setBounds(110, 140, 260, 90);
            lingqu.addListener(listener);
        }
        else
        {
            // The dark variant gets no listener, so tapping it does nothing.
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu_dark));
            lingqu = new Button(drawable,drawable);
            lingqu.setBounds(110, 140, 260, 90);
        }

        addActor(lingqu);
    }

    private ClickListener listener;

    private Button close;
    private Button lingqu;


    private BitmapFont black_font;

    private Texture title_privilege;
    private Texture tipsTime;
    private Texture tipsNoTime;

    private boolean bIsTime;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The title is drawn only in the active state; each state draws its own tips texture
        // before the buttons.
        if (bIsTime)
        {
            batch.draw(title_privilege,153,575,174,54);
            batch.draw(tipsTime,95,450,290,54);
        }
        else
        {
            batch.draw(tipsNoTime,110,450,260,54);
        }


        super.draw(batch, parentAlpha);
    }



}
