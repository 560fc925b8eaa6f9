package com.yg.xmxx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

import device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the tests: the app on the device stand-in, online parameters from a temporary file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {

    protected Device device;

    @Before
    public void noOnlineParameters() {
        System.clearProperty("umeng.onlineconfig");
    }

    /** The app is closed after each test, as at the end of its process: the game's statics go. */
    @After
    public void closeApp() throws Exception {
        if (device != null && !device.launcher.isDestroyed()) {
            device.close();
        }
    }

    protected static void online(String... params) throws IOException {
        File file = File.createTempFile("online", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), String.join("\n", params).getBytes(StandardCharsets.UTF_8));
        System.setProperty("umeng.onlineconfig", file.getPath());
    }

    /** What the app prints to standard output while the steps run. */
    protected static String printed(Runnable steps) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            steps.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Starts the app and closes the day's gift dialogs: the menu shows with no dialog up. */
    protected void startOnMenu() {
        device = new Device();
        closeDialogs();
    }

    protected static void closeDialogs() {
        for (Actor actor : stage().getActors().toArray()) {
            if (actor != Menu.bg && actor != Menu.button) {
                actor.remove();
            }
        }
    }

    /**
     * Saves a game (level, score, board rows top first, '.' empty, bottom rows last) and continues
     * it from the menu, as the continue button does; the stars have landed when this returns.
     */
    protected void continueGame(int level, long score, String... rows) {
        Game.setting.saveLevel(level);
        Game.setting.saveScore(score);
        Game.setting.setStarGridAlive(true);
        StringBuilder grid = new StringBuilder();
        for (int x = 0; x < 10; x++) {
            for (int y = 0; y < 10; y++) {
                int row = rows.length - 1 - y;
                grid.append(row >= 0 && rows[row].charAt(x) != '.' ? rows[row].charAt(x) : '9');
            }
        }
        Game.setting.saveStarGrid(grid.toString());
        device.tap(251, 325);
        device.waitSeconds(0.5);
    }

    /** Taps the star in cell (x, y). */
    protected void tapStar(int x, int y) {
        device.tap(x * 48 + 24, y * 48 + 24);
    }

    protected static long score() {
        return ReflectionHelpers.getField(PopStar.score, "score");
    }

    protected static Stage stage() {
        return ((GameScreen.MultiScreen) Game.screen.getScreen()).getStage();
    }

    /** The topmost shown actor of the type, searched through the groups, or null. */
    protected static <T> T shown(Class<T> type) {
        return find(stage().getRoot(), type);
    }

    private static <T> T find(Group group, Class<T> type) {
        T found = null;
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                found = type.cast(actor);
            }
            T inside = actor instanceof Group ? find((Group) actor, type) : null;
            if (inside != null) {
                found = inside;
            }
        }
        return found;
    }
}
