/*
 * Robolectric tests of paid orders. The PaidEgamePay shadow answers every EgamePay.pay as paid,
 * and the paysdk package is instrumented so that a class outside the Android SDK can be shadowed.
 * Each test places an order through the dialog that offers it, then checks what obtain() grants:
 * shop rows, the new-player gift, the in-play pack and the premium pack.
 */
package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuButton;
import com.yg.xmxx.game.PopStar;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Paid orders, through the dialogs that place them.
 */
@Config(shadows = PaidEgamePay.class, instrumentedPackages = "cn.egame.terminal.paysdk")
public class OrderTest extends PhoneTest {

    @Test
    public void shopRowsGrantTheirDiamonds() {
        startOnMenu();
        long diamonds = Game.setting.getDiamondAmount();
        device.tap(251, 245);
        device.tap(374, 541);
        device.tap(374, 271);
        // The two shop taps together are expected to add 60+50+400+600=1110.
        assertEquals(diamonds + 60 + 50 + 400 + 600, Game.setting.getDiamondAmount());
    }

    @Test
    public void presentGrants20DiamondsAndGoes() {
        startOnMenu();
        long diamonds = Game.setting.getDiamondAmount();
        device.tap(432, 311);
        device.tap(240, 232);
        assertEquals(diamonds + 20, Game.setting.getDiamondAmount());
        assertFalse(Game.setting.showPresent());
        // The gift is one-off: the setting is cleared and the present button is off the menu.
        assertNull(MenuButton.present.getParent());
    }

    @Test
    public void packInPlayGrants400Diamonds() {
        startOnMenu();
        device.tap(251, 400);
        device.waitSeconds(3);
        long diamonds = Game.setting.getDiamondAmount();
        // The pack is bought during play, and 400 matches order index 6. The pack dialog is
        // removed after the purchase.
        device.tap(334, 719);
        device.tap(240, 222);
        assertEquals(diamonds + 400, Game.setting.getDiamondAmount());
        assertNull(PopStar.youhun.getParent());
    }

    @Test
    public void premiumPackGrantsDiamondsAndProps() {
        startOnMenu();
        long diamonds = Game.setting.getDiamondAmount();
        // The premium pack is added to the menu directly rather than waiting for its time window.
        Menu.button.addActor(Menu.empire);
        device.tap(240, 222);
        // 2000 diamonds and 10 of each prop match the last branch of obtain().
        assertEquals(diamonds + 2000, Game.setting.getDiamondAmount());
        assertEquals(10, Game.setting.getZhaDanNum());
        assertEquals(10, Game.setting.getBianSeNum());
        assertEquals(10, Game.setting.getFanZhuanNum());
    }
}
