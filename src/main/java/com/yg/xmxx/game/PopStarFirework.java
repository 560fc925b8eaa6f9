/*
 * Queues background fireworks and releases them one at a time. add raises a pending count, and act
 * launches one effect of random color, with a random sound, each time at least 0.6 seconds have
 * passed and the count is positive. draw renders the live effects and drops each one once it
 * completes. Each color has its own pool, built from a particle file loaded in the constructor.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

/** 背景烟花效果 */
public class PopStarFirework extends Actor {
	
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

	/**
	 * Holds the live effects in a snapshot array, so draw can remove finished ones while it loops
	 * over the array returned by begin.
	 */
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);
	
	public PopStarFirework() {
		setBounds(0, 0, 0, 0);
		
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
	
		// Each pool starts with capacity 1 and keeps at most 5 freed effects of its color.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}

	/**
	 * Starts at 0.6, so the first queued firework shows on the next act instead of after a wait.
	 */
	private float duration = 0.6f; //几秒中执行一次
	
	/**
	 * Counts the fireworks still to show; act uses up one per interval, so add(3) gives three
	 * bursts about 0.6 seconds apart.
	 */
	private int waitShowSum = 0;
	
	public void add(int sum) {
		waitShowSum += sum;
	}
	
	private void showRandomParticleEffect() {
		PooledEffect effect = randomParticleEffectColor();
		/** 设置随机的中心位置坐标X */
		float x = MathUtils.random(40,440);
		/** 设置随机的中心位置坐标Y */
		float y = MathUtils.random(570,760);
		effect.setPosition(x, y);
		particleChildren.add(effect);
	}
	
	private ParticleEffectPool.PooledEffect randomParticleEffectColor() {
		ParticleEffectPool.PooledEffect result = null;
		// MathUtils.random(1, 5) includes both ends, so each of the five colors is equally likely.
		switch (MathUtils.random(1, 5)) {
		case 1:
			result = effectPool_blue.obtain();
			break;
		case 2:
			result = effectPool_green.obtain();
			break;
		case 3:
			result = effectPool_purple.obtain();
			break;
		case 4:
			result = effectPool_red.obtain();
			break;
		case 5:
			result = effectPool_yellow.obtain();
			break;
		}
		if (result == null) {
			result = effectPool_blue.obtain();
		}
		return result;
	}
	

	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		PooledEffect[] effects = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect effect = effects[i];
			// The effect is advanced here by the frame delta from Game.graphics, since act never
			// updates the effects.
			effect.draw(batch, Game.graphics.getDeltaTime());
			if (effect.isComplete()) {
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		duration += delta;
		// Time keeps adding up while nothing is queued, so a firework added after a long idle
		// shows on the next act.
		if (duration >= 0.6f && waitShowSum > 0) { // 小于等于0的时候就结束烟火处理
			showRandomParticleEffect(); // 设置随机烟火的效果
			randomPlaySound(); // 过程中随机音效
			
			duration = 0f; // 循环初始化时间
			waitShowSum--;
		}
	}
	
	/** 烟花音效展示 */
	private void randomPlaySound() {
		// Picks one of three firework sounds, each with equal chance.
		switch (MathUtils.random(1, 3)) {
		case 1:
			Game.player.playSound(Game.assets.sound_fireworks_01);
			break;
		case 2:
			Game.player.playSound(Game.assets.sound_fireworks_02);
			break;
		case 3:
			Game.player.playSound(Game.assets.sound_fireworks_03);
			break;
		}
	}
	
}
