package com.yg.xmxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.yg.xmxx.game.MenuCdkey;
import com.yg.xmxx.game.MenuChoujiang;
import com.yg.xmxx.game.MenuDayDayReward;
import com.yg.xmxx.game.MenuGetReward;
import com.yg.xmxx.game.MenuGuLI;

import device.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MenuTest extends PhoneTest {

    @Test
    public void dailyGiftGives5ThenEncouragementsOf8ThenTheLottery() throws Exception {
        online("Egame_drawPopPack=directPopPack");
        device = new Device();
        assertNotNull(shown(MenuDayDayReward.class));
        assertEquals(5, Game.setting.getDiamondAmount());
        device.tap(240, 222);
        assertNotNull(shown(MenuChoujiang.class));
        for (int visit = 1; visit <= 3; visit++) {
            device.close();
            device.start();
            assertNotNull(shown(MenuGuLI.class));
            assertEquals(5 + 8 * visit, Game.setting.getDiamondAmount());
        }
        device.close();
        device.start();
        assertNull(shown(MenuGuLI.class));
        assertNotNull(shown(MenuChoujiang.class));
        assertEquals(29, Game.setting.getDiamondAmount());
    }

    @Test
    public void cdkeyClaimGrantsItsItemsAndShowsThem() {
        startOnMenu();
        long diamonds = Game.setting.getDiamondAmount();
        device.tap(430, 417);
        assertEquals(View.VISIBLE, AndroidLauncher.cdkeyInput.getVisibility());
        device.type("CODE1");
        device.tap(245, 272);
        MenuGetReward reward = shown(MenuGetReward.class);
        assertEquals(2, (int) ReflectionHelpers.getField(reward, "y"));
        assertEquals(0, (int) ReflectionHelpers.getField(reward, "z"));
        assertEquals(diamonds + 30, Game.setting.getDiamondAmount());
        assertEquals(2, Game.setting.getZhaDanNum());
        assertNull(shown(MenuCdkey.class));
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
        long diamonds = Game.setting.getDiamondAmount();
        String[][] claims = { { "GIFT5", "使用过的兑换码" }, { "", "请输入兑换码" }, { "NOPE", "不存在的验证码" }, { "OTHER", "不是此游戏的兑换码" } };
        for (String[] claim : claims) {
            device.type(claim[0]);
            device.tap(245, 272);
            assertEquals(claim[1], ShadowToast.getTextOfLatestToast());
            assertEquals(diamonds, Game.setting.getDiamondAmount());
            assertNotNull(shown(MenuCdkey.class));
        }
    }
}
