package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.yg.xmxx.Game;

/**
 * One board cell, 48×48 px. Grid coordinates map directly to pixels as grid × 48.
 */
public class PopStarStar extends Actor {
	
	/**
	 * The values 0 to 4 match the range of MathUtils.random(0, 4) in rebirth. Any other value
	 * draws as blue.
	 */
	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4;

	private int color = 0;
	private Score score = new Score();
	private boolean showHert = false;
	
	private int gridX = 0, gridY = 0;
	
	private static Texture getColor(PopStarStar entity){
		switch (entity.getStarColor()) {
		case (color_blue):
			return Game.assets.star_blue;
		case (color_green):
			return Game.assets.star_green;
		case (color_purple):
			return Game.assets.star_purple;
		case (color_red):
			return Game.assets.star_red;
		case (color_yellow):
			return Game.assets.star_yellow;
		default:
			return Game.assets.star_blue;
		}
	}
	
	private static Texture getHeartColor(PopStarStar entity){
		switch (entity.getStarColor()) {
		case (color_blue):
			return Game.assets.star_blue_heart;
		case (color_green):
			return Game.assets.star_green_heart;
		case (color_purple):
			return Game.assets.star_purple_heart;
		case (color_red):
			return Game.assets.star_red_heart;
		case (color_yellow):
			return Game.assets.star_yellow_heart;
		default:
			return Game.assets.star_blue_heart;
		}
	}
	
	private class Score extends Actor {
		
		private BitmapFont white_font = Game.assets.white_font;
		private String score;
			
		public Score() {
			this.setSize(0, 0);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			white_font.setScale(1.4f);
			white_font.draw(batch, score, getX() + 24, getY() + 24);
		}
		
		public void setScore(String score){
			this.score = score;
		}
	}
	
	public PopStarStar() {
		this.setSize(48, 48);
		this.setVisible(false);
	}
	
	public int getStarColor(){
		return color;
	}
	
	public void setStarColor(int color){
		this.color = color;
	}
	
	public int getGridX(){
		return gridX;
	}
	
	public int getGridY(){
		return gridY;
	}
	
	public void setGridX(int x){
		gridX = x;
	}
	
	public void setGridY(int y){
		gridY = y;
	}
	
	public void showHert(){
		showHert = true;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (showHert) {
			batch.draw(getHeartColor(this), getX(), getY(), getWidth(), getHeight());
		}
		else{
			batch.draw(getColor(this), getX(), getY(), getWidth(), getHeight());
		}
	}
	
	public void showScore(int number){
		score.clearActions();
		score.setPosition(getX(), getY());
		// 10n - 5 is the step from 5(n-1)² to 5n². For example, the 3rd star shows 25, and the
		// labels for stars 1..n add up to the 5n² awarded.
		score.setScore(String.valueOf(number * 10 - 5));
		score.remove();
	}
	
	public void reset(){
		this.clearActions();
		// Snaps the star back to its cell, cancelling any move in progress.
		this.setBounds(gridX * 48, gridY * 48, 48, 48);
	}

	public void rebirth(int x, int y) {
		this.clearActions();
		color = MathUtils.random(0, 4);
		gridX = x;
		gridY = y;
		this.setPosition(gridX * 48, gridY * 48);
		this.setSize(48, 48);
		// A reborn star always starts without the heart image.
		showHert = false;
		
		this.setVisible(true);
	}

}
