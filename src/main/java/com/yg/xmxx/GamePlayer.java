/*
 * Keeps one looping background track and plays one-shot sounds under a shared enabled flag and
 * separate sound and music volumes. Every music method acts on that single remembered track, and
 * the enabled flag only gates starting playback, so turning it off leaves an already playing track
 * running.
 */
package com.yg.xmxx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

//音频管理
public class GamePlayer implements Disposable {

    /**
     * 创建实例
     */
    public static GamePlayer create() {
        return new GamePlayer();
    }

    private Music playingMusic;
    private float soundVolume = 1.0f;
    private float musicVolume = 1.0f;
    private boolean enabled = true;

    private GamePlayer() {
    }

    /**
     * 音效和音乐是否可用
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 播放音乐
     */
    public void playMusic(Music music) {
        if (enabled && Game.exist(music)) {
            // Passing the track already held never stops it; it is only played again if it is not
            // playing, so repeated calls do not restart it from the beginning.
            if (playingMusic == music) {
                if (!playingMusic.isPlaying()) {
                    playingMusic.play();
                }
            } else {
                // A different track stops the old one first, so at most one remembered track plays
                // at a time, and the new one loops at the stored music volume.
                stopMusic();
                playingMusic = music;
                playingMusic.setLooping(true);
                playingMusic.setVolume(musicVolume);
                playingMusic.play();
            }
        }
    }

    public void stopMusic() {
        if (Game.exist(playingMusic)) {
            playingMusic.stop();
            playingMusic = null;
        }
    }

    public void pause(){
        if (Game.exist(playingMusic)) {
            playingMusic.pause();
        }
    }

    public void resume(){
        if (Game.exist(playingMusic)) {
            if (!playingMusic.isPlaying()) {
                playingMusic.play();
            }
        }
    }

    /**
     * 播放音效
     */
    public void playSound(Sound sound) {
        if (enabled) {
            sound.play(soundVolume);
        }
    }

    /**
     * Only sounds played after this call use the new value, since each play passes soundVolume.
     */
    public void setSoundVolume(float v) {
        soundVolume = v;
    }

    public void setMusicVolume(float v) {
        musicVolume = v;
        if (Game.exist(playingMusic)) {
            playingMusic.setVolume(musicVolume);
        }
    }

    @Override
    public void dispose() {
        if (Game.exist(playingMusic)) {
            playingMusic.stop();
            playingMusic = null;
        }
    }
}
