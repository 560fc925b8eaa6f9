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

/**
 * Score panel actor. It draws the level, target, best and running score, and owns the overlay
 * prompts that it adds to its own parent.
 */
public class PopStarScore extends Actor {
	
	private Button pause;
	private ClickListener listener;
	
	private long score = 0;
	private long bestScore = 0;
	private long target = 0;
	private int level = 0;
	/**
	 * Displayed score. act() moves it toward score a step at a time so the on-screen number rolls
	 * up instead of jumping.
	 */
	private long scoreTemp = 0;
	private String temp;
	private int surplus = 0;
	private int awardScore = 0;
	private int findStarSum = 0;
	
	private HitPrompt hitPrompt = new HitPrompt();
	private SurplusPrompt surplusPrompt = new SurplusPrompt();
	private LevelPrompt levelPrompt = new LevelPrompt();
	private TargetPrompt targetPrompt = new TargetPrompt();
	private LevelClear levelClear = new LevelClear();
	private Prompt prompt = new Prompt();
	
	/**
	 * The font is shared, so each draw here and in the inner prompts sets its own scale before
	 * drawing.
	 */
	private BitmapFont white_font = Game.assets.white_font;
	private Texture guanka_bg = Game.assets.score_guanka_bg;
	private Texture history_bg = Game.assets.score_history_bg;
	private Texture goal_bg = Game.assets.score_goal_bg;
	private Texture defen = Game.assets.defen;

	public PopStarScore() {
		this.setBounds(0, 0, 0, 0);
		
		listener = new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {              
                Actor actor = event.getListenerActor();
                
                if (actor == pause) {
                	Game.onBackPressed();
                }
			}		
        };
        
