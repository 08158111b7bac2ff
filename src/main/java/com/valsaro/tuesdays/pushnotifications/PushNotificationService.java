/*
 * Cancels two scheduled notification alarms. initialize builds an AlarmScheduler on the given
 * context and stores it in a field. It then asks the scheduler for the pending intent matching
 * each of two action strings, paired with request codes 1 and 2, and cancels each one. The
 * scheduler field stays null until initialize has run.
 */
package com.valsaro.tuesdays.pushnotifications;

import android.app.PendingIntent;
import android.content.Context;

import com.valsaro.tuesdays.logging.KLogger;

import java.util.Calendar;

public class PushNotificationService {

    private static final KLogger logger = new KLogger();

    public PushNotificationService() {}

    private AlarmScheduler alarmScheduler;

    static {
        // Runs once, when the class loads, before any instance exists.
        logger.init("PushNotificationService");
    }

    public void initialize(Context context) {
        alarmScheduler = new AlarmScheduler(context);


        PendingIntent tuesdayIntent = alarmScheduler
                .getPendingIntentForAlarm(null,
                        "com.valsaro.kyobi.pushnotifications.NOTIFICATION.TUESDAY", 1);
        alarmScheduler.cancelAlarm(tuesdayIntent);
        PendingIntent twoWeeksTuesdayIntent = alarmScheduler
                .getPendingIntentForAlarm(null,
                        "com.valsaro.kyobi.pushnotifications.NOTIFICATION.TWO_WEEKS_TUESDAY", 2);
        alarmScheduler.cancelAlarm(twoWeeksTuesdayIntent);

        Calendar time = Calendar.getInstance();
        time.add(Calendar.WEEK_OF_YEAR, 2);
    }
}
