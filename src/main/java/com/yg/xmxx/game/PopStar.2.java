package com.yg.xmxx.game;

import com.yg.xmxx.Game;
import com.yg.xmxx.GameScreen;

/**
 * The game screen. Only one instance is kept; the static parts are rebuilt whenever a new instance
 * is made.
 */
public class PopStar extends GameScreen.MultiScreen {
	private static PopStar screen;
	
	public static PopStar sInstance;
	
	public static void showScreen(int startMode) {
		if (screen == null) {
			screen = new PopStar();
		}
		Game.screen.setScreen(screen);// 设置当前场景
		screen.start(startMode);
	}
	
	public static void exit() {
		// Dropping the instance makes the next showScreen build a new one, which replaces every
		// static part.
		screen = null;
	}
	
	// 定义游戏是全新还是继续
	public static int Mode_NewGame = 0 ;
	public static int Mode_CtnuGame = 1 ;
	
	public static PopStarBg		bg;
	public static PopStarFirework firework;
	public static PopStarWorld	starWorld;
	public static PopStarProp	prop;
	public static PopStarScore		score;
	public static PopStarPause	pause;
	public static PopStarOver		over;
	public static PopStarYouhun youhun;
	public static PopStarRedPacket redpacketTime;
	public static PopStarRedPacket redpacketNotAvailable;
	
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
		
		// The order of adding sets the draw order: background, fireworks, stars, score, then props
		// on top. The other dialogs are made here but only added later, for example pause in
		// onBackPressed.
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(score);
		addActor(prop);
		
		sInstance = this;
		
		prop.StartTimerForRedPacket();
		
	}
	
	public void start(int startMode) {
		// All three are reset before any restore, so loaded data is applied to a cleared state.
		score.reset();
		starWorld.reset();
		prop.reset();
		
		if( startMode == Mode_NewGame ) {
			Game.setting.saveLevel(0); // 新游戏
			
			score.start();
			
		} else if( startMode == Mode_CtnuGame  ) {
			
			// Continuing with no saved level behaves like a new game, but the saved level is not
			// written.
			if( Game.setting.getSaveLevel() == 0 ) { // 没有保存过的关卡
				score.start();
				
			} else { // 有保存的关卡, 根据星星网格是否还有存活决定如何恢复
				if( Game.setting.starGridAlive() ) {
					starWorld.loadSaveData();
					score.loadSaveData();
				} else {
					// Once the saved grid has no live stars, only the score is restored and a
					// fresh round begins.
					score.loadSaveData();
					score.start();
				}
			}
		}
		
	}
	


	@Override
	public void pause() {
		// Score and grid are both saved, so a continue can restore the board mid-level.
		score.saveData();
		starWorld.saveData();
	}

	@Override
	public void onBackPressed() {
		if (pause.getParent() == null) {
			addActor(pause);// 返回时弹出菜单
		} else {
			pause.remove();// 再返回退出菜单
		}
	}
	
}
