package com.valsaro.tuesdays.pushnotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valsaro.tuesdays.pushnotifications.model.CompleteNotificationInfo;

/**
 * Builds the broadcasts that AlarmReceiver gets and takes them off the AlarmManager.
 */
public class AlarmScheduler {

    private final Context context;
    private final AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The same action and request code give back the pending intent of an alarm set before.
     */
    public PendingIntent getPendingIntentForAlarm(CompleteNotificationInfo info, String action, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action);
        if (info != null) {
            intent.putExtra("notificationInfo", info);
        }
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void cancelAlarm(PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
