/*
 * Full-screen modal dialog that shows four reward counts and offers a close button and a confirm
 * button. The constructor takes shared textures and the font from Game.assets, stores the counts
 * and builds both buttons. draw paints the shadow, panel, title and icon-plus-count rows, then
 * lets the Group draw the buttons on top. One ClickListener serves both buttons and tells them
 * apart by the listener actor; either way the dialog removes itself, sometimes first adding a
 * MenuChoujiang to the same parent.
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
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.yg.xmxx.AndroidLauncher;
import com.yg.xmxx.Game;

/**
 * Same layout as MenuGetReward with a different title. Close opens MenuChoujiang when the flag is
 * 1; confirm also needs the online parameter Egame_drawPopPack to be "directPopPack".
 */
public class MenuGuLI extends Group {
    private Texture bianse;
    private BitmapFont black_font;
    private Button close;
    private Texture dialog_bg;
    private Button lingqu;
    private ClickListener listener;
    private Texture shadow;
    private Texture title_bg;
    private Texture title;
    /**
     * Prefix put in front of every count, so a count of 3 reads "  X 3".
     */
    private String text_1 = "  X ";
    private Texture zhadan;
    private Texture zuanshi;
    private Texture fanzhuan;
    /**
     * The four counts are only read by draw and never change after construction.
     */
    private int zuanshiCount = 0;
    private int zhadanCount = 0;
    private int bianseCount = 0;
    private int fanzhuanCount = 0;

    /**
     * Arguments map to rows from top to bottom: diamonds, bombs, paint, rainbow.
     */
    public MenuGuLI(int zuanshi_num, int zhadan_num, int bianse_num, int fanzhuan_num) {
        // Bounds cover the whole 480 by 800 screen, so this touchable Group also catches touches
        // that miss its buttons and keeps them from reaching actors underneath.
        setBounds(0.0f, 0.0f, 480.0f, 800.0f);
        this.black_font = Game.assets.black_font;
        this.shadow = Game.assets.dialog_shadow;
        this.dialog_bg = Game.assets.dialog_bg2;
        this.title_bg = Game.assets.dialog_title_bg;
        this.title = Game.assets.dialog_title_dengguli;
        this.zuanshi = Game.assets.prop_diamond;
        this.zhadan = Game.assets.prop_bomb;
        this.bianse = Game.assets.prop_paint;
        this.fanzhuan = Game.assets.prop_rainbow;
        this.zuanshiCount = zuanshi_num;
        this.zhadanCount = zhadan_num;
        this.bianseCount = bianse_num;
        this.fanzhuanCount = fanzhuan_num;
        initButton();
    }

    private void initButton() {
        // Shared by both buttons; getListenerActor returns the button the listener was added to,
        // not the deepest child that was hit.
        this.listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == MenuGuLI.this.close) {
                    // getParent is read before remove, because once removed the dialog has no
                    // parent to attach MenuChoujiang to.
                    if (Game.setting.getChoujiangClick() == 1) {
                        MenuChoujiang choujiang = new MenuChoujiang();
                        MenuGuLI.this.getParent().addActor(choujiang);
                    }
                    MenuGuLI.this.remove();
                } else if (actor == MenuGuLI.this.lingqu) {
                    // The && short-circuits, so the online config lookup only happens when the
                    // choujiang flag is 1.
                    if (Game.setting.getChoujiangClick() == 1 && OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "Egame_drawPopPack").equals("directPopPack")) {
                        MenuChoujiang choujiang = new MenuChoujiang();
                        MenuGuLI.this.getParent().addActor(choujiang);
                    }
                    MenuGuLI.this.remove();
                }
            }
        };
        TextureRegionDrawable close_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        this.close = new Button(close_drawable, close_drawable);
        // Close spans x 335..383 and y 530..578, over the title band drawn from y 470 to 600.
        this.close.setBounds(335.0f, 530.0f, 48.0f, 48.0f);
        this.close.addListener(this.listener);
        addActor(this.close);
        TextureRegionDrawable lingqu_drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_queding));
        this.lingqu = new Button(lingqu_drawable, lingqu_drawable);
        // Confirm is centred horizontally, 165 + 150 / 2 = 240, half the 480 width, just above the
        // panel bottom at y 175.
        this.lingqu.setBounds(165.0f, 190.0f, 150.0f, 64.0f);
        this.lingqu.addListener(this.listener);
        addActor(this.lingqu);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draw order sets the layering: shadow, then panel, title band and title, each covering
        // what came before.
        batch.draw(this.shadow, 0.0f, 0.0f, 480.0f, 800.0f);
        batch.draw(this.dialog_bg, 50.0f, 175.0f, 380.0f, 365.0f);
        batch.draw(this.title_bg, 17.0f, 470.0f, 446.0f, 130.0f);
        batch.draw(this.title, 140.0f, 535.0f, 177.0f, 53.0f);
        // The font is shared through Game.assets, so its scale is raised to 1.4 only for the
        // counts and reset to 1.0 afterwards; leaving it scaled would enlarge text drawn
        // elsewhere.
        this.black_font.getData().setScale(1.4f);
        batch.draw(this.zuanshi, 150.0f, 430.0f, 49.0f, 43.0f);
        // Rows step down by 50 px, and each count is drawn 40 px above its icon's y because
        // BitmapFont takes y as the top of the text, e.g. diamond icon at 430 with its text at
        // 470.
        this.black_font.draw(batch, this.text_1 + String.valueOf(this.zuanshiCount), 230.0f, 470.0f, 350.0f, Align.left, true);
        batch.draw(this.zhadan, 150.0f, 380.0f, 44.0f, 42.0f);
        this.black_font.draw(batch, this.text_1 + String.valueOf(this.zhadanCount), 230.0f, 420.0f, 350.0f, Align.left, true);
        batch.draw(this.bianse, 150.0f, 330.0f, 44.0f, 42.0f);
        this.black_font.draw(batch, this.text_1 + String.valueOf(this.bianseCount), 230.0f, 370.0f, 350.0f, Align.left, true);
        batch.draw(this.fanzhuan, 150.0f, 280.0f, 44.0f, 42.0f);
        this.black_font.draw(batch, this.text_1 + String.valueOf(this.fanzhuanCount), 230.0f, 320.0f, 350.0f, Align.left, true);
        this.black_font.getData().setScale(1.0f);
        // The buttons are children, so Group.draw renders them after the background, on top of it.
        super.draw(batch, parentAlpha);
    }
}
