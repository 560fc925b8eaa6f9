/*
 * A Robolectric shadow of EgamePay.pay that reports success at once, with the same item id,
 * ignoring the price and activity.
 */
package com.yg.xmxx;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * For tests alone: the billing stand-in answers every order paid.
 */
@Implements(value = EgamePay.class, isInAndroidSdk = false)
public class PaidEgamePay {

    @Implementation
    public static void pay(Activity activity, String item, int price, EgamePayListener listener) {
        // The call is synchronous, so paySuccess runs inside order's UI-thread runnable, and the
        // grant is still posted to the game thread.
        listener.paySuccess(item);
    }
}
