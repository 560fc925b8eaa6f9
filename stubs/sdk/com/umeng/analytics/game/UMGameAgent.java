package com.umeng.analytics.game;

/**
 * Stand-in for the game analytics service, which cannot be had here: each event is printed.
 */
public class UMGameAgent {

    public static void startLevel(String level) {
        System.out.println("UMGameAgent.startLevel " + level);
    }

    public static void finishLevel(String level) {
        System.out.println("UMGameAgent.finishLevel " + level);
    }

    public static void failLevel(String level) {
        System.out.println("UMGameAgent.failLevel " + level);
    }
}