        TextureRegion temp = new TextureRegion(Game.assets.prop_pause);
        TextureRegionDrawable drawable = new TextureRegionDrawable(temp);
        pause = new Button(drawable, drawable);
		pause.addListener(listener);
        pause.setBounds(430, 750, 48, 48);
	}
	
	public void loadSaveData(){
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		// The counter starts at the saved score, so a resumed game does not roll up from zero.
		scoreTemp = Game.setting.getSaveScore();
		
		// Level 1 is fixed at 1000 because the formula would give only 520 there.
		if (level == 1) {
			target = 1000;
		}
		else {
			// Target is 10n² + 1950n - 1440. For example, level 2 gives 2500 and level 3 gives
			// 4500.
			target = level * 10 * level + level * 1950 - 1440;
		}
		
		UMGameAgent.startLevel(String.valueOf(level));
	}
	
	public void saveData(){
		Game.setting.saveScore(score);
	}
	
	public void nextLevelComplete(){
		Game.setting.saveLastScore(score);
		Game.setting.saveLevel(level);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {		
		white_font.setScale(0.7f);
		
		batch.draw(guanka_bg, 7, 757, 124, 35);
		white_font.draw(batch, String.valueOf(level), 85, 780);
		
		batch.draw(goal_bg, 139, 757, 140, 35);
		white_font.draw(batch, String.valueOf(target), 210, 780);
		
		batch.draw(history_bg, 289, 757, 140, 35);
		white_font.draw(batch, String.valueOf(bestScore), 357, 780);
		
		batch.draw(defen, 104, 694, 63, 34);
		white_font.setScale(1.4f);
		white_font.draw(batch, String.valueOf(scoreTemp), 180, 730);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// When more than 60 points behind, it climbs 40 per frame, then 1 per frame for the last
		// stretch. The else branch also snaps it down if score was lowered, as forcedPass can do.
		if (scoreTemp + 60 < score) {
			scoreTemp += 40;
		}
		else if (scoreTemp < score) {
			scoreTemp += 1;
		}
		else {
			scoreTemp = score;
		}
	}
	
	public void updateScore(int findStarSum){
		//把道具提示去掉
		PopStar.prop.fadePrompt();
		
		this.findStarSum = findStarSum;
		// Each removal adds 5·n² points. For example, 5 stars give 125 and 10 stars give 500.
		score += findStarSum * findStarSum * 5;
		
		//过关
		if( score > target && levelClear.getParent() == null ){		
			// The badge is only added while it has no parent, so it shows once per level. start()
			// is what removes it again.
			getParent().addActorAfter(PopStar.starWorld, levelClear);
			Game.player.playSound(Game.assets.sound_nextgame);
		}
		
		getParent().addActor(hitPrompt);
	}
	
	public void showSurplus(int surplus){	
		this.surplus = surplus;
		// End-of-level bonus is 2000 - 20·s² for fewer than 10 stars left. For example, 0 left
		// gives 2000 and 9 left gives 380. At 10 or more left there is no bonus.
		if (surplus < 10) {
			awardScore = 2000 - surplus*surplus*20;
			score += awardScore;
		}
		else {
			awardScore = 0;
		}
		
		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});
		
		surplusPrompt.clearActions();
		surplusPrompt.setPosition(480, 0);
		// The board is cleared only after the bonus panel has finished sliding in.
		surplusPrompt.addAction(Actions.sequence(Actions.moveTo(0, 0, 0.4f), complete));
		getParent().addActor(surplusPrompt);
		
		UMGameAgent.finishLevel(String.valueOf(level));
	}
	
	/**
	 * 奖励完成后进入下一关
	 */
	public void nextLevel(){
		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {
				start();
				surplusPrompt.remove();
			}
		});
		
		surplusPrompt.clearActions();
		// The pause before sliding out is 1.2 - 0.08·s seconds. For example, 0 left gives 1.2 s
		// and 14 left gives 0.08 s. From 15 on the formula would reach zero or below, so no delay
		// is used.
		if (surplus < 15) {
			surplusPrompt.addAction(Actions.sequence(Actions.delay(1.2f - surplus * 0.08f), Actions.moveTo(-480, 0, 0.4f), start));
		}
		else {
			surplusPrompt.addAction(Actions.sequence(Actions.moveTo(-480, 0, 0.4f), start));
		}
		
		getParent().addActor(surplusPrompt);
	}
	
	public void start(){
		//先把提示去掉
		PopStar.score.fadePrompt();
		PopStar.prop.fadePrompt();
		levelClear.remove();
		
		//分数达到目标分数可以进入下一关（都为0说明刚开始），否则游戏结束
		if (score >= target) {
			
			level++;
			
			if (level == 1) {
				target = 1000;
			}
			else {
				target = level * 10 * level + level * 1950 - 1440;
			}
			
			Action levelStart = Actions.run(new Runnable() {
				@Override
				public void run() {
					PopStar.starWorld.birthGridStar();
					levelPrompt.remove();
					targetPrompt.remove();
				}
			});
			
			Action ready = Actions.run(new Runnable() {
				@Override
				public void run() {
					Game.player.playSound(Game.assets.sound_readygo);
				}
			});
			
			levelPrompt.clearActions();
			levelPrompt.setPosition(480, 0);
			// The level banner runs 0.4 s in, 1.2 s hold and 0.4 s out, ending at 2.0 s.
			levelPrompt.addAction(Actions.sequence(
								  Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In), 
								  Actions.delay(1.2f), 
								  Actions.moveTo(-480, 0, 0.4f, Interpolation.pow2Out)));
			getParent().addActor(levelPrompt);
			
			//延迟0.4f是为了比关卡提示迟显示
			targetPrompt.setPosition(480, 0);
			targetPrompt.clearActions();
			// The target banner runs 0.4 s delay, 0.4 s in, 0.8 s hold and 0.4 s out. It also ends
			// at 2.0 s, so new stars appear only once both banners are gone.
			targetPrompt.addAction(Actions.sequence(
								   Actions.delay(0.4f),        					  
								   Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In),
								   ready,
								   Actions.delay(0.8f),
								   Actions.moveTo(-480, 0, 0.4f, Interpolation.pow2Out),
								   levelStart));									   
			getParent().addActor(targetPrompt);
			
		}
		else {
		
			// Game over. The best score is kept only if beaten, and saved level 0 means the next
			// load starts fresh.
			if (score > Game.setting.getBestScore()) {
				Game.setting.saveBestScore(score);
			}
			
			Game.setting.saveLevel(0);
			
			getParent().addActor(PopStar.over);
		}
	}
	
	public void forcedPass(){
		// start() increments level again. From level 2 up, this rebuilds the same level from the
		// score saved by nextLevelComplete, provided that score meets the lower target. Below
		// level 2 everything is zeroed, so start() begins at level 1.
		if (level < 2) {
			level = 0;
			score = 0;
			target = 0;
		}
		else {
			score = Game.setting.getLastScore();
			level--;
			if (level == 1) {
				target = 1000;
			}
			else {
				target = level * 10 * level + level * 1950 - 1440;
			}
		}
		
		start();
	}
	
	public void fadePrompt(){
		hitPrompt.remove();
	}
	
	public void reset(){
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
		levelClear.clearActions();
		levelClear.remove();
		
		prompt.clearActions();
		prompt.remove();
	}
	
	public void showPrompt(){
		// The combo picture only appears for removals of 5 or more stars.
		if (findStarSum > 4) {		
			getParent().addActor(prompt);
		}
	}
	
	class HitPrompt extends Actor {		
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.setScale(1.4f);
			white_font.draw(batch, findStarSum + "连消" + (findStarSum * findStarSum * 5) + "分 ", 135, 545);
		}		
	}
	
	class TargetPrompt extends Actor {		
		
		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.setScale(1.6f);
			temp = String.valueOf(target);
			// getX() lets the text slide with the actor. The shift of 15 px per digit keeps
			// numbers of different lengths roughly centred.
			white_font.draw(batch, "目标分数" + target, getX() + 150 - temp.length() * 15, 380);
		}		
	}
	
	class LevelPrompt extends Actor {		
		
		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.setScale(1.8f);
			temp = String.valueOf(level);
			white_font.draw(batch, "关卡" + level, getX() + 185 - temp.length() * 15, 460);
		}		
	}
	
	class SurplusPrompt extends Actor {		
		
		@Override
		public void draw(Batch batch, float parentAlpha) {

			white_font.setScale(1.8f);
			temp = String.valueOf(awardScore);
			white_font.draw(batch, "奖励" + awardScore + "分", getX() + 155 - temp.length() * 15, 460);
			temp = String.valueOf(surplus);
			white_font.draw(batch, "剩余" + surplus + "颗星星", getX() + 100 - temp.length() * 15, 380);
		}		
	}
	
	class LevelClear extends Actor{
		
		private Texture levelClear = Game.assets.prompt_level_clear;		
		private Color color;
		
		public LevelClear(){
			
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// The batch colour is saved and restored so the fade alpha does not tint whatever is
			// drawn afterwards.
			color = batch.getColor();
			batch.setColor(getColor());
			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}
		
		@Override
		protected void setParent(Group parent) {
			
			super.setParent(parent);
			
			if (parent == null) {
				return;
			}
						
			clearActions();			
			setSize(260, 160);
			setPosition(110, 320);			
			// It fades in for 0.1 s and blinks 4 × 0.08 s. It then shrinks to half size (260×160
			// to 130×80) while moving toward the top of the screen.
			addAction(Actions.sequence(
					 //增加淡入
					 Actions.fadeIn(0.1f), 
					 Actions.repeat(4,              					  
					 Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
					 //闪烁后移动
					 Actions.parallel(Actions.moveTo(310, 515, 0.3f, Interpolation.pow2In), Actions.sizeTo(130, 80, 0.3f))
			));
		}
	}
	
	class Prompt extends Actor {		
		
		private Texture prompt;
		private Color color;

		@Override
		public void draw(Batch batch, float parentAlpha) {
			color = batch.getColor();
			batch.setColor(getColor());
			batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
			batch.setColor(color);
		}

		@Override
		protected void setParent(Group parent) {

			super.setParent(parent);

			if (parent == null) {
				return;
			}

			// 随机用不同的Prompt提示
					
			clearActions();
			
			Action remove = Actions.run(new Runnable() {
				@Override
				public void run() {
					remove();
				}
			});
			
			// random(1, 3) is inclusive, so the default case is never taken.
			switch (MathUtils.random(1, 3)) {

				case 1:

					setSize(480, 236);
					setPosition(0, 282);
					prompt = Game.assets.prompt_diaozhatian;
					
					addAction(Actions.sequence(
							 //增加淡入
							 Actions.fadeIn(0.1f), 
							 Actions.repeat(4,              					  
							 Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							 //闪烁后
							 Actions.parallel(Actions.moveTo(51, 307, 0.3f), Actions.sizeTo(378, 186, 0.3f)),
							 //淡出，并把自己删除
							 Actions.fadeOut(0.5f),
							 remove));

					Game.player.playSound(Game.assets.sound_combo_3);
					break;

				case 2:

					setSize(480, 300);
					setPosition(0, 250);
					prompt = Game.assets.prompt_niub;
					
					addAction(Actions.sequence(
							 //增加淡入
							 Actions.fadeIn(0.1f), 
							 Actions.repeat(4,              					  
							 Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							 //闪烁后
							 Actions.parallel(Actions.moveTo(94, 307, 0.3f), Actions.sizeTo(292, 186, 0.3f)),
							 //淡出，并把自己删除
							 Actions.fadeOut(0.5f),
							 remove));
					
					Game.player.playSound(Game.assets.sound_combo_2);
					break;

				case 3:

					prompt = Game.assets.prompt_zhan;
					
					setSize(480, 356);
					setPosition(0, 222);
					addAction(Actions.sequence(
							 //增加淡入
							 Actions.fadeIn(0.1f), 
							 Actions.repeat(4,              					  
							 Actions.sequence(Actions.fadeOut(0.04f), Actions.fadeIn(0.04f))),
							 //闪烁后
							 Actions.parallel(Actions.moveTo(114, 307, 0.3f), Actions.sizeTo(252, 186, 0.3f)),
							 //淡出，并把自己删除
							 Actions.fadeOut(0.5f),
							 remove));
					
					Game.player.playSound(Game.assets.sound_combo_1);
					break;

				default:
					break;
			}
		}
	}
	
}
