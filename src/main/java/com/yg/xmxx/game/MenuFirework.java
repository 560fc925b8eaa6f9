/*
 * Menu-screen actor that launches a firework burst of a random colour, with a random firework
 * sound, every 0.8 seconds of stage time. act adds up delta and, once the threshold is reached,
 * takes an effect from one of five colour pools, places it at a random point in the upper screen
 * area and appends it to particleChildren. draw then advances and renders every live effect each
 * frame and drops those that have finished. The actor has zero size, so it only draws and is never
 * hit by touches.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

public class MenuFirework extends Actor {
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
     * Seconds since the last launch; it starts at the 0.8 threshold so the first act call fires a
     * firework at once.
     */
    private float duration = 0.8f;
    /**
     * Effects currently playing; a SnapshotArray lets draw remove finished effects while iterating
     * over the begin() snapshot without skipping entries.
     */
    private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<>(true, 4, ParticleEffectPool.PooledEffect.class);

    public MenuFirework() {
        setBounds(0.0f, 0.0f, 0.0f, 0.0f);
        this.effect_blue = new ParticleEffect();
        this.effect_green = new ParticleEffect();
        this.effect_purple = new ParticleEffect();
        this.effect_red = new ParticleEffect();
        this.effect_yellow = new ParticleEffect();
        this.effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
        this.effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
        this.effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
        this.effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
        this.effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
        // Each pool makes copies of its template effect, starts sized for 1 free instance and
        // keeps at most 5 freed ones.
        this.effectPool_blue = new ParticleEffectPool(this.effect_blue, 1, 5);
        this.effectPool_green = new ParticleEffectPool(this.effect_green, 1, 5);
        this.effectPool_purple = new ParticleEffectPool(this.effect_purple, 1, 5);
        this.effectPool_red = new ParticleEffectPool(this.effect_red, 1, 5);
        this.effectPool_yellow = new ParticleEffectPool(this.effect_yellow, 1, 5);
    }

    private void showRandomParticleEffect() {
        ParticleEffectPool.PooledEffect effect = randomParticleEffectColor();
        // MathUtils.random(int, int) includes both bounds, so x is a whole number in 40..440 and y
        // in 570..760, for example x 212, y 655.
        float x = MathUtils.random(40, 440);
        float y = MathUtils.random(570, 760);
        effect.setPosition(x, y);
        this.particleChildren.add(effect);
    }

    private ParticleEffectPool.PooledEffect randomParticleEffectColor() {
        // Both bounds are included, giving each of the five colours a 1 in 5 chance, so the
        // default branch is never reached.
        int c = MathUtils.random(1, 5);
        ParticleEffectPool.PooledEffect effect = null;
        switch (c) {
            case 1:
                effect = this.effectPool_blue.obtain();
                break;
            case 2:
                effect = this.effectPool_green.obtain();
                break;
            case 3:
                effect = this.effectPool_purple.obtain();
                break;
            case 4:
                effect = this.effectPool_red.obtain();
                break;
            case 5:
                effect = this.effectPool_yellow.obtain();
                break;
            default:
                effect = this.effectPool_blue.obtain();
                break;
        }
        return effect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ParticleEffectPool.PooledEffect[] effectsArray = this.particleChildren.begin();
        int n = this.particleChildren.size;
        for (int i = 0; i < n; i++) {
            ParticleEffectPool.PooledEffect effect = effectsArray[i];
            // The effect is advanced by the graphics frame delta, not an actor delta, and then
            // drawn, so effects only move while this actor is being drawn.
            effect.draw(batch, Game.graphics.getDeltaTime());
            if (effect.isComplete()) {
                // Removal changes only the backing array, not the snapshot held in effectsArray,
                // and n was read before the loop, so every effect present at begin() is still
                // visited this frame.
                this.particleChildren.removeValue(effect, true);
            }
        }
        this.particleChildren.end();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With 60 fps frames of about 0.0167 s, duration reaches 0.8 after about 48 frames; then a
        // firework and a sound fire and the counter restarts from zero, dropping any overshoot.
        this.duration += delta;
        if (this.duration >= 0.8f) {
            showRandomParticleEffect();
            randomPlaySound();
            this.duration = 0.0f;
        }
    }

    private void randomPlaySound() {
        // Picks one of three firework sounds with equal chance, since random(1, 3) includes both
        // bounds.
        int c = MathUtils.random(1, 3);
        switch (c) {
            case 1:
                Game.player.playSound(Game.assets.sound_fireworks_01);
                return;
            case 2:
                Game.player.playSound(Game.assets.sound_fireworks_02);
                return;
            case 3:
                Game.player.playSound(Game.assets.sound_fireworks_03);
                return;
            default:
                return;
        }
    }
}
