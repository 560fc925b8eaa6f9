package cn.egame.terminal.paysdk;

import android.app.Activity;

/**
 * Stand-in for the egame billing SDK, which cannot be had here. Nothing is ever charged: every
 * pay request is answered unpaid (payFailed) and printed; moreGame prints; exit confirms at once.
 */
public class EgamePay {

    /** The answer that the stand-in gives to every request: not paid. */
    public static final int NOT_PAID = -1;

    public static void pay(Activity activity, String item, int price, EgamePayListener listener) {
        System.out.println("EgamePay.pay item=" + item + " price=" + price + " -> unpaid");
        listener.payFailed(item, NOT_PAID);
    }

    public static void moreGame(Activity activity) {
        System.out.println("EgamePay.moreGame");
    }

    public static void exit(Activity activity, EgameExitListener listener) {
        System.out.println("EgamePay.exit -> confirmed");
        listener.exit();
    }
}
