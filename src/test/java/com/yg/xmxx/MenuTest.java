/*
 * Robolectric tests of the menu's dialogs and settings: the daily gift and visit rewards, redeem
 * codes through the native input field, the lottery, the noon red packet and premium pack, the
 * sound switch, help and about, and first-run defaults. Each close and start of the device counts
 * as a new visit. online() writes parameters that some dialogs read, so one test can flip a
 * dialog's behaviour mid-way.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuAbout;
import com.yg.xmxx.game.MenuCdkey;
import com.yg.xmxx.game.MenuChoujiang;
import com.yg.xmxx.game.MenuDayDayReward;
import com.yg.xmxx.game.MenuEmpirePackage;
import com.yg.xmxx.game.MenuGetReward;
import com.yg.xmxx.game.MenuGuLI;
import com.yg.xmxx.game.MenuHelp;
import com.yg.xmxx.game.PopStarYouhun;

import device.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends PhoneTest {

    @Test
    public void dailyGiftGives5ThenEncouragementsOf8ThenTheLottery() throws Exception {
        // A bare new Device keeps the first-day dialogs up instead of closing them as startOnMenu
        // does. A first run credits 5 diamonds.
        device = new Device();
        assertNotNull(shown(MenuDayDayReward.class));
        assertEquals(5, Game.setting.getDiamondAmount());
        device.tap(240, 222);
        assertNotNull(shown(MenuChoujiang.class));
        for (int visit = 1; visit <= 3; visit++) {
            device.close();
            device.start();
            assertNotNull(shown(MenuGuLI.class));
            // Each restart counts as a visit worth 8 more diamonds: 13, 21, then 29 after the
            // third.
            assertEquals(5 + 8 * visit, Game.setting.getDiamondAmount());
            device.tap(240, 222);
            // After the tap, the lottery shows on the second and third visits but not the first.
            assertEquals(visit > 1, shown(MenuChoujiang.class) != null);
            online("Egame_drawPopPack=directPopPack");
        }
        device.close();
        device.start();
        assertNull(shown(MenuGuLI.class));
        assertNotNull(shown(MenuChoujiang.class));
        // The fourth start shows the lottery with no encouragement dialog, and the balance stays
        // at 5+8*3=29.
        assertEquals(29, Game.setting.getDiamondAmount());
    }

    @Test
    public void cdkeyClaimGrantsItsItemsAndShowsThem() {
        startOnMenu();
        long diamonds = Game.setting.getDiamondAmount();
        device.tap(430, 417);
        // The tap opens the redeem dialog, which makes the native field visible over it.
        assertEquals(View.VISIBLE, AndroidLauncher.cdkeyInput.getVisibility());
        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) AndroidLauncher.cdkeyInput.getLayoutParams();
        // These match the game coordinates, so the view here is the game's own 480x800 size: left
        // 100 and top 800-360-52=388.
        assertEquals(100, box.leftMargin);
        assertEquals(800 - 360 - 52, box.topMargin);
        device.type("CODE1");
        device.tap(245, 272);
        MenuGetReward reward = shown(MenuGetReward.class);
        // CODE1 is expected to grant 2 bombs, no paint and 30 diamonds. The reward dialog's counts
        // are read from its private fields.
        assertEquals(2, (int) ReflectionHelpers.getField(reward, "zhadanCount"));
        assertEquals(0, (int) ReflectionHelpers.getField(reward, "bianseCount"));
        assertEquals(diamonds + 30, Game.setting.getDiamondAmount());
        assertEquals(2, Game.setting.getZhaDanNum());
        assertNull(shown(MenuCdkey.class));
        // A successful claim closes the dialog and hides the native field again.
        assertEquals(View.GONE, AndroidLauncher.cdkeyInput.getVisibility());
    }

    @Test
    public void cdkeyErrorsShowTheirToastAndGrantNothing() {
        startOnMenu();
        device.tap(430, 417);
        device.type("GIFT5");
        device.tap(245, 272);
        device.tap(359, 554);
        device.tap(430, 417);
        // GIFT5 is redeemed once above and its reward closed, so this balance already includes it
        // and the loop checks only failures.
        long diamonds = Game.setting.getDiamondAmount();
        String[][] claims = { { "GIFT5", "使用过的兑换码" }, { "", "请输入兑换码" }, { "NOPE", "不存在的验证码" }, { "OTHER", "不是此游戏的兑换码" } };
        for (String[] claim : claims) {
            device.type(claim[0]);
            device.tap(245, 272);
            // The cases are GIFT5 reused, an empty entry, NOPE and OTHER. Each must show its own
            // toast, grant nothing and leave the dialog open.
            assertEquals(claim[1], ShadowToast.getTextOfLatestToast());
            assertEquals(diamonds, Game.setting.getDiamondAmount());
            assertNotNull(shown(MenuCdkey.class));
        }
    }

    @Test
    public void lotteryFirstDrawIsFreeThenCosts20() {
        startOnMenu();
        device.tap(429, 200);
        device.tap(240, 222);
        assertNotNull(shown(MenuGetReward.class));
        // The free first draw takes the starting 5 diamonds to 15 and gives 3 props in all.
        assertEquals(5 + 10, Game.setting.getDiamondAmount());
        assertEquals(3, Game.setting.getZhaDanNum() + Game.setting.getBianSeNum() + Game.setting.getFanZhuanNum());
        assertFalse(Game.setting.isFirstChoujiang());
        device.tap(359, 554);
        Game.setting.setDiamondAmount(20);
        device.tap(429, 200);
        device.tap(240, 222);
        // Set to exactly the draw price, a paid draw costs 20 and gives 15 back, plus one more
        // prop.
        assertEquals(20 - 20 + 15, Game.setting.getDiamondAmount());
        assertEquals(4, Game.setting.getZhaDanNum() + Game.setting.getBianSeNum() + Game.setting.getFanZhuanNum());
    }

    @Test
    public void lotteryShortOf20OpensThePackOrOrdersByTheOnlineParameter() throws Exception {
        startOnMenu();
        // Marks the free draw as used, so with 5 diamonds the draw falls short of 20.
        Game.setting.choujiangOk();
        device.tap(429, 200);
        device.tap(240, 222);
        assertNotNull(shown(PopStarYouhun.class));
        // The pack opens from the menu, so a purchase in it would credit through the shop.
        assertTrue(device.launcher.isMenu);
        device.tap(354, 554);
        online("Egame_drawPopPack=directPopPack");
        assertTrue(printed(() -> {
            device.tap(429, 200);
            device.tap(240, 222);
        }).contains("EgamePay.pay item=4"));
        assertEquals(5, Game.setting.getDiamondAmount());
    }

    @Test
    public void noonRedPacketGives5OnceADay() throws Exception {
        online("isTimeLimitRedPacketValue=true");
        startOnMenu();
        device.clock("2026-12-17 12:05");
        device.close();
        device.start();
        closeDialogs();
        long diamonds = Game.setting.getDiamondAmount();
        assertNotNull(redPacket().getParent());
        assertEquals("true", Game.setting.getTimeLimitedPacket());
        // Inside the window with the online flag set, the red packet shows, the setting reads
        // "true", and tapping it adds 5.
        device.tap(67, 387);
        assertNotNull(shown(MenuGetReward.class));
        assertEquals(diamonds + 5, Game.setting.getDiamondAmount());
        device.close();
        device.start();
        // A second start in the same window no longer shows it.
        assertNull(redPacket().getParent());
    }

    @Test
    public void noonWindowShowsThePremiumPackWhenTheRedPacketIsOffAndNothingOutside() throws Exception {
        startOnMenu();
        device.clock("2026-12-17 12:29");
        device.close();
        device.start();
        assertNull(redPacket().getParent());
        // Without the flag, 12:29 shows the premium pack instead of the red packet, and the
        // setting stays "false".
        assertNotNull(shown(MenuEmpirePackage.class));
        assertEquals("false", Game.setting.getTimeLimitedPacket());
        online("isTimeLimitRedPacketValue=true");
        device.clock("2026-12-17 12:30");
        device.close();
        device.start();
        assertNull(redPacket().getParent());
        // At 12:30 neither shows, even with the flag set, so the window ends before 12:30.
        assertNull(shown(MenuEmpirePackage.class));
    }

    @Test
    public void soundSwitchIsKeptAcrossStarts() throws Exception {
        startOnMenu();
        device.tap(62, 132);
        assertFalse(Game.player.isEnabled());
        assertFalse(Game.assets.music_bgm.isPlaying());
        device.close();
        device.start();
        // The switched-off state survives a restart, and the music stays silent.
        assertFalse(Game.player.isEnabled());
        assertFalse(Game.assets.music_bgm.isPlaying());
        closeDialogs();
        device.tap(62, 132);
        assertTrue(Game.setting.isPlayerEnabled());
        assertTrue(Game.assets.music_bgm.isPlaying());
    }

    @Test
    public void helpAndAboutOpenAndClose() {
        startOnMenu();
        device.tap(62, 62);
        assertNotNull(shown(MenuHelp.class));
        device.tap(344, 714);
        assertNull(shown(MenuHelp.class));
        device.tap(137, 62);
        assertNotNull(shown(MenuAbout.class));
        device.tap(429, 534);
        assertNull(shown(MenuAbout.class));
    }

    @Test
    public void firstRunSeedsTheSettingsOnceAndOnlyTrueIsStoredAsTrue() throws Exception {
        device = new Device();
        // First-run defaults are asserted before anything is changed.
        assertEquals(1, Game.setting.getXingXingNum());
        assertTrue(Game.setting.showPresent());
        assertTrue(Game.setting.isPlayerEnabled());
        assertTrue(Game.setting.isFirstChoujiang());
        assertEquals("false", Game.setting.getTimeLimitedPacket());
        Game.setting.setXingXingNum(7);
        Game.setting.setTimeLimitedPacket("TRUE");
        device.close();
        device.start();
        assertEquals(7, Game.setting.getXingXingNum());
        // "TRUE" does not come back as true after a restart, while 7 is kept.
        assertEquals("false", Game.setting.getTimeLimitedPacket());
        Game.setting.setTimeLimitedPacket("true");
        // Lowercase "true" reads back as "true" at once.
        assertEquals("true", Game.setting.getTimeLimitedPacket());
    }

    private static Actor redPacket() {
        // A null parent means the red packet is not on screen.
        return ReflectionHelpers.getField(Menu.button, "redPacket");
    }
}
