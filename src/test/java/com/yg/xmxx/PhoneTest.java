package com.yg.xmxx;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.yg.xmxx.game.Menu;

import device.Device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    protected static void online(String... params) throws IOException {
        File file = File.createTempFile("online", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), String.join("\n", params).getBytes(StandardCharsets.UTF_8));
        System.setProperty("umeng.onlineconfig", file.getPath());
    }

    /** Epoch milliseconds of a time in GMT+8, as "yyyy-MM-dd HH:mm". */
    protected static long gmt8(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.parse(time).getTime();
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
            if (actor instanceof Group && find((Group) actor, type) != null) {
                found = find((Group) actor, type);
            }
        }
        return found;
    }
}
