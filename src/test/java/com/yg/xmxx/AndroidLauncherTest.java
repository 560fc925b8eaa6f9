package com.yg.xmxx;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.yg.xmxx.game.Menu;

import device.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startShowsTheMenu() {
        new Device();
        assertSame(Menu.screen, Game.screen.getScreen());
        Stage stage = Menu.screen.getStage();
        assertTrue(stage.getActors().contains(Menu.bg, true));
        assertTrue(stage.getActors().contains(Menu.button, true));
    }
}
