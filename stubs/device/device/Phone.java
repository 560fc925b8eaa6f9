package device;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarStar;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone of the start command (stubs/phone): the app on the device stand-in, with the game-server
 * stand-in on loopback. It reads commands on standard input, one a line, until end of input, and
 * reports after each: tap X Y, back, wait S, clock YYYY-MM-DD HH:MM (GMT+8), type TEXT, pause,
 * resume, restart.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    private int toasts = 0;
    private final Set<Notification> notifications = Collections.newSetFromMap(new IdentityHashMap<Notification, Boolean>());

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Phone.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        Device device = new Device();
        report(device);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            try {
                run(device, words[0], words.length > 1 ? words[1] : "");
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            if (device.launcher.isFinishing()) {
                device.close();
                System.out.println("app exited");
                return;
            }
            report(device);
        }
    }

    private static void run(Device device, String command, String args) throws Exception {
        String[] numbers = args.split("\\s+");
        switch (command) {
            case "tap":
                device.tap(Float.parseFloat(numbers[0]), Float.parseFloat(numbers[1]));
                break;
            case "back":
                device.back();
                break;
            case "wait":
                device.waitSeconds(Double.parseDouble(args));
                break;
            case "clock":
                device.clock(args);
                break;
            case "type":
                device.type(args);
                break;
            case "pause":
                device.pause();
                break;
            case "resume":
                device.resume();
                break;
            case "restart":
                device.close();
                device.start();
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + command);
        }
    }

    /** Row y of the board (0 is the bottom): colour digits, '.' for empty. */
    public static String row(int y) {
        char[] row = "..........".toCharArray();
        for (Actor actor : PopStar.starWorld.getChildren()) {
            PopStarStar star = actor instanceof PopStarStar ? (PopStarStar) actor : null;
            if (star != null && star.isVisible() && star.getGridY() == y) {
                row[star.getGridX()] = (char) ('0' + star.getStarColor());
            }
        }
        return new String(row);
    }

    private void report(Device device) {
        GameScreen.MultiScreen screen = (GameScreen.MultiScreen) Game.screen.getScreen();
        System.out.println("screen " + screen.getClass().getSimpleName());
        StringBuilder actors = new StringBuilder("actors");
        for (Actor actor : screen.getStage().getActors()) {
            actors.append(' ').append(actor.getClass().getSimpleName());
        }
        System.out.println(actors);
        if (screen instanceof PopStar) {
            System.out.println("board");
            for (int y = 9; y >= 0; y--) {
                System.out.println(row(y));
            }
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if (notifications.add(notification)) {
                System.out.println("notification " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        System.out.println("setting diamonds=" + Game.setting.getDiamondAmount() + " bombs=" + Game.setting.getZhaDanNum()
                + " paints=" + Game.setting.getBianSeNum() + " rainbows=" + Game.setting.getFanZhuanNum()
                + " level=" + Game.setting.getSaveLevel() + " score=" + Game.setting.getSaveScore()
                + " best=" + Game.setting.getBestScore() + " sound=" + (Game.setting.isPlayerEnabled() ? "on" : "off"));
    }
}
