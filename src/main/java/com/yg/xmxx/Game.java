/*
 * Engine application listener that keeps the game's shared state in static fields. create builds
 * the screen, player, setting and assets objects, loads the assets and shows the menu. render,
 * pause, resume and resize just forward to the screen. dispose nulls the statics and calls exit on
 * Menu and PopStar.
 */
package com.yg.xmxx;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

public class Game extends Gdx implements ApplicationListener {

    public static GameScreen screen;
    public static GamePlayer player;
    public static GameAssets assets;
    public static GameSetting setting;

    /**
     * Fixed logical size; inside resize, the parameters with the same names shadow these
     * constants.
     */
    public static final int width = 480;
    public static final int height = 800;


    public static void onBackPressed() {
        screen.onBackPressed();
    }

    public static boolean exist(Object object) {
        if (object == null)
            return false;
        else
            return true;
    }

    @Override
    public void create() {
        screen = GameScreen.create();
        player = GamePlayer.create();
        setting = GameSetting.create();
        assets = GameAssets.create();
        // loadAssets runs before Menu.showScreen, so the asset fields are filled by the time the
        // first screen is shown.
        assets.loadAssets();

        Menu.showScreen();
    }

    @Override
    public void render() {
        screen.render();
    }

    @Override
    public void pause() {
        screen.pause();
    }

    @Override
    public void resume() {
        screen.resume();
    }

    @Override
    public void resize(int width, int height) {
        screen.resize(width, height);
    }

    @Override
    public void dispose() {
        screen = null;
        player = null;
        setting = null;
        assets = null;
        Menu.exit();
        PopStar.exit();
    }

}
