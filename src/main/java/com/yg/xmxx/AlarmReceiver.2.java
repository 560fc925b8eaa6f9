package com.yg.xmxx;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valneza.xmczyhf.egame.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Shows a once-a-day reminder notification when the alarm fires during the noon window.
 */
public class AlarmReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The zone is set after the time, so the fields below are recomputed for GMT+8 whatever
		// zone the device uses.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		int day = calendar.get(Calendar.DAY_OF_YEAR);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		
		
		int timeRecord = Game.setting.getPop();
		// Posts only between 12:00 and 12:30 GMT+8 and at most once per day of year. The stored
		// day is compared only for equality, so it needs no reset at year end.
		if(hour == 12 && minute <= 30 && day != timeRecord){
		
			// The day is recorded before posting, so a failure further down still counts that day
			// as done.
			Game.setting.setPop(day);
			NotificationManager mNM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);  
			// Uses the same id 9 as notify below, so an earlier reminder is replaced rather than
			// stacked.
			mNM.cancel(9);
				
			int icon = R.drawable.app_icon;
			long when = System.currentTimeMillis() + 10*1000;
            Notification notification = new Notification(icon, "消彩钻送钻石了", when);
            notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.contentView = null;
			Intent notificationIntent = new Intent(context, AndroidLauncher.class);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,notificationIntent, 0);
			String content;
			String value = OnlineConfigAgent.getInstance().getConfigParams(AndroidLauncher.getInstance(), "isTimeLimitRedPacketValue");
			if(value.equals("true")){
				content = "每天中午12:00领取 5 颗钻石，不要错过哦";
			}else{
				content = "传说中午12:00可以抢购至尊礼包，要去看看呢～";
			}
			notification.setLatestEventInfo(context, "消灭彩钻赢话费", content, contentIntent);
			mNM.notify(9, notification);
			
		}

	}
}
