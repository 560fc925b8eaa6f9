/*
 * Robolectric tests of the launcher as a player meets it. Start shows the menu with music; back
 * exits on the menu but first closes an open dialog; an unpaid order grants nothing; more-games
 * reaches billing; and the noon reminder posts one notification a day. No payment shadow is
 * installed here, so no order is answered as paid.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuShop;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class AndroidLauncherTest extends PhoneTest {

    @Test
    public void startShowsTheMenuWithMusic() {
        startOnMenu();
        assertSame(Menu.screen, Game.screen.getScreen());
        assertTrue(stage().getActors().contains(Menu.bg, true));
        assertTrue(stage().getActors().contains(Menu.button, true));
        assertTrue(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void backOnTheMenuExits() {
        startOnMenu();
        device.back();
        assertTrue(device.launcher.isFinishing());
    }

    @Test
    public void backClosesAMenuDialogFirst() {
        startOnMenu();
        // Per the assertion that follows, this tap opens the shop dialog.
        device.tap(251, 245);
        assertNotNull(shown(MenuShop.class));
        device.back();
        // Back removes the dialog but leaves the activity running.
        assertEquals(null, shown(MenuShop.class));
        assertFalse(device.launcher.isFinishing());
    }

    @Test
    public void unpaidOrderGrantsNothing() {
        startOnMenu();
        long diamonds = Game.setting.getDiamondAmount();
        device.tap(251, 245);
        // Nothing reports this order as paid, so the balance must equal the one read before the
        // taps.
        device.tap(374, 541);
        assertEquals(diamonds, Game.setting.getDiamondAmount());
    }

    @Test
    public void moreGamesAsksTheBillingSdk() {
        startOnMenu();
        // Standard output is captured around the tap, and the billing call is recognised by its
        // printed name.
        assertTrue(printed(() -> device.tap(207, 62)).contains("EgamePay.moreGame"));
    }

    @Test
    public void noonReminderPostsOnceADayInsideTheWindow() throws Exception {
        startOnMenu();
        NotificationManager manager = (NotificationManager) device.launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Starting at 11:50, nine minutes later (11:59) no notification with id 9 exists yet.
        // Eleven more minutes (12:10) brings the first one.
        device.clock("2026-12-17 11:50");
        device.waitSeconds(9 * 60);
        assertEquals(null, shadowOf(manager).getNotification(9));
        device.waitSeconds(11 * 60);
        Notification first = shadowOf(manager).getNotification(9);
        assertNotNull(first);
        device.waitSeconds(20 * 60);
        // At 12:30 the same Notification object is still there, so nothing was posted again inside
        // the window.
        assertSame(first, shadowOf(manager).getNotification(9));
        device.clock("2026-12-18 15:00");
        device.waitSeconds(16 * 60);
        // The next day at 15:00, outside the window, still no new notification.
        assertSame(first, shadowOf(manager).getNotification(9));
        device.clock("2026-12-19 12:00");
        device.waitSeconds(16 * 60);
        Notification second = shadowOf(manager).getNotification(9);
        // Another day at noon, a different Notification object proves the reminder posts again on
        // a new day.
        assertNotSame(first, second);
        device.close();
        device.clock("2026-12-20 12:00");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) device.launcher.getSystemService(Context.ALARM_SERVICE));
        // After the app is closed, the scheduled alarm is fired directly and the main looper is
        // idled so the receiver runs. A new notification shows the reminder works without the
        // activity.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(second, shadowOf(manager).getNotification(9));
    }
}
