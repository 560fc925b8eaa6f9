/*
 * Holds one scene2d screen at a time and drives it from the application lifecycle. setScreen swaps
 * screens and hands input to the new screen's stage, and render clears the frame, then advances
 * and draws that stage. Pause, resume, resize and dispose are forwarded to the current screen. A
 * back press is only recorded as a flag and delivered on the next render call.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * game屏幕类,用于将MultiScreen分给Game实例,并调用相应的方法
 */

public class GameScreen {

    public static class MultiScreen extends ScreenAdapter {
        private Stage stage;

        public MultiScreen() {
            // Scaling.stretch fills the window without letterboxing, so stage coordinates stay in
            // the fixed Game.width by Game.height space whatever the window's aspect ratio.
            stage = new Stage(new ScalingViewport(Scaling.stretch, Game.width, Game.height, new OrthographicCamera()));
        }

        public Stage getStage() {
            return stage;
        }

        public void clearActors() {
            stage.getRoot().clear();
        }

        public void addActor(Actor actor) {
            stage.addActor(actor);
        }

        public void addAction(Action action) {
            stage.addAction(action);
        }

        public void onBackPressed() {
        }

    }

    public static GameScreen create() {
        return new GameScreen();
    }

    private MultiScreen screen;
    private boolean pause = false;
    private boolean onBackPressed = false;

    private GameScreen() {
    }

    public void setScreen(MultiScreen multiScreen) {
        // The outgoing screen is only hidden and loses input, not disposed, so it can be shown
        // again later.
        if (Game.exist(screen)) {
            screen.hide();
            Game.input.setInputProcessor(null);
        }

        screen = multiScreen;

        if (Game.exist(screen)) {
            pause = false;

            screen.show();
            // Resize right after show makes the new stage's viewport match the current window
            // before its first draw.
            screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            Game.input.setInputProcessor(screen.getStage());
        }
    }

    public void render() {
        Game.gl.glClearColor(0, 0, 0, 0);
        Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (Game.exist(screen)) {
            // While paused the stage still draws, but actors and actions do not advance, so the
            // scene stays frozen on screen.
            if (!pause) {
                screen.getStage().act(Gdx.graphics.getDeltaTime());
            }

            screen.getStage().draw();
            screen.render(Gdx.graphics.getDeltaTime());
        }

        // The flag lets a back press be requested at any moment but handled once, after this
        // frame's draw; clearing it keeps one press from firing twice.
        if(onBackPressed){
            screen.onBackPressed();
            onBackPressed = false;
        }
    }

    public void pause() {
        if (Game.exist(screen)) {
            screen.pause();
        }
    }

    public void resume() {
        if (Game.exist(screen)) {
            screen.resume();
        }
    }

    public void resize(int width, int height) {
        if (Game.exist(screen)) {
            screen.resize(width, height);
        }
    }

    public void dispose() {
        if (Game.exist(screen)) {
            screen.hide();
            // MultiScreen does not override dispose, so the stage it owns is disposed here
            // explicitly.
            screen.getStage().dispose();
            screen.dispose();
            screen = null;
        }
    }

    public Screen getScreen() {
        return screen;
    }

    public void setPause(boolean paused) {
        pause = paused;
    }

    public void onBackPressed(){
        onBackPressed = true;
    }
}
