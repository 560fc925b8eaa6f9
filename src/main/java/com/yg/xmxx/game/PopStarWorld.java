/*
 * Runs a 10 by 10 same-color popping board of 48-pixel cells as a scene2d group: 100 star actors
 * are created once and reused, and the grid array is rebuilt from whichever of them are visible. A
 * tap is routed by the current prop type to a flood-fill clear, a 3 by 3 bomb, or a recolor panel,
 * and each of these starts animations counted in actionSum. Completion callbacks chain
 * gridGravity, then shiftColumns, then notClear, and each stage proceeds only once actionSum is
 * back to zero. notClear ends play when no two adjacent stars match, act pulses the largest group
 * as an idle hint, and saveData and loadSaveData persist the board as a 100-character string.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

public class PopStarWorld extends Group {
	
	/**
	 * Owns all 100 star actors at index x*10+y as set when they are created. A star's grid
	 * coordinates later change through drops and shifts, so the index is only its starting slot;
	 * it is used for iteration and for rebirth on load.
	 */
	private PopStarStar[] stars = new PopStarStar[100];
	/**
	 * Cell view indexed [column][row], with row 0 at the bottom (drawn at y = row*48). It is
	 * rebuilt by updateGrid from the visible stars, so it is only current right after that call.
	 */
	private PopStarStar[][] grid = new PopStarStar[10][10];
	
	/**
	 * Scratch shared by the flood fill, the bomb and the hint. findStars holds the first
	 * findStarSum collected stars, findPosition marks cells already visited, and starGroup stores
	 * the size and start index of each group found in act.
	 */
	private PopStarStar[] findStars = new PopStarStar[100];
	private boolean[][] findPosition = new boolean[10][10];
	private int[][] starGroup = new int[100][2];
	
	/**
	 * Becomes true when the opening drop animation finishes and false when notClear finds no
	 * remaining pair. It gates the idle hint and decides whether saveData writes the board.
	 */
	private boolean starsAlive = false;
	/**
	 * Seconds since the last hint or tip clear. act shows a hint once this exceeds 8, so starting
	 * at 6 delays the first hint by 2 seconds.
	 */
	private float duration = 6;
	private int findStarSum = 0;
	/**
	 * Number of scheduled animations not yet completed. Taps and every board-updating stage wait
	 * for it to reach zero, and the completion callback that brings it to zero is the one that
	 * moves play on.
	 */
	private int actionSum = 0;
	
	/**
	 * One panel instance is reused; setStar repositions it for each star before it is added.
	 */
	private PaintStarColorPanel paintPanel = new PaintStarColorPanel();
	private PopStarStarTouchListener popStarStarTouchListener = new PopStarStarTouchListener();

	
	/**
	 * Live particle effects drawn by draw. It is a SnapshotArray so that finished effects can be
	 * removed while it is being iterated.
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray(true, 4, ParticleEffectPool.PooledEffect.class);
	
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	
	private int starnum = 0; // 成功消除的次数
	private int jilunum = 0; // 上次发放奖励时的消除次数
	
	private boolean isshowzhizun = true; // 判断是否要显示激励界面
	
	/**
	 * The 480 by 480 bounds fit ten 48-pixel cells each way.
	 */
	public PopStarWorld() {
		
		initStars();
		
		initParticleEffect();
		
		setBounds(0, 0, 480, 480);
	}
	
	/**
	 * Each actor gets the shared touch listener and is added as a child, so the group draws it and
	 * routes its taps.
	 */
	private void initStars() {
		
		for (int x=0; x<10; x++) {
			
			for (int y=0; y<10; y++) {
				
				PopStarStar starActor;
				stars[x*10 + y] = starActor = new PopStarStar();
				starActor.addListener(popStarStarTouchListener);
				addActor(starActor);
			}
		}
	}

	/**
	 * Loads five color templates from internal files, with their images in the particle folder,
	 * and pools each one with an initial capacity of 8 and at most 15 free effects kept.
	 */
	private void initParticleEffect() {
		
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		effect_blue.load(Game.files.internal("particle/star_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/star_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/star_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/star_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/star_yellow"), Game.files.internal("particle"));
		
		effectPool_blue = new ParticleEffectPool(effect_blue, 8, 15);
		effectPool_green = new ParticleEffectPool(effect_green, 8, 15);
		effectPool_purple = new ParticleEffectPool(effect_purple, 8, 15);
		effectPool_red = new ParticleEffectPool(effect_red, 8, 15);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 8, 15);
	}
	
	/**
	 * Restores a board from the saved string. Character x*10+y is the color digit of column x, row
	 * y, matching the order saveData writes, and '9' hides the star. The string must have at least
	 * 100 characters and every other character must be a digit, or the indexing or parseInt
	 * throws.
	 */
	public void loadSaveData() {
		
		final String saveData = Game.setting.getSaveStarGrid();
		char[] colors = saveData.toCharArray();
		
		for (int x=0; x<10; x++) {
			
			for (int y=0; y<10; y++) {
				
				final PopStarStar starStar =  stars[x*10 + y];
				starStar.rebirth(x,  y);
				
				char color = colors[x*10 + y];
				
				if (color == '9') {
					
					starStar.setVisible(false); // '9' marks an empty cell
				} else {
					
					starStar.setStarColor(Integer.parseInt(String.valueOf(color)));
				}
			}
		}
		
		updateGrid();
		
		// Every occupied cell starts at y 800 and falls to its cell in 0.3 seconds. actionSum
		// counts these drops so that the last completion sets starsAlive. Rows are the outer loop,
		// but all actions start together, so the loop order does not stagger them.
		for (int y=0; y<10; y++) {
			
			for (int x=0; x<10; x++) {
				if (!Game.exist(grid[x][y])) {
					
					continue;
				}
				
				PopStarStar star = grid[x][y];
				star.setPosition(star.getGridX() * 48, 800);
				
				MoveToAction moveToAction = Actions.moveTo(star.getGridX()*48, star.getGridY()*48, 0.3f);
				Action cutAction = Actions.run(new Runnable() {

					@Override
					public void run() {

						// Only the final callback of the batch sees the count reach zero.
						if (--actionSum == 0) {
							
							starsAlive = true;
						}
					}
				});
				star.addAction(Actions.sequence(moveToAction, cutAction));
				
				actionSum++;
			}
		}
	}
	
	/**
	 * Writes the board only while play is live; otherwise it just records that no board is alive.
	 * Example: if column 0 holds colors 1 and 2 at rows 0 and 1 and is otherwise empty, the string
	 * begins "12" followed by eight '9' characters.
	 */
	public void saveData() {
		
		if (starsAlive) {
			
			Game.setting.setStarGridAlive(true);
			
			String saveData = "";
			
			for (int x=0; x<10; x++) {
				
				for (int y=0; y<10; y++) {
					
					if (Game.exist(grid[x][y])) {
						
						saveData += grid[x][y].getStarColor();
					} else {
						
						saveData += '9';
					}
				}
			}
			Game.setting.saveStarGrid(saveData);
		} else {
			
			Game.setting.setStarGridAlive(false);
		}
	}
	
	public boolean starsAlive() {
		
		return starsAlive;
	}
	
	/**
	 * Starts a fresh level. All 100 stars are rebirthed at their own cells and dropped in from y
	 * 800; the last completion sets starsAlive and calls nextLevelComplete. Unlike loadSaveData,
	 * cells are not checked for emptiness here, so every cell is expected to hold a star after
	 * rebirth.
	 */
	public void birthGridStar() {
		
		for (int x = 0; x < 10; x++) {

			for (int y = 0; y < 10; y++) {

				stars[x * 10 + y].rebirth(x, y);
			}
		}
		updateGrid();
		
		for (int y=0; y<10; y++) {
			
			for (int x=0; x<10; x++) {
				
				PopStarStar star = grid[x][y];
				star.setPosition(star.getGridX() * 48, 800);
				
				MoveToAction moveToAction = Actions.moveTo(star.getGridX()*48, star.getGridY()*48, 0.3f);
				Action cutAction = Actions.run(new Runnable() {

					@Override
					public void run() {

						if (--actionSum == 0) {
							
							starsAlive = true;
							PopStar.score.nextLevelComplete();
						}
					}
				});
				star.addAction(Actions.sequence(moveToAction, cutAction));
				
				actionSum++;
			}
		}
	}
	
	/**
	 * Routes a tap by prop type, ignoring hidden stars and any tap made while animations are
	 * pending. Returning false leaves the touch unhandled, so this listener gets no drag or up
	 * events for it.
	 */
	private class PopStarStarTouchListener extends InputListener {

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			
			if (event.getListenerActor().isVisible() && actionSum == 0) {
				
				if (PopStar.prop.getPropType() == PopStarProp.prop_normal) {
					
					clearSameColorStar((PopStarStar) event.getListenerActor());
				} else if (PopStar.prop.getPropType() == PopStarProp.prop_bomb) {
					
					bombClearStars((PopStarStar) event.getListenerActor());
				} else if (PopStar.prop.getPropType() == PopStarProp.prop_paint) {
					
					// Paint does not change the board here. It points the panel at the star and
					// shows the panel over the world's parent, and the panel's button listener
					// finishes the action.
					paintPanel.setStar((PopStarStar) event.getListenerActor());
					getParent().addActor(paintPanel);
				}
			}
			
			return false;
		}
	};
	
	/**
	 * Collects the tapped star's connected same-color group. clearTips runs first to rebuild grid
	 * and clear the visited flags that findSameColorStar depends on. A group of one does nothing.
	 */
	private void clearSameColorStar(final PopStarStar star) {

		if (actionSum == 0) {
			
			clearTips();
			
			findStarSum = 0;
			findPosition[star.getGridX()][star.getGridY()] = true;
			findStars[findStarSum++] = star;
			findSameColorStar(star);
		} else {
			
			return;
		}
		
		if (findStarSum > 1) { // 出现了相连的相同颜色的星星，可以消除
			
			// Sorted by actor x then y, so pops run column by column from the left, bottom to top
			// within each column.
			sortFindStars();
			
			// Each star pops 0.08 seconds after the previous one and shows its 1-based pop order
			// as its score. Example: three stars pop at 0, 0.08 and 0.16 seconds. The third
			// callback drops actionSum to zero and shows the prompt, and only its gridGravity call
			// does any work.
			for (int i=0; i<findStarSum; i++) {
				
				final PopStarStar starStar = findStars[i];
				final int number = i + 1;
				
				float delay = 0.08f;
				starStar.showHeart();
				
				Action waitShow = Actions.delay(delay * i);
				Action showParticleEffect = Actions.run(new Runnable() {
					
					@Override
					public void run() {

						showParticleEffect(starStar);
						starStar.setVisible(false);
						Game.player.playSound(Game.assets.sound_pop);
						starStar.showScore(number);
						
						actionSum--;
						if (actionSum == 0) {
							
							PopStar.score.showPrompt();
						}
						
						gridGravity();
					}
				});
				
				starStar.addAction(Actions.sequence(waitShow, showParticleEffect));
				
				actionSum++;
			}

			// This call does nothing, because actionSum was just raised by the pops; gravity
			// actually runs from the last pop callback.
			gridGravity();
			PopStar.score.updateScore(findStarSum);
			
			// Reward cadence while the setting is 1, starting from zero counts: the 5th, 10th and
			// 15th clears each grant 8 diamonds and set jilunum to starnum. At the 20th clear
			// jilunum is 15, so the package menu is shown instead, and both isshowzhizun and the
			// setting turn the rewards off.
			if (Game.setting.getIsZhiZunShow() == 1) { // 目前处于生效期
				
				starnum++;
				
				if (isshowzhizun && ((starnum - jilunum) >= 5)) {
				
					if (jilunum == 15) {
						
						MenuEmpirePackage libao = new MenuEmpirePackage();
						libao.setZIndex(10);
						getParent().addActor(libao);
						isshowzhizun = false;
						Game.setting.setIsZhiZunShow(0);
					} else {
						jilunum = starnum;
						Game.setting.setDiamondAmount(Game.setting.getDiamondAmount()+8);
						MenuGuLI guli = new MenuGuLI(8, 0, 0, 0);
						guli.setZIndex(10);
						getParent().addActor(guli);
					}
				}
				
			}
		}
	}
	
	/**
	 * Drops stars down each column into the gaps below them. Example: a column with stars at rows
	 * 0, 3 and 4 gets limit 1. The row 3 star moves to row 1 and the row 4 star to row 2, each
	 * falling two cells in 0.2 seconds, since the time is 0.1 seconds per cell fallen.
	 */
	private void gridGravity() {
		if (actionSum == 0) { // 不存在其他的动作
			
			// 掉落动作
			updateGrid();
			int rows = 0;
			
			for (int x=0; x<10; x++) {
				
				int limit = -1;
				rows = 0;
				
				for (int y=0; y<10; y++) {
					
					if (limit == -1) {
						
						if (!Game.exist(grid[x][y])) {
							
							limit = y;
						}
						continue;
					}

					PopStarStar dropStar;
					if (!Game.exist(dropStar = grid[x][y])) {
						
						continue;
					}
					
					dropStar.setGridY(limit+rows);
					MoveToAction drop = Actions.moveTo(dropStar.getGridX()*48, dropStar.getGridY()*48, 
									    (dropStar.getY()-dropStar.getGridY()*48)/48 * 0.1f);
					Action complete = Actions.run(new Runnable() {
						
						@Override
						public void run() {

							actionSum--;
							// Each drop callback tries shiftColumns, but only the last one, with
							// actionSum at zero, proceeds.
							shiftColumns(); // 居中动作
						}
					});
					dropStar.addAction(Actions.sequence(drop, complete));
					
					actionSum++;
					rows++;
				}
			}
			// Runs at once when no star had to drop; otherwise it returns and the drop callbacks
			// take over.
			shiftColumns();
		}
	}
	
	/**
	 * Closes empty columns by shifting the later columns left. After gravity a column is empty
	 * exactly when its bottom cell is empty, so only row 0 is tested. Example: with columns 2 and
	 * 4 empty, limit is 2; column 3 moves to column 2 in 0.1 seconds and column 5 moves to column
	 * 3 in 0.2 seconds.
	 */
	private void shiftColumns() {
		if (actionSum == 0) {
			
			updateGrid();
			
			int cols = 0;
			int limit = -1;
			PopStarStar centerStar = null;
			
			for (int x=0; x<10; x++) {
				
				if (limit == -1) {
					
					if(!Game.exist(grid[x][0])) {
						
						limit = x;
					}
					continue;
				}
				
				if (!Game.exist(grid[x][0])) {
					
					continue;
				}
				
				for (int y=0; y<10; y++) {
					
					if (!Game.exist(centerStar = grid[x][y])) {
						
						continue;
					}
					
					centerStar.setGridX(limit+cols);
					MoveToAction center = Actions.moveTo(centerStar.getGridX()*48, centerStar.getGridY()*48, 
										  (centerStar.getX()-centerStar.getGridX()*48)/48 * 0.1f);
					Action complete = Actions.run(new Runnable() {
						
						@Override
						public void run() {

							actionSum--;
							notClear();
						}
					});
					centerStar.addAction(Actions.sequence(center, complete));
					
					actionSum++;
					
				}
				cols++;
			}
			
			notClear();
		}
	}
	
	/**
	 * Ends play when no move is left. Checking only the right and upper neighbour of each star is
	 * enough, because every adjacent pair is seen once from its lower or left member. If no pair
	 * matches, starsAlive turns false and the count of remaining stars goes to showSurplus.
	 */
	private void notClear() {

		if (actionSum == 0) {

			updateGrid();

			for (int x = 0; x < 10; x++) {

				for (int y = 0; y < 10; y++) {

					if (!Game.exist(grid[x][y])) {
						
						continue;
					}
					
					// 右
					if (x + 1 < 10 && Game.exist(grid[x + 1][y])) {
						
						if (grid[x][y].getStarColor() == grid[x + 1][y].getStarColor()) {
							
							return;
						}
					}
					
					// 上
					if (y + 1 < 10 && Game.exist(grid[x][y + 1])) {

						if (grid[x][y].getStarColor() == grid[x][y + 1].getStarColor()) {
							
							return;
						}
					}
				}
			}
			
			starsAlive = false;
			int surplus = 0;
			
			for (int x=0; x<10; x++) {
				
				for (int y=9; y>=0; y--) {
					
					if (Game.exist(grid[x][y])) {
						
						surplus++;
					}
				}
			}
			
			PopStar.score.showSurplus(surplus);
		}
	}
	
	/**
	 * Pops every remaining star in turn, column by column and top to bottom within each column.
	 * Each is delayed by 0.08 seconds times the number already scheduled, so three stars pop at 0,
	 * 0.08 and 0.16 seconds. The callback that brings actionSum to zero starts the next level. It
	 * reads grid as last rebuilt and does not rebuild it first.
	 */
	public void clearAll() {
		for (int x = 0; x < 10; x++) {

			for (int y = 9; y >= 0; y--) {

				if (!Game.exist(grid[x][y])) {

					continue;
				}

				final PopStarStar starStar = grid[x][y];
				Action showParticleEffect = Actions.run(new Runnable() {

					@Override
					public void run() {

						showParticleEffect(starStar);
						Game.player.playSound(Game.assets.sound_pop);

						starStar.setVisible(false);
						
						if (--actionSum == 0) {
							
							PopStar.score.nextLevel();
						}
					}
				});
				starStar.addAction(Actions.sequence(Actions.delay(0.08f * actionSum), showParticleEffect));
				actionSum++;
			}
		}
		
		// With no stars left, the next level is queued as an action on this group, so it starts on
		// the next act rather than inside this call.
		if (actionSum == 0) { // 没有剩余星星时直接进入下一关
			
			addAction(Actions.run(new Runnable() {

				@Override
				public void run() {
					
					PopStar.score.nextLevel();
				}
				
			}));
		}
	}
	
	/**
	 * Depth-first flood fill over the four neighbours in the order left, right, below, above, kept
	 * within 0 to 9. A neighbour is taken only if its cell is unvisited, occupied and of the same
	 * color; it is then marked, appended to findStars and searched in turn. The caller must clear
	 * findPosition beforehand and mark and append the start star. Each cell is added only once, so
	 * findStars' 100 slots suffice and the recursion depth stays at most 100.
	 */
	private void findSameColorStar(PopStarStar star) {
		
		PopStarStar findLeft;
		if (star.getGridX() > 0) { // 寻找左边是否有相连的星星
			
			if (!findPosition[star.getGridX()-1][star.getGridY()]) {
				
				if (Game.exist(findLeft = grid[star.getGridX()-1][star.getGridY()])) {
					
					if (findLeft.getStarColor() == star.getStarColor()) {
						
						findPosition[star.getGridX()-1][star.getGridY()] = true;
						findStars[findStarSum++] = findLeft;
						findSameColorStar(findLeft);
					}
				}
			}
		}
		
		PopStarStar findRight;
		if (star.getGridX() < 9) { // 寻找右边是否有相连的星星
			
			if (!findPosition[star.getGridX()+1][star.getGridY()]) {
				
				if (Game.exist(findRight = grid[star.getGridX()+1][star.getGridY()])) {
					
					if (findRight.getStarColor() == star.getStarColor()) {
						
						findPosition[star.getGridX()+1][star.getGridY()] = true;
						findStars[findStarSum++] = findRight;
						findSameColorStar(findRight);
					}
				}
			}
		}
		
		PopStarStar findBelow;
		if (star.getGridY() > 0) { // 寻找下边是否有相连的星星
			
			if (!findPosition[star.getGridX()][star.getGridY()-1]) {
				
				if (Game.exist(findBelow = grid[star.getGridX()][star.getGridY()-1])) {
					
					if (findBelow.getStarColor() == star.getStarColor()) {
						
						findPosition[star.getGridX()][star.getGridY()-1] = true;
						findStars[findStarSum++] = findBelow;
						findSameColorStar(findBelow);
					}
				}
			}
		}
		
		PopStarStar findAbove;
		if (star.getGridY() < 9) { // 寻找上边是否有相连的星星
			
			if (!findPosition[star.getGridX()][star.getGridY()+1]) {
				
				if (Game.exist(findAbove = grid[star.getGridX()][star.getGridY()+1])) {
					
					if (findAbove.getStarColor() == star.getStarColor()) {
						
						findPosition[star.getGridX()][star.getGridY()+1] = true;
						findStars[findStarSum++] = findAbove;
						findSameColorStar(findAbove);
					}
				}
			}
		}
	}
	
	/**
	 * Bubble sort of the first findStarSum stars by actor x, with ties broken by actor y, both
	 * ascending. It uses the drawn positions rather than the grid coordinates.
	 */
	private void sortFindStars() {
		
		for (int x=0; x<findStarSum-1; x++) {
			
			for (int y=0; y<findStarSum-1-x; y++) {
				
				if (findStars[y].getX() > findStars[y+1].getX()) {
					
					PopStarStar star = findStars[y];
					findStars[y] = findStars[y+1];
					findStars[y+1] = star;
				} else if (findStars[y].getX() == findStars[y+1].getX() && findStars[y].getY() > findStars[y+1].getY()) {
					
					PopStarStar star = findStars[y];
					findStars[y] = findStars[y+1];
					findStars[y+1] = star;
				}
			}
		}
	}
	
	/**
	 * Hides every occupied cell in the 3 by 3 square around the tapped star, clipped at the board
	 * edges. This happens at once rather than through timed pops, so actionSum stays zero and
	 * gridGravity can run straight away. Example: a star in a corner covers at most 4 cells.
	 */
	private void bombClearStars(PopStarStar star) {

		if (actionSum == 0) {
			
			clearTips();
			findStarSum = 0;
			
			for (int x=star.getGridX()-1; x <= star.getGridX()+1; x++) {
				
				for (int y=star.getGridY()-1; y <= star.getGridY()+1; y++) {
					
					if (x > -1 && x < 10 && y > -1 && y < 10) {
						
						if (Game.exist(grid[x][y])) {
							
							findStars[findStarSum++] = grid[x][y];
						}
					}
				}
			}
		} else {
			
			return;
		}
		
		// Uses up one bomb if any are held, otherwise 10 diamonds, and returns the prop to normal.
		// The bomb sound plays whether or not anything was cleared.
		if (findStarSum > 0) { // 判断周围是否有可以用炸弹消除的星星
			
			for (int i=0; i<findStarSum; i++) {
				
				showParticleEffect(findStars[i]);
				findStars[i].setVisible(false);
			}
			
			PopStar.prop.setPropTypeToNormal();
			PopStar.prop.fadePrompt();
			
			if (Game.setting.getZhaDanNum() > 0) { // 拥有炸弹的情况下
				
				Game.setting.reduceZhaDanNum(1);
			} else { // 没有炸弹，只能使用钻石购买
				
				PopStar.prop.spendDiamond(10);
			}
			
			gridGravity();
		}
		
		Game.player.playSound(Game.assets.sound_propbomb);
	}
	
	/**
	 * Full-screen overlay holding five color buttons and a back button, placed above the chosen
	 * star. A tap on any button closes it.
	 */
	class PaintStarColorPanel extends Group {
		
		private PopStarStar star;
		
		private InputListener buttonlistener;
		private Button blue;
		private Button green;
		private Button purple;
		private Button red;
		private Button yellow;
		private Button back;
		
		private Texture paint_bg;
		private Texture paint_arrow;
		
		private float offset;
		
		private float paint_bg_x;
		private float paint_bg_y;
		private float paint_arrow_x;
		private float paint_arrow_y;
		
		public PaintStarColorPanel() {
			
			setBounds(0, 0, 480, 800);
			paint_bg = Game.assets.prop_paint_bg;
			paint_arrow = Game.assets.prop_paint_arrow;
			
			buttonlistener = new InputListener() {
				
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

					// If no star has been set, any button just cancels the paint prop.
					if (star == null) { 
						// 没有选中的星星时直接关闭面板
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						remove();
					} else {
						Actor actor = event.getListenerActor();
						// Back closes the panel without recoloring or charging. Any other color
						// button recolors the star and uses one paint item if one is held, or else
						// 10 diamonds. clearTips then restarts the hint timer, and notClear
						// rechecks whether any move is left after the color change.
						if (actor != back) {

							if (actor == blue) {

								star.setStarColor(PopStarStar.color_blue);
							} else if (actor == green) {

								star.setStarColor(PopStarStar.color_green);
							} else if (actor == purple) {

								star.setStarColor(PopStarStar.color_purple);
							} else if (actor == red) {

								star.setStarColor(PopStarStar.color_red);
							} else if (actor == yellow) {

								star.setStarColor(PopStarStar.color_yellow);
							}
							
							if (Game.setting.getBianSeNum() > 0) { // 有变色饼，可以直接使用
								
								Game.setting.reduceBianSeNum(1);
							} else {
								
								PopStar.prop.spendDiamond(10);
							}
							
							clearTips();
							notClear();

							Game.player.playSound(Game.assets.sound_proppaint);
						}
						PopStar.prop.setPropTypeToNormal();
						PopStar.prop.fadePrompt();
						remove();
					}
					
					return false;
				};
			};
			
			initButton();
		}
		
		private void initButton() {
			
			TextureRegionDrawable drawable;
			
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_blue));
			blue = new Button(drawable, drawable);
			blue.addListener(buttonlistener);
			addActor(blue);
			
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_green));
			green = new Button(drawable, drawable);
			green.addListener(buttonlistener);
			addActor(green);
			
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_purple));
			purple = new Button(drawable, drawable);
			purple.addListener(buttonlistener);
			addActor(purple);
			
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_red));
			red = new Button(drawable, drawable);
			red.addListener(buttonlistener);
			addActor(red);
			
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_yellow));
			yellow = new Button(drawable, drawable);
			yellow.addListener(buttonlistener);
			addActor(yellow);
			
			drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint_back));
			back = new Button(drawable, drawable);
			back.addListener(buttonlistener);
			addActor(back);
		}
		
		/**
		 * Lays the panel out around the star's cell. Example: a star at column 0, row 2 gives
		 * offset -20, the arrow at (0, 144), the background at (-10, 182), and the buttons in a
		 * row at y 212 starting from x 14 in 72-pixel steps. Edge columns shift the whole layout
		 * 20 pixels toward the star's side.
		 */
		public void setStar(PopStarStar star) {
			
			this.star = star;
			
			if (star.getGridX() == 0) {
				
				offset = -20f;
			} else if (star.getGridX() == 9) {
				
				offset = 20f;
			} else {
				
				offset = 0;
			}
			
			paint_arrow_x = star.getGridX() * 48;
			paint_arrow_y = star.getGridY() * 48 + 48;
			
			paint_bg_x = offset + 10;
			paint_bg_y = star.getGridY() * 48 + 86;
			
			blue.setBounds(offset + 34, star.getGridY() * 48 + 116, 48, 48);
			green.setBounds(offset + 106, star.getGridY() * 48 + 116, 48, 48);
			purple.setBounds(offset + 178, star.getGridY() * 48 + 116, 48, 48);
			red.setBounds(offset + 250, star.getGridY() * 48 + 116, 48, 48);
			yellow.setBounds(offset + 322, star.getGridY() * 48 + 116, 48, 48);
			back.setBounds(offset + 394, star.getGridY() * 48 + 116, 48, 48);
		}
		
		/**
		 * The background and arrow are drawn before the buttons, so the buttons appear on top.
		 */
		@Override
		public void draw(Batch batch, float parentAlpha) {

			batch.draw(paint_bg, paint_bg_x, paint_bg_y, 460, 100);
			batch.draw(paint_arrow, paint_arrow_x, paint_arrow_y, 48, 48);
			super.draw(batch, parentAlpha);
		}
	}
	
	/**
	 * Acts only while no animation is pending. It calls rebirth on every occupied cell at its
	 * current position, leaving empty cells empty. It then uses one item if one is held, or else
	 * 10 diamonds, and rechecks for a remaining move.
	 */
	public void rainbowClearStars() {
		
		if (actionSum == 0) {
			
			updateGrid();
			
			for (int x=0; x<10; x++) {
				
				for (int y=0; y<10; y++) {
					
					if (!Game.exist(grid[x][y])) {
						
						continue;
					}
					
					grid[x][y].rebirth(x, y);
				}
			}
			
			PopStar.prop.setPropTypeToNormal();
			
			if (Game.setting.getFanZhuanNum() > 0) {
				
				Game.setting.reduceFanZhuanNum(1);
			} else {
				
				PopStar.prop.spendDiamond(10);
			}
			
			notClear();
			Game.player.playSound(Game.assets.sound_proprainbow);
			
		} else {
			
			return;
		}
	}
	
	/**
	 * Clears every cell, then places each visible star at its own grid coordinates, so hidden
	 * stars read as empty. If two visible stars claim the same cell, the one with the later index
	 * wins.
	 */
	private void updateGrid() {
		
		for (int x=0; x<10; x++) {
			
			for (int y=0; y<10; y++) {
				
				grid[x][y] = null;
			}
		}
		
		for (int i=0; i<100; i++) {
			
			PopStarStar star = stars[i];
			if (star.isVisible()) {
				
				grid[star.getGridX()][star.getGridY()] = star;
			}
		}
	}
	
	/**
	 * Rebuilds the grid, clears all visited flags and resets each occupied star. It then sets
	 * duration to 6, so the next hint comes 2 seconds later at the earliest.
	 */
	public void clearTips() {
		
		updateGrid();
		
		for(int x=0; x<10; x++) {
			
			for (int y=0; y<10; y++) {
				
				findPosition[x][y] = false;
				
				if (!Game.exist(grid[x][y])) {
					
					continue;
				}
				
				grid[x][y].reset();
			}
		}
		
		duration = 6;
	}
	
	/**
	 * Idle hint: when play is live, 8 seconds have passed and no animation is pending, the board
	 * is split into same-color groups and the largest one pulses. Groups are stored back to back
	 * in findStars, and starGroup keeps each group's size and start index. findPosition is not
	 * cleared between groups, so each star falls into exactly one group.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		duration += delta;
		
		if (starsAlive && duration > 8 && actionSum == 0) {
			
			updateGrid();
			
			for (int x = 0; x < 10; x++) {

				for (int y = 0; y < 10; y++) {

					findPosition[x][y] = false;
				}
			}
			
			int starGroupSum = 0;
			findStarSum = 0;

			for (int x = 0; x < 10; x++) {

				for (int y = 0; y < 10; y++) {

					if (!findPosition[x][y] && Game.exist(grid[x][y])) {

						int first = findStarSum;
						findPosition[x][y] = true;
						findStars[findStarSum++] = grid[x][y];
						findSameColorStar(grid[x][y]);

						// Only groups of two or more are recorded. At most 50 such groups fit on a
						// 100-cell board, within starGroup's 100 rows.
						if (findStarSum - first > 1) {

							starGroup[starGroupSum][0] = findStarSum - first; // num
							starGroup[starGroupSum][1] = first; // start
							starGroupSum++;
						}
					}
				}
			}

			int maxSum = 0;
			int start = 0;
			// The strict greater-than keeps the first of several equal groups, with columns
			// scanned from the left. With no group, maxSum stays 0 and nothing pulses, yet the
			// timer still restarts.
			for (int i = 0; i < starGroupSum; i++) {

				if (starGroup[i][0] > maxSum) {

					maxSum = starGroup[i][0];
					start = starGroup[i][1];
				}
			}
			
			// Each pulse shrinks the star to 40 by 40 while moving it 4 pixels right and up to
			// keep its centre, grows it back, then pauses 0.4 seconds; three rounds take 6
			// seconds. These actions are not counted in actionSum, so taps stay allowed while the
			// hint plays.
			for (int i = start; i < start + maxSum; i++) {

				final PopStarStar starStar = findStars[i];
				starStar.reset();

				Action sizeLargen = Actions.parallel(Actions.sizeTo(40, 40, 0.8f), 
										 			 Actions.moveTo(starStar.getX() + 4, starStar.getY() + 4, 0.8f));
				Action sizeLessen = Actions.parallel(Actions.sizeTo(48, 48, 0.8f), 
										             Actions.moveTo(starStar.getX(), starStar.getY(), 0.8f));
				Action sizeChange = Actions.sequence( sizeLargen, sizeLessen, Actions.delay(0.4f));
				starStar.addAction(Actions.repeat(3, sizeChange));
			}
			// The next hint comes 8 seconds later, which is 2 seconds after this one ends.
			duration = 0;
		}
	}
	
	/**
	 * Hides all 100 stars, resets the hint timer to 6, and zeroes findStarSum and actionSum.
	 * starsAlive is left unchanged.
	 */
	public void reset() {
		
		for (int x=0; x<10; x++) {
			
			for (int y=0; y<10; y++) {
				
				stars[x*10 + y].setVisible(false);
			}
		}
		
		duration = 6;
		findStarSum = 0;
		actionSum = 0;
	}
	
	/**
	 * Centres the effect on the star's cell using its grid coordinates, 24 pixels into the
	 * 48-pixel cell; draw takes over from here.
	 */
	private void showParticleEffect(PopStarStar star) {
		
		ParticleEffectPool.PooledEffect pooledEffect = matchParticleEffectColor(star);
		pooledEffect.setPosition(star.getGridX()*48 + 24, star.getGridY()*48 + 24);
		particleChildren.add(pooledEffect);
	}
	
	/**
	 * Picks the pool that matches the star's color; any other color value falls back to blue.
	 */
	private ParticleEffectPool.PooledEffect matchParticleEffectColor(PopStarStar star) {
		
		switch (star.getStarColor()) {
		
		case PopStarStar.color_blue:
			
			return effectPool_blue.obtain();
			
		case PopStarStar.color_green:
			
			return effectPool_green.obtain();
			
		case PopStarStar.color_purple:
			
			return effectPool_purple.obtain();
			
		case PopStarStar.color_red:
			
			return effectPool_red.obtain();
			
		case PopStarStar.color_yellow:
			
			return effectPool_yellow.obtain();

		default:
			
			return effectPool_blue.obtain();
			
		}
	}
	
	/**
	 * Effects are drawn after the stars, so they appear over them. Each draw call also advances
	 * its effect by the frame delta. begin and end hold a snapshot, so removing a finished effect
	 * inside the loop does not disturb the n items being walked.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);
		
		// Draw the pooled particle effects and drop the finished ones.
		ParticleEffectPool.PooledEffect[] pooledEffects = particleChildren.begin();
		int n = particleChildren.size;
		
		for (int i=0; i<n; ++i) {
		
			ParticleEffectPool.PooledEffect pooledEffect = pooledEffects[i];
					
			pooledEffect.draw(batch, Game.graphics.getDeltaTime());
					
			if (pooledEffect.isComplete()) {
						
				particleChildren.removeValue(pooledEffect, true);
			}
		}
		particleChildren.end();
	}
}
