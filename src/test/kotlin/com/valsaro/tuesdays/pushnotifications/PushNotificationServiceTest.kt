package com.valsaro.tuesdays.pushnotifications

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationServiceTest {

    private val context = RuntimeEnvironment.getApplication()
    private val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Test
    fun initializeCancelsTheTuesdayAlarmsLeftFromEarlierRuns() {
        val scheduler = AlarmScheduler(context)
        val tuesday = scheduler.getPendingIntentForAlarm(null, "com.valsaro.kyobi.pushnotifications.NOTIFICATION.TUESDAY", 1)
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, tuesday)
        assertEquals(1, shadowOf(alarms).scheduledAlarms.size)

        PushNotificationService().initialize(context)

        assertNull(shadowOf(alarms).nextScheduledAlarm)
    }

    @Test
    fun theTuesdayAlarmIsDeliveredToAlarmReceiver() {
        val tuesday = AlarmScheduler(context).getPendingIntentForAlarm(null, "com.valsaro.kyobi.pushnotifications.NOTIFICATION.TUESDAY", 1)

        val receivers = context.packageManager.queryBroadcastReceivers(shadowOf(tuesday).savedIntent, 0)

        assertEquals(AlarmReceiver::class.java.name, receivers.single().activityInfo.name)
    }
}
