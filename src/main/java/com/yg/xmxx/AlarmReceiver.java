/*
 * Posts at most one notification per day in response to a broadcast. It reads the time in GMT+8
 * and compares the day of year with a stamp kept in the "setting" preferences. It then records the
 * new day and posts a notification whose tap opens AndroidLauncher. The message text depends on an
 * online config parameter read through the launcher instance.
 */
package com.yg.xmxx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valneza.xmczyhf.egame.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Calendar;
import java.util.TimeZone;

public class AlarmReceiver extends BroadcastReceiver {
    @SuppressWarnings({"deprecation"})
    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Setting the zone after the instant keeps the moment and recomputes the fields in GMT+8,
        // so the noon window follows that zone whatever the device's own zone is.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        int today = c.get(Calendar.DAY_OF_YEAR);
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        int timeOfMinute = c.get(Calendar.MINUTE);
        // Only the day of year is stored, so the same date a year later also counts as already
        // shown. It is read from the game's setting file itself, as the game may not be running.
        SharedPreferences setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        int preToday = setting.getInt("LastPopTime", 0);
        // Notify only once a day, between 12:00 and 12:30
        if (timeOfDay != 12 || timeOfMinute > 30 || today == preToday) {
            return;
        }
        // The day is recorded before anything is posted, so a later broadcast in the same window
        // returns early; apply writes asynchronously.
        setting.edit().putInt("LastPopTime", today).apply();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling id 9 and then notifying with id 9 leaves at most one copy of this
        // notification.
        notificationManager.cancel(9);
        int icon = R.drawable.app_icon;
        String title = "消彩钻送钻石了";
        long when = System.currentTimeMillis() + 10000L;
        Notification notification = new Notification(icon, title, when);
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.contentView = null;
        Intent notificationIntent = new Intent(context, AndroidLauncher.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        String describe = "传说中午12:00可以抢购至尊礼包，要去看看呢～";

        if (OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "isTimeLimitRedPacketValue").equals("true")) {
            describe = "每天中午12:00领取 5 颗钻石，不要错过哦";
        }
        notification.setLatestEventInfo(context, "消灭彩钻赢话费", describe, contentIntent);
        notificationManager.notify(9, notification);
    }
}
