/*
 * Robolectric tests of play on the star board. continueGame builds boards from rows listed top
 * first, with digits as colours and '.' as empty. row(y) and tapStar use y counted up from the
 * bottom. The expected numbers follow two rules the assertions fix. A group of n scores 5*n*n: 20
 * for two, 45 for three, 125 for five. A level end with fewer than 10 stars left adds 2000-20*n*n.
 * Level targets are 1000, 2500 and 4500.
 */
package com.yg.xmxx;

import static device.Phone.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.MenuGuLI;
import com.yg.xmxx.game.PopStar;
import com.yg.xmxx.game.PopStarOver;
import com.yg.xmxx.game.PopStarPause;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PopStarTest extends PhoneTest {

    /**
     * Popping the top pair leaves 20 stars with no same-coloured neighbours, so no move remains.
     */
    private static final String[] LOSING = { "22........", "1010101010", "0101010101" };

    @Test
    public void newGameStartsLevel1WithAFullBoard() {
        startOnMenu();
        View view = ((AndroidGraphics) device.launcher.getGraphics()).getView();
        // Raw touch events use Android y, which is 800 minus the game y that device.tap takes. A
        // press that is dragged away and released elsewhere must not start a game.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 251, 800 - 400, 0));
        device.frame();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 16, MotionEvent.ACTION_UP, 251, 800 - 100, 0));
        device.frames(10);
        assertSame(Menu.screen, Game.screen.getScreen());
        device.tap(251, 400);
        device.waitSeconds(3);
        assertSame(PopStar.sInstance, Game.screen.getScreen());
        for (int y = 0; y < 10; y++) {
            assertFalse(row(y).contains("."));
        }
        assertEquals(1, Game.setting.getSaveLevel());
        assertEquals(1000L, (long) ReflectionHelpers.getField(PopStar.score, "target"));
    }

    @Test
    public void clearingTheBoardScoresAndLeadsToTheNextLevel() {
        startOnMenu();
        continueGame(1, 0, "12........", "11........");
        device.waitSeconds(2);
        // After two idle seconds, the star at (0,0) is running an action.
        assertTrue(star(0, 0).hasActions());
        tapStar(0, 0);
        device.waitSeconds(0.3);
        assertEquals("2.........", row(0));
        assertEquals("..........", row(1));
        // Three 1s score 5*3*3=45. The one remaining star adds 2000-20*1*1=1980.
        assertEquals(45 + 2000 - 20, score());
        device.waitSeconds(6);
        assertEquals(2, Game.setting.getSaveLevel());
        assertEquals(2500L, (long) ReflectionHelpers.getField(PopStar.score, "target"));
        // Level 2 starts with target 2500 and a refilled board, its top row full.
        assertFalse(row(9).contains("."));
    }

    @Test
    public void gameOverBelowTheTargetKeepsTheBestAndClosesToTheMenu() {
        startOnMenu();
        String printed = printed(() -> {
            continueGame(1, 0, LOSING);
            tapStar(0, 2);
            device.waitSeconds(4);
        });
        assertNotNull(shown(PopStarOver.class));
        assertEquals(20, (int) ReflectionHelpers.getField(PopStar.score, "surplus"));
        // The pair scores 20, below the 1000 target. The best score becomes 20 and the saved level
        // resets to 0.
        assertEquals(20, Game.setting.getBestScore());
        assertEquals(0, Game.setting.getSaveLevel());
        assertTrue(printed.contains("UMGameAgent.failLevel 1"));
        assertTrue(printed.contains("UMGameAgent.startLevel 1"));
        assertTrue(printed.contains("UMGameAgent.finishLevel 1"));
        device.tap(407, 472);
        assertSame(Menu.screen, Game.screen.getScreen());
    }

    @Test
    public void gameOverKeepPlayingCosts10DiamondsForAForcedPass() {
        startOnMenu();
        Game.setting.setDiamondAmount(10);
        continueGame(1, 0, LOSING);
        tapStar(0, 2);
        device.waitSeconds(4);
        device.tap(241, 184);
        // Keeping on with exactly 10 diamonds spends them all. The game then moves to the next
        // board, with saved level 1 and a full board.
        assertEquals(0, Game.setting.getDiamondAmount());
        assertNull(shown(PopStarOver.class));
        device.waitSeconds(3);
        assertEquals(1, Game.setting.getSaveLevel());
        assertFalse(row(9).contains("."));
    }

    @Test
    public void pauseContinuesOrSavesAndGoesToTheMenu() {
        startOnMenu();
        continueGame(1, 0, "22........", "11........", "00........");
        tapStar(0, 2);
        device.waitSeconds(1);
        device.back();
        assertNotNull(shown(PopStarPause.class));
        // A second back closes the pause dialog instead of leaving the game.
        device.back();
        assertNull(shown(PopStarPause.class));
        device.tap(454, 774);
        device.tap(326, 242);
        assertNull(shown(PopStarPause.class));
        device.tap(454, 774);
        device.tap(150, 242);
        assertSame(Menu.screen, Game.screen.getScreen());
        assertTrue(Game.setting.starGridAlive());
        // The saved grid runs column by column from the bottom, with 9 for empty. After the pair
        // pops, columns 0 and 1 each hold 0 then 1.
        assertEquals("0199999999" + "0199999999", Game.setting.getSaveStarGrid().substring(0, 20));
    }

    @Test
    public void continueBringsBackTheGameAfterTheAppWasLeft() throws Exception {
        startOnMenu();
        device.tap(251, 400);
        device.waitSeconds(3);
        tapStar(9, 9);
        device.waitSeconds(2);
        long score = score();
        // Three rows and the score are sampled, to compare after a restart and continue.
        String board = row(0) + row(5) + row(9);
        device.close();
        device.start();
        closeDialogs();
        device.tap(251, 325);
        device.waitSeconds(0.5);
        assertEquals(board, row(0) + row(5) + row(9));
        assertEquals(score, score());
        assertEquals(1, Game.setting.getSaveLevel());
    }

    @Test
    public void dailyBonusGives8DiamondsEveryFifthClear() {
        startOnMenu();
        assertEquals(1, Game.setting.getIsZhiZunShow());
        continueGame(1, 0, "010101....", "010101....");
        long diamonds = Game.setting.getDiamondAmount();
        for (int clear = 1; clear <= 5; clear++) {
            assertNull(shown(MenuGuLI.class));
            tapStar(0, 0);
            // Each tap pops the vertical pair in the leftmost column. Only the fifth clear brings
            // MenuGuLI and 8 diamonds.
            device.waitSeconds(0.5);
        }
        assertNotNull(shown(MenuGuLI.class));
        assertEquals(diamonds + 8, Game.setting.getDiamondAmount());
    }

    @Test
    public void aLoneStarDoesNothingAndAGroupOfFiveScores125WithACombo() {
        startOnMenu();
        continueGame(1, 0, "4.........", "33........", "0202......", "11111.....");
        tapStar(0, 3);
        // The lone 4 at the top stays, and the score stays 0.
        assertEquals("4.........", row(3));
        assertEquals(0, score());
        tapStar(0, 0);
        // While popping, extra actors join the star stage. Once they finish, exactly the 100 star
        // actors remain.
        assertTrue(PopStar.starWorld.getChildren().size > 100);
        device.waitSeconds(1);
        assertEquals(100, PopStar.starWorld.getChildren().size);
        assertEquals(125, score());
        // Five 1s score 5*5*5=125, and the 0202 row falls to the bottom.
        assertEquals("0202......", row(0));
        boolean combo = false;
        for (Actor actor : stage().getActors()) {
            combo |= actor.getClass().getSimpleName().equals("Prompt");
        }
        assertTrue(combo);
    }

    @Test
    public void targetsBonusAndForcedPassFollowTheLevel() {
        startOnMenu();
        Game.setting.saveLastScore(2600);
        continueGame(2, 5000, LOSING);
        assertEquals(2500L, (long) ReflectionHelpers.getField(PopStar.score, "target"));
        Game.setting.saveLevel(3);
        PopStar.score.loadSaveData();
        assertEquals(4500L, (long) ReflectionHelpers.getField(PopStar.score, "target"));
        PopStar.score.showSurplus(12);
        // 12 stars left is not below 10, so no bonus is added.
        assertEquals(5000, score());
        PopStar.score.showSurplus(9);
        // 9 stars left adds 2000-20*81=380.
        assertEquals(5000 + 2000 - 20 * 81, score());
        PopStar.score.forcedPass();
        // A forced pass sets the score to the saved last score of 2600, while level 3 and its 4500
        // target remain.
        assertEquals(2600, score());
        assertEquals(3, (int) ReflectionHelpers.getField(PopStar.score, "level"));
        assertEquals(4500L, (long) ReflectionHelpers.getField(PopStar.score, "target"));
    }

    /**
     * Only visible stars count, because popped stars can stay on the stage as hidden children.
     */
    private static Actor star(int x, int y) {
        for (Actor actor : PopStar.starWorld.getChildren()) {
            com.yg.xmxx.game.PopStarStar star = (com.yg.xmxx.game.PopStarStar) actor;
            if (star.isVisible() && star.getGridX() == x && star.getGridY() == y) {
                return star;
            }
        }
        return null;
    }
}
