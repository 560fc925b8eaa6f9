/*
 * Stores persistent game state in a libGDX Preferences store: scores, diamonds, the zhadan,
 * fanzhuan and bianse counters, the saved level and grid, and counters and day values for gift and
 * popup prompts. Every setter writes its key and flushes at once, so each change is saved before
 * the call returns. The constructor seeds defaults the first time the store is seen, then copies
 * the stored sound switch into Game.player, so Game.player must exist before create() is called.
 */
package com.yg.xmxx;

import com.badlogic.gdx.Preferences;

/**
 * 游戏设置
 */

public class GameSetting {

    public static GameSetting create() {
        return new GameSetting();
    }


    private Preferences preferences;
    private String preferencesName = "setting";

    private GameSetting() {
        // Every instance opens the same store named "setting", so instances share one set of
        // values.
        preferences = Game.app.getPreferences(preferencesName);
        // isFirstRun marks the store as run, so this block runs once per store. Seeded values that
        // differ from the missing-key defaults of 0, false and empty string are PlayerEnabled and
        // fadePresent true, xingxingnum 1 and the string "false".
        if (isFirstRun()) {
            setDiamondAmount(0);
            setZhaDanNum(0);
            addBianSeNum(0);
            setFanZhuanNum(0);
            preferences.putInteger("firstchoujiang", 0);
            preferences.flush();

            preferences.putInteger("gulilibaonum", 0);
            preferences.flush();

            setPlayerEnabled(true);
            setXingXingNum(0);
            setXingXingNum(1);
            setIsZhiZunShow(0);
            setTimeLimitedPacket("false");
            setLastGiftDay(0);
            setPop(0);
            preferences.putBoolean("fadePresent", true);
            preferences.flush();
        }

        // Without this the player would keep its own default of enabled even when the stored
        // switch is off.
        if (isPlayerEnabled()) {
            Game.player.setEnabled(true);
        } else {
            Game.player.setEnabled(false);
        }
    }

    /**
     * Calling this writes FirstRun as true, so only the first call on a fresh store returns true
     * and every later call, even in the same run, returns false.
     */
    public boolean isFirstRun() {
        boolean first = preferences.getBoolean("FirstRun");
        preferences.putBoolean("FirstRun", true);
        preferences.flush();
        return !first;
    }

    public void setPlayerEnabled(boolean Enabled){
        preferences.putBoolean("PlayerEnabled", Enabled);
        preferences.flush();
    }

    public boolean isPlayerEnabled(){
        return  preferences.getBoolean("PlayerEnabled");
    }

    public void saveBestScore(long score) {
        preferences.putLong("BestScore", score);
        preferences.flush();
    }

    public long getBestScore() {
        return preferences.getLong("BestScore");
    }

    public void saveLastScore(long score) {
        preferences.putLong("LastScore", score);
        preferences.flush();
    }

    public long getLastScore() {
        return preferences.getLong("LastScore");
    }

    public void setDiamondAmount(long amount) {
        preferences.putLong("DiamondAmount", amount);
        preferences.flush();
    }

    public void setZhaDanNum(int num) {
        preferences.putInteger("zhadan", num);
        preferences.flush();
    }

    public void setFanZhuanNum(int num) {
        preferences.putInteger("fanzhuan", num);
        preferences.flush();
    }

    public void setBianSeNum(int num) {
        preferences.putInteger("bianse", num);
        preferences.flush();
    }

    /**
     * Add and reduce read the stored count and write the sum with no range check, so reduce can go
     * negative: zhadan 1 reduced by 2 stores -1, and callers must check the count first.
     */
    public void addZhaDanNum(int num) {
        int f = getZhaDanNum();
        preferences.putInteger("zhadan", f + num);
        preferences.flush();
    }

    public void addFanZhuanNum(int num) {
        int f = getFanZhuanNum();
        preferences.putInteger("fanzhuan", f + num);
        preferences.flush();
    }


    public void addBianSeNum(int num) {
        int f = getBianSeNum();
        preferences.putInteger("bianse", f + num);
        preferences.flush();
    }

    public void reduceZhaDanNum(int num) {
        int f = getZhaDanNum();
        preferences.putInteger("zhadan", f - num);
        preferences.flush();
    }

    public void reduceFanZhuanNum(int num) {
        int f = getFanZhuanNum();
        preferences.putInteger("fanzhuan", f - num);
        preferences.flush();
    }

    public void reduceBianSeNum(int num) {
        int f = getBianSeNum();
        preferences.putInteger("bianse", f - num);
        preferences.flush();
    }

    public int getZhaDanNum() {
        return preferences.getInteger("zhadan");
    }

    public int getFanZhuanNum() {
        return preferences.getInteger("fanzhuan");
    }

    public int getBianSeNum() {
        return preferences.getInteger("bianse");
    }

    public void setPop(int day) {
        preferences.putInteger("LastPopTime", day);
        preferences.flush();
    }

    public int getPop() {
        return preferences.getInteger("LastPopTime");
    }

