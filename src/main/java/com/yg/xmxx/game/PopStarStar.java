/*
 * A single 48-pixel board star that draws one of five colour textures, or a heart variant, at a
 * position taken from its grid cell. rebirth gives it a random colour and a cell and makes it
 * visible. reset snaps it back to that cell, and showScore floats a points label upward on the
 * parent group.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.yg.xmxx.Game;

public class PopStarStar extends Actor {

	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4; 
	
	/**
	 * Maps the colour code to its texture. Any code outside 0 to 4 falls back to blue.
	 */
	private static Texture getColor(PopStarStar p) {
		switch (p.getStarColor()) {
		case color_blue:
			return Game.assets.star_blue;
		case color_green:
			return Game.assets.star_green;
		case color_purple:
			return Game.assets.star_purple;
		case color_red:
			return Game.assets.star_red;
		case color_yellow:
			return Game.assets.star_yellow;
		default:
			return Game.assets.star_blue;
		}
	}
	
	private static Texture getHeartColor(PopStarStar p) {
		switch (p.getStarColor()) {
		case color_blue:
			return Game.assets.star_blue_heart;
		case color_green:
			return Game.assets.star_green_heart;
		case color_purple:
			return Game.assets.star_purple_heart;
		case color_red:
			return Game.assets.star_red_heart;
		case color_yellow:
			return Game.assets.star_yellow_heart;
		default:
			return Game.assets.star_blue_heart;
		}
	}
	
	private int color = 0;
	private Score score = new Score();
	private boolean showHeart = false;
	
	private int gridX = 0,gridY = 0;
	
	/**
	 * Stays hidden until rebirth assigns a colour and a cell.
	 */
	public PopStarStar() {
		setSize(48, 48);
		setVisible(false);
	}
	
	public int getStarColor() {
		return color;
	}
	
	public void setStarColor(int color) {
		this.color = color;
	}
	
	public int getGridX() {
		return gridX;
	}
	
	public int getGridY() {
		return gridY;
	}
	
	public void setGridX(int x) {
		gridX = x;
	}
	
	public void setGridY(int y) {
		gridY = y;
	}
	
	/**
	 * The heart texture stays until rebirth clears the flag.
	 */
	public void showHeart() {
		showHeart = true;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (showHeart) {
			batch.draw(getHeartColor(this), getX(), getY(), getWidth(), getHeight());
		}else {
			batch.draw(getColor(this), getX(), getY(), getWidth(), getHeight());
		}
	}
	
	public void showScore(int i) {
		score.clearActions();
		score.setPosition(getX(), getY());
		// The label shows i * 10 - 5, so i = 3 shows 25. It rises 48 pixels over 0.5 s and then
		// removes itself.
		score.setScore(String.valueOf(i * 10 - 5));
		score.addAction(Actions.sequence(Actions.moveBy(0, 48, 0.5f), Actions.removeActor()));
		// The label lives in the star's parent, so the star's own coordinates place it over the
		// star.
		getParent().addActor(score);
	}
	
	public void reset() {
		clearActions();
		// Stops running moves and returns to the cell's pixel position, so cell (2, 3) goes to
		// (96, 144).
		setBounds(gridX * 48, gridY * 48, 48, 48);
	}

	public void rebirth(int x,int y) {
		clearActions();
		// random includes both ends, so any of the five colours 0 to 4 can occur.
		color = MathUtils.random(color_blue,color_yellow);
		gridX = x;
		gridY = y;
		setPosition(gridX * 48, gridY * 48);
		setSize(48, 48);
		showHeart = false;
		setVisible(true);
	}
	
	private class Score extends Actor {
		private BitmapFont white_font;
		private String score;
		public Score() {
			white_font = Game.assets.white_font;
			setSize(0, 0);
		}
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.getData().setScale(1.4f);
			// Offset by half a star so the text starts at the star's centre.
			white_font.draw(batch, score, getX() + 24, getY() + 24);
		}
		public void setScore(String s) {
			this.score = s;
		}
	}
}
