/*
 * Tracks the level, target, current and best score of a star-popping round, and shows the score
 * overlays on the parent group. A controller is expected to call reset or loadSaveData, then
 * start, then updateScore after each elimination, showSurplus when the board is finished, and
 * nextLevel to advance. start either launches the next level or adds the game-over actor. The
 * inner prompt actors read the outer fields when they draw and share one font, so each sets the
 * font scale before drawing. Progress is persisted through Game.setting, and act makes the
 * displayed score count up toward the real one.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.umeng.analytics.game.UMGameAgent;
import com.yg.xmxx.Game;

public class PopStarScore extends Actor{

	/**
	 * The font's scale is shared state, so every draw below sets the scale it needs before
	 * drawing.
	 */
	private BitmapFont white_font;
	private long score = 0;
	private long bestScore = 0;
	private long target = 0;
	private int level = 0;
	/**
	 * The displayed score, which act moves toward score each frame to give a counting animation.
	 */
	private long scoreTemp = 0;
	/**
	 * Stars left on the board at the end of a level. It sets both the award and the delay in
	 * nextLevel.
	 */
	private int surplus = 0;
	private int awardScore = 0;
	/**
	 * Size of the most recent elimination. HitPrompt and showPrompt read it.
	 */
	private int findStarSum = 0;
	
	private HitPrompt hitPrompt = new HitPrompt();
	private SurplusPrompt surplusPrompt = new SurplusPrompt();
	private LevelPrompt levelPrompt = new LevelPrompt();
	private TargetPrompt targetPrompt = new TargetPrompt();
	private LevelClear levelClear = new LevelClear();
	private Prompt prompt = new Prompt();
	
	private Button pause;
	private String temp;
	private ClickListener listener;
	
	private Texture guanka_bg,history_bg,goal_bg,defen;
	
	public PopStarScore() {
		white_font = Game.assets.white_font;
		guanka_bg = Game.assets.score_guanka_bg;
		history_bg = Game.assets.score_history_bg;
		goal_bg = Game.assets.score_goal_bg;
		defen = Game.assets.defen;
		// Zero-sized because draw uses fixed screen coordinates rather than its own bounds.
		setBounds(0,0,0,0);
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == pause) {
					Game.onBackPressed();
				}
			}
		};
		TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
		pause = new Button(td, td);
		pause.addListener(listener);
		pause.setBounds(430, 750, 48, 48);
	}
	
	/** 从存储中加载分数、关卡*/
	public void loadSaveData() {
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		// scoreTemp starts equal to score, so a resumed game shows the saved total without
		// counting up.
		scoreTemp = Game.setting.getSaveScore();
		// Level 1 is fixed at 1000, where the formula would give only 520. From level 2 the target
		// grows quadratically: level 2 gives 40 + 3900 - 1440 = 2500, and level 3 gives 4500.
		if (level == 1) {
			target = 1000;
		}else {
			target = level * level * 10 + level * 1950 - 1440;
		}
		UMGameAgent.startLevel(String.valueOf(level));
	}
	
	public void saveData() {
		Game.setting.saveScore(score);
	}
	
	public void nextLevelComplete() {
		// The score at level completion is stored on its own so that forcedPass can return to it.
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		white_font.getData().setScale(0.7f);
		batch.draw(guanka_bg, 7, 757, 124, 35);
		white_font.draw(batch, String.valueOf(level), 85, 780);
		batch.draw(goal_bg, 139, 757, 140, 35);
		white_font.draw(batch, String.valueOf(target), 210, 780);
		batch.draw(history_bg, 289, 757, 140, 35);
		white_font.draw(batch, String.valueOf(bestScore), 357, 780);
		batch.draw(defen, 104, 694, 63, 34);
		white_font.getData().setScale(1.4f);
		white_font.draw(batch, String.valueOf(scoreTemp), 180, 730);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		// Steps by 40 per frame while more than 60 points behind, then by 1 to land exactly. For
		// example, counting from 0 toward 500 reaches 440 after 11 frames, then climbs by 1 per
		// frame. If scoreTemp is above score, as after forcedPass lowers it, it snaps straight
		// down.
		if (scoreTemp + 60 < score) {
			scoreTemp += 40;
		}else if (scoreTemp < score) {
			scoreTemp += 1;
		}else {
			scoreTemp = score;
		}
	}
	
	/**
	 * 处理分数，并在桌游上面添加HitPrompt
	 * @param i 被消除的星星数量
	 */
	public void updateScore(int i) {
		PopStar.prop.fadePrompt();
		findStarSum = i;
		// Points are 5 times the square of the count, so 10 stars give 500 and 2 stars give 20.
		score += i * i * 5;
		//检查是否达到目标分数
		if (score >= target) {
			// The parent check adds the level-clear badge only the first time the target is
			// reached in a level. Later eliminations leave its animation running, and start
			// removes it again.
			if (levelClear.getParent() == null) {
				getParent().addActorAfter(PopStar.starWorld, levelClear);
				Game.player.playSound(Game.assets.sound_nextgame);
			}
		}
		// Re-adding an actor that is already in the group moves it to the top of the draw order.
		getParent().addActor(hitPrompt);
	}

	/**
	 * 增加奖励分数, 并进行剩余星星的爆炸动画
	 * @param surplus 剩余星星数量
	 */
	public void showSurplus(int surplus) {
		this.surplus = surplus;
		// Only fewer than 10 leftover stars earn a bonus: 0 stars give 2000, 5 give 1500 and 9
		// give 380.
		if (surplus < 10) {
			awardScore = 2000 - surplus * surplus * 20;
			score += awardScore;
		}else {
			awardScore = 0;
		}
		Action end = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});
		surplusPrompt.clearActions();
		surplusPrompt.setPosition(480, 0);
		// The panel slides in from the right edge over 0.4 s, and only after that is the board
		// cleared.
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f),end));
		getParent().addActor(surplusPrompt);
		UMGameAgent.finishLevel(String.valueOf(level));
	}
	
	/**
	 * 进入下一关
	 */
	public void nextLevel() {
		Action next = Actions.run(new Runnable() {
			@Override
			public void run() {
				// Runs once the panel has slid off to the left; start then decides between the
				// next level and game over.
				PopStarScore.this.start();
				surplusPrompt.remove();
			}
		});
		surplusPrompt.clearActions();
		// The pause shrinks by 0.08 s per leftover star, so 5 stars wait 0.8 s. At 15 or more
		// stars the delay would be zero or negative, so it is dropped.
		if (surplus < 15) {
			surplusPrompt.addAction(Actions.sequence(Actions.delay(1.2f - 0.08f * surplus),
					Actions.moveTo(-480, 0, 0.4f),next));
		}else {
			surplusPrompt.addAction(Actions.sequence(Actions.moveTo(-480, 0, 0.4f),next));
		}
		getParent().addActor(surplusPrompt);
	}
	
	/**
	 * 开始游戏
	 */
	public void start() {
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();
		// After reset, score and target are both 0, so the first call takes this branch and lands
		// on level 1 with target 1000.
		if (score >= target) {
			//更新分数目标,并显示关卡与目标分数的进入效果
			level++;
			if (level == 1) {
				target = 1000;
			}else {
				target = level * level * 10 + level * 1950 - 1440;
			}
			Action start = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.starWorld.birthGridStar();
					levelPrompt.remove();
					targetPrompt.remove();
				}
			});
			Action sound = Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.player.playSound(Game.assets.sound_readygo);
				}
			});
			levelPrompt.clearActions();
			levelPrompt.setPosition(480, 0);
			// The level banner slides in, holds for 1.2 s and slides out, 2.0 s in total. The
			// target banner starts 0.4 s later and also ends at 2.0 s, so stars are reborn only
			// after both banners have left.
			levelPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f,Interpolation.pow2In),
					Actions.delay(1.2f),
					Actions.moveTo(-480, 0, 0.4f,Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);
			targetPrompt.setPosition(480, 0);
			targetPrompt.clearActions();
			targetPrompt.addAction(Actions.sequence(Actions.delay(0.4f),
					Actions.moveTo(0, 0, 0.4f,Interpolation.pow2In),sound,
					Actions.delay(0.8f),
					Actions.moveTo(-480, 0, 0.4f,Interpolation.pow2Out),start));
			getParent().addActor(targetPrompt);
		}else {
			//更新最高分
			if (score > Game.setting.getBestScore()) {
				Game.setting.saveBestScore(score);
			}
			Game.setting.saveLevel(0);
			//游戏结束的展示
			getParent().addActor(PopStar.over);
		}
	}
	
	/**
	 * 强制过关
	 */
	public void forcedPass() {
		// Below level 2 everything is zeroed, so start sees 0 >= 0 and begins level 1.
		if (level < 2) {
			level = 0;
			score = 0;
			target = 0;
		}else {
			// Restores the score saved by nextLevelComplete, steps the level back by one and
			// recomputes its target. start then moves forward again if that score meets the
			// target; otherwise it ends the game.
			score = Game.setting.getLastScore();
			level--;
			if (level == 1) {
				target = 1000;
			}else {
				target = level * level * 10 + level * 1950 - 1440;
			}
		}
		start();
	}
	
	/**
	 * 移除连消分数提示
	 */
	public void fadePrompt() {
		hitPrompt.remove();
	}
	
	/**
	 * 重置所有分数
	 */
	public void reset() {
		// Zeroing score and target makes the next start move to level 1. Every overlay is stopped
		// and detached so that none carries over.
		bestScore = Game.setting.getBestScore();
		score = 0;
		target = 0;
		level = 0;
		scoreTemp = 0;
		hitPrompt.clearActions();
		hitPrompt.remove();
		surplusPrompt.clearActions();
		surplusPrompt.remove();
		levelPrompt.clearActions();
		levelPrompt.remove();
		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();
		prompt.clearActions();
		prompt.remove();
	}
	
	public void showPrompt() {
		// The combo banner appears only when the last elimination held 5 or more stars.
		if (findStarSum > 4) {
			getParent().addActor(prompt);
		}
	}
	
	class HitPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// Shows the count and the points it earned, using the same formula as updateScore.
			white_font.draw(batch, findStarSum + "连消" + (findStarSum*findStarSum*5) + "分 ", 135, 545);
		}
	}

	class SurplusPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp = String.valueOf(awardScore);
			// temp holds the number as text so each line shifts 15 pixels left per digit. For
			// example, an award of 1500 starts at getX() + 95. getX follows the slide animation.
			white_font.draw(batch, "奖励" + awardScore + "分", getX() + 155 - temp.length() * 15, 460);
			temp = String.valueOf(surplus);
			white_font.draw(batch, "剩余" + surplus + "颗星星", getX() + 100 - temp.length() * 15 , 380);
		}
	}
	
	class LevelPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.8f);
			temp = String.valueOf(level);
			white_font.draw(batch, "关卡" + level, getX() + 185 - temp.length() * 15, 460);
		}
	}
	class TargetPrompt extends Actor {
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.6f);
			temp = String.valueOf(target);
			white_font.draw(batch, "目标分数" + target, getX() + 150 - temp.length() * 15, 380);
		}
	}

	class LevelClear extends Actor {
		private Texture levelClear;
		private Color color;
		public LevelClear() {
			levelClear = Game.assets.prompt_level_clear;
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Swaps the batch colour for the actor's colour so the fade actions tint the texture,
			// then restores it so later draws are unaffected.
			color = batch.getColor();
			batch.setColor(getColor());
			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}
		/**
		 * Attaching the badge restarts its animation: a 0.1 s fade-in, four blinks in 0.32 s, then
		 * a 0.3 s shrink from 260x160 to 130x80 while it moves to (310, 515). setParent also runs
		 * with null when the badge is removed, and the check skips that case.
		 */
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if (parent != null) {
				clearActions();
				setSize(260, 160);
				setPosition(110, 320);
				addAction(Actions.sequence(
						Actions.fadeIn(0.1f),
						Actions.repeat(4, Actions.sequence(
								Actions.fadeOut(0.04f),
								Actions.fadeIn(0.04f)
						)),
						Actions.parallel(
								Actions.moveTo(310, 515, 0.3f,Interpolation.pow2In),
								Actions.sizeTo(130, 80, 0.3f)
						)));
			}
		}
	}
	
	class Prompt extends Actor {
		
		/**
		 * The texture is chosen in setParent, so it is set before the first draw.
		 */
		private Texture prompt;
		private Color color;
		
		public Prompt() {
			
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			batch.setColor(getColor());
			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}
		
		/**
		 * On every attach one of three banners is picked at random; random(1,3) includes both
		 * ends. Each banner has its own texture, size and combo sound. All three blink, shrink to
		 * height 186 centred on x 240 (51 + 378/2, 94 + 292/2, 114 + 252/2), fade out over 0.5 s
		 * and then remove themselves.
		 */
		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			if (parent != null) {
				clearActions();
				Action remove = Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
					}
				});
				switch (MathUtils.random(1,3)) {
					case 1:
						setSize(480, 236);
						setPosition(0, 282);
						prompt = Game.assets.prompt_diaozhatian;
						addAction(Actions.sequence(
								Actions.fadeIn(0.1f),
								Actions.repeat(4, Actions.sequence(
										Actions.fadeOut(0.04f),
										Actions.fadeIn(0.04f)
								)),
								Actions.parallel(
										Actions.moveTo(51, 307, 0.3f),
										Actions.sizeTo(378, 186, 0.3f)
								)
								,Actions.fadeOut(0.5f),remove));
						Game.player.playSound(Game.assets.sound_combo_3);
						break;

					case 2:
						setSize(480, 300);
						setPosition(0, 250);
						prompt = Game.assets.prompt_niub;
						addAction(Actions.sequence(
								Actions.fadeIn(0.1f),
								Actions.repeat(4, Actions.sequence(
										Actions.fadeOut(0.04f),
										Actions.fadeIn(0.04f)
								)),
								Actions.parallel(
										Actions.moveTo(94, 307, 0.3f),
										Actions.sizeTo(292, 186, 0.3f)
								)
								,Actions.fadeOut(0.5f),remove));
						Game.player.playSound(Game.assets.sound_combo_2);
						break;
						
					case 3:
						prompt = Game.assets.prompt_zhan;
						setSize(480, 356);
						setPosition(0, 222);
						addAction(Actions.sequence(
								Actions.fadeIn(0.1f),
								Actions.repeat(4, Actions.sequence(
										Actions.fadeOut(0.04f),
										Actions.fadeIn(0.04f)
								)),
								Actions.parallel(
										Actions.moveTo(114, 307, 0.3f),
										Actions.sizeTo(252, 186, 0.3f)
								)
								,Actions.fadeOut(0.5f),remove));
						Game.player.playSound(Game.assets.sound_combo_1);
						break;
						
					default:
						break;
				}
			}
		}
		
	}
}