    /**
     * True for any stored value other than 1, including a missing key. It only becomes false after
     * choujiangOk().
     */
    public boolean isFirstChoujiang() {
        if (preferences.getInteger("firstchoujiang") != 1) {
            return true;
        } else {
            return false;
        }
    }

    public void choujiangOk() {
        preferences.putInteger("firstchoujiang", 1);
        preferences.flush();
    }

    public void setIsZhiZunShow(int Num) {
        preferences.putInteger("IsZhiZunShow", Num);
        preferences.flush();
    }

    public int getIsZhiZunShow() {
        return preferences.getInteger("IsZhiZunShow");
    }

    public void setXingXingNum(int Num) {
        preferences.putInteger("xingxingnum", Num);
        preferences.flush();
    }

    public int getXingXingNum() {
        return preferences.getInteger("xingxingnum");
    }

    public void addXingXingNum() {
        int value = preferences.getInteger("xingxingnum");
        preferences.putInteger("xingxingnum", value + 1);
        preferences.flush();
    }


    public void setXingXingNum1(int Num) {
        preferences.putInteger("xingxingnum1", Num);
        preferences.flush();
    }

    public int getXingXingNum1() {
        return preferences.getInteger("xingxingnum1");
    }

    /**
     * xingxingnum1 is not seeded on first run, so a missing key reads as 0 and the first call
     * stores 1; xingxingnum is seeded to 1, so its first increment stores 2.
     */
    public void addXingXingNum1() {
        int value = preferences.getInteger("xingxingnum1");
        preferences.putInteger("xingxingnum1", value + 1);
        preferences.flush();
    }

    public boolean isGuliLibaoShow() {
        // Returns true while the counter is 0, 1 or 2; after three addGuLiShowNum calls it reaches
        // 3 and this stays false from then on.
        if (preferences.getInteger("gulilibaonum") >= 3) {
            return false;
        } else {
            return true;
        }
    }

    public void addGuLiShowNum() {
        int value = preferences.getInteger("gulilibaonum");
        preferences.putInteger("gulilibaonum", value + 1);
        preferences.flush();
    }

    public void fadePresent() {
        preferences.putBoolean("fadePresent", false);
        preferences.flush();
    }

    /**
     * True from the first-run seed until fadePresent() is called, after which it stays false.
     */
    public boolean showPresent() {
        return preferences.getBoolean("fadePresent");
    }

    public long getDiamondAmount() {
        return preferences.getLong("DiamondAmount");
    }

    public int getSaveLevel() {
        return preferences.getInteger("Level");
    }

    public void saveLevel(int level) {
        preferences.putInteger("Level", level);
        preferences.flush();
    }

    public void saveScore(long score) {
        preferences.putLong("Score", score);
        preferences.flush();
    }

    public long getSaveScore() {
        return preferences.getLong("Score");
    }

    /**
     * The grid is kept as an opaque string whose encoding is left to the caller; a grid never
     * saved reads back as an empty string.
     */
    public void saveStarGrid(String starGridData) {
        preferences.putString("StarGrid", starGridData);
        preferences.flush();
    }

    public String getSaveStarGrid() {
        return preferences.getString("StarGrid");
    }

    /**
     * Reads false when never set, so a fresh store reports no live saved grid.
     */
    public boolean starGridAlive() {
        return preferences.getBoolean("StarGridAlive");
    }

    public void setStarGridAlive(boolean set) {
        preferences.putBoolean("StarGridAlive", set);
        preferences.flush();
    }

    public void setRedPacket(int day) {
        preferences.putInteger("LastRedpacketTime", day);
        preferences.flush();
    }

    public int getRedPacket() {
        return preferences.getInteger("LastRedpacketTime");
    }

    public int getLastGiftYear() {
        return preferences.getInteger("LastGiftYear");
    }

    public void setLastGiftYear(int year) {
        preferences.putInteger("LastGiftYear", year);
        preferences.flush();
    }

    public int getLastGiftDay() {
        return preferences.getInteger("LastGiftDay");
    }

    public void setLastGiftDay(int day) {
        preferences.putInteger("LastGiftDay", day);
        preferences.flush();
    }

    public void setChoujiangClick(int isclick) {
        preferences.putInteger("ISCHOUJIANGCLICK", isclick);
        preferences.flush();
    }

    public int getChoujiangClick() {
        return preferences.getInteger("ISCHOUJIANGCLICK");
    }

    /**
     * Once set this holds "true" or "false", and the first-run seed writes "false"; a store
     * lacking the key returns an empty string.
     */
    public String getTimeLimitedPacket() {
        return preferences.getString("isTimeLimitRedPacketValue");
    }

    public void setTimeLimitedPacket(String temp) {
        // Any argument other than exactly "true" is stored as "false", so only those two strings
        // are ever written; a null argument throws a NullPointerException.
        if (temp.equals("true")) {
            preferences.putString("isTimeLimitRedPacketValue", "true");
        } else {
            preferences.putString("isTimeLimitRedPacketValue", "false");
        }
        preferences.flush();
    }

}
