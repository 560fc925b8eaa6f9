/*
 * Runs the game screen. A lazily created PopStar holds the game's actors in public static fields,
 * so other classes reach them directly. showScreen builds the screen on first use, makes it
 * current and calls start, which resets score, world and prop, then either begins fresh or
 * restores saved data. The constructor adds only bg, firework, starWorld, score and prop;
 * onBackPressed adds or removes pause.
 */
package com.yg.xmxx.game;

import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

public class PopStar extends GameScreen.MultiScreen {
	// 游戏模式
	public static int Mode_NewGame = 0;
	public static int Mode_CtnuGame = 1;// 续接游戏

	private static PopStar screen;
	public static PopStar sInstance;
	public static PopStarBg bg;
	public static PopStarFirework firework;
	public static PopStarWorld starWorld;
	public static PopStarScore score;
	public static PopStarProp prop;
	public static PopStarPause pause;
	public static PopStarOver over;
	public static PopStarYouhun youhun;
	public static PopStarRedPacket redpacketTime;
	public static PopStarRedPacket redpacketNotAvailable;

	public static void showScreen(int mode) {

		// screen is reused until exit clears it; the static actor fields keep pointing at the old
		// actors until a new PopStar is constructed.
		if (screen == null)
			screen = new PopStar();
		Game.screen.setScreen(screen);
		screen.start(mode);
	}

	public static void exit() {
		screen = null;
		
	}

	private PopStar() {
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		over = new PopStarOver();
		youhun = new PopStarYouhun();
		redpacketTime = new PopStarRedPacket(true);
		redpacketNotAvailable = new PopStarRedPacket(false);

		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(score);
		addActor(prop);
		sInstance = this;
		
		
		prop.startTimerForRedPacket();
	}

	public void start(int mode) {
		score.reset();
		starWorld.reset();
		prop.reset();

		// 新游戏
		if (mode == Mode_NewGame) {
			Game.setting.saveLevel(0);// 从第一关开始
			score.start();
		}
		// 继续游戏
		else if (mode == Mode_CtnuGame) {
			// 关卡为第一关？
			if (Game.setting.getSaveLevel() == 0)
				score.start();
			else {
				// 判断是否有保存的数据
				boolean isStarAlive = Game.setting.starGridAlive();
				// For a saved level above 0: if a grid was saved, both the grid and the score are
				// restored; otherwise only the score data is loaded and a new round begins with
				// score.start.
				if (isStarAlive) {
					starWorld.loadSaveData();
					score.loadSaveData();
				} else {
					score.loadSaveData();
					score.start();
				}
			}
		}

	}

	@Override
	public void pause() {// 退出时保存当前数据
		// Saves the score and the grid so that Mode_CtnuGame can restore them through
		// loadSaveData.
		score.saveData();
		starWorld.saveData();
	}

	@Override
	public void onBackPressed() {
		// Toggles the pause overlay; a null parent means it is not currently shown.
		if (pause.getParent() == null)
			addActor(pause);
		else
			pause.remove();
	}

}
