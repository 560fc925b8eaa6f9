/*
 * Robolectric tests of the three props in play. Every row is 0123401234, so each column holds one
 * colour. A prop uses one from stock first and then costs 10 diamonds. With too little of both,
 * the pack dialog opens in play.
 */
package com.yg.xmxx;

import static device.Phone.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarProp;

import org.junit.Test;

/**
 * Props in play, on a board of one colour per column.
 */
public class PropTest extends PhoneTest {

    private void startWithStripes(long diamonds) {
        startOnMenu();
        Game.setting.setDiamondAmount(diamonds);
        String[] rows = new String[10];
        java.util.Arrays.fill(rows, "0123401234");
        continueGame(1, 0, rows);
    }

    private static int stars() {
        int stars = 0;
        for (Actor star : PopStar.starWorld.getChildren()) {
            stars += star.isVisible() ? 1 : 0;
        }
        return stars;
    }

    @Test
    public void bombClears3x3ClippedAtTheEdgeFromStockThenFor10Diamonds() {
        startWithStripes(10);
        Game.setting.setZhaDanNum(1);
        device.tap(315, 634);
        tapStar(0, 0);
        device.waitSeconds(1);
        // The 3x3 bomb at the corner is clipped to 2x2, so 4 stars go and 96 remain.
        assertEquals(96, stars());
        // Columns 0 and 1 each lose two stars, so after falling their top cells are empty.
        assertEquals("..23401234", row(9));
        assertEquals(0, Game.setting.getZhaDanNum());
        assertEquals(10, Game.setting.getDiamondAmount());
        device.tap(315, 634);
        tapStar(9, 9);
        device.waitSeconds(1);
        // The bomb at the opposite corner clears another 2x2, leaving 92, and is paid with the
        // last 10 diamonds.
        assertEquals(92, stars());
        assertEquals(0, Game.setting.getDiamondAmount());
    }

    @Test
    public void paintRecoloursOneStarFromStockThenFor10Diamonds() {
        startWithStripes(10);
        Game.setting.setBianSeNum(1);
        device.tap(378, 634);
        tapStar(5, 0);
        device.tap(274, 140);
        // The star at (5,0), colour 0, becomes 3 from the stock paint.
        assertEquals("0123431234", row(0));
        assertEquals(0, Game.setting.getBianSeNum());
        assertEquals(10, Game.setting.getDiamondAmount());
        device.tap(378, 634);
        tapStar(6, 0);
        device.tap(58, 140);
        // The star at (6,0), colour 1, becomes 0, paid with the 10 diamonds.
        assertEquals("0123430234", row(0));
        assertEquals(0, Game.setting.getDiamondAmount());
    }

    @Test
    public void rainbowReshufflesFromStockThenFor10Diamonds() {
        startWithStripes(10);
        Game.setting.setFanZhuanNum(1);
        device.tap(441, 634);
        assertEquals(100, stars());
        // The reshuffle keeps all 100 stars but changes the stripe rows.
        assertNotEquals("0123401234" + "0123401234", row(0) + row(9));
        assertEquals(0, Game.setting.getFanZhuanNum());
        assertEquals(10, Game.setting.getDiamondAmount());
        device.tap(441, 634);
        assertEquals(0, Game.setting.getDiamondAmount());
    }

    @Test
    public void rainbowTappedWhileStarsPopArmsNoPaint() {
        startWithStripes(10);
        tapStar(0, 0);
        device.tap(441, 634);
        // The first tap pops column 0. A rainbow tap while that pop is still running must not
        // leave paint armed.
        assertNotEquals(PopStarProp.prop_paint, PopStar.prop.getPropType());
    }

    @Test
    public void shortOfDiamondsAndStockOpensThePack() {
        startWithStripes(9);
        device.tap(315, 634);
        assertNotNull(PopStar.youhun.getParent());
        // 9 diamonds and no bombs open the pack in play, with isMenu false, so a purchase there
        // would credit through PopStar.prop.
        assertEquals(false, device.launcher.isMenu);
    }
}
