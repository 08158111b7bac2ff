/*
 * Schedules the library's one-shot wake-up alarms, each a broadcast to LocationAlarmReceiver whose
 * "alarmtype" extra names the alarm kind. Each kind has its own request code (1001 motion, 1011
 * always-running, 1021 parallel-running). Scheduling a kind again therefore replaces only that
 * kind's pending alarm, because AlarmManager cancels an earlier alarm for an equal PendingIntent.
 * Trigger times are counted on the elapsed-realtime clock, and a wall-clock Calendar is kept only
 * to log a readable time. Intervals come from SharedPreferences through SharedPreferencesManager,
 * with built-in defaults when a key is missing. Each alarm fires once, and a later call is needed
 * to schedule the next one.
 */
package com.garnolia.backgroundengine.utils

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import com.google.android.gms.location.DetectedActivity
import com.garnolia.backgroundengine.managers.PhysicalActivityManager
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.receivers.LocationAlarmReceiver
import java.util.Calendar

object Utils {

    // Schedules a one-shot location alarm that fires after the given number of seconds while
    // the user is in motion
fun scheduleMotionDetectedAlarm(context: Context, seconds: Int, alarmManager: AlarmManager) {

        // The Calendar only feeds the log line; the real trigger is actualRunTime, so seconds = 90
        // gives elapsedRealtime() + 90000 ms.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, seconds)
        val actualRunTime = SystemClock.elapsedRealtime() + seconds * 1000
        val motionIntent: PendingIntent

        // Apps targeting Android 12 (S) must state mutability, so FLAG_IMMUTABLE is used there;
        // older versions use FLAG_UPDATE_CURRENT, which refreshes the extras of an existing
        // matching PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            val motionLocationIntent = Intent(context, LocationAlarmReceiver::class.java)
            motionLocationIntent.putExtra("alarmtype", "running-when-motion-detected")
            motionIntent = PendingIntent.getBroadcast(context,
                1001, motionLocationIntent, PendingIntent.FLAG_IMMUTABLE)

        }else {

            val motionLocationIntent = Intent(context, LocationAlarmReceiver::class.java)
            motionLocationIntent.putExtra("alarmtype", "running-when-motion-detected")
            motionIntent = PendingIntent.getBroadcast(context,
                1001, motionLocationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // setAndAllowWhileIdle lets the alarm wake the device even in Doze, but the system may
        // defer it, so the fire time is not exact.
        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                          actualRunTime.toLong(),
                                          motionIntent)

        logLibraryMessage(Utils::class.java,
            "Motion Detected Alarm scheduled for " + formatTime(calendar.time))
    }

    // Picks the stored interval for the last known physical activity state and schedules the
    // motion alarm with it; nothing is scheduled while the user is still
@SuppressLint("UnspecifiedImmutableFlag")
fun scheduleAlarmForActivity(
    alarmManager: AlarmManager,
    context: Context,
    sharedPreferencesManager: SharedPreferencesManager) {

        // With no stored state the fallback is the STILL name, so nothing is scheduled until some
        // other activity has been saved.
        val activityState = Constants.defaultActivityState
        val alarmInterval: Int
        val preferences = sharedPreferencesManager.preferences
        val detectedActivity = preferences.getString("KeyActivityState", activityState).toString()
        if (detectedActivity != PhysicalActivityManager.getActivityName(DetectedActivity.STILL)) {
            // Faster activities get shorter default intervals in seconds: walking or on foot 90,
            // running 60, bicycle 30, vehicle 10. Any other activity name matches no branch and
            // schedules nothing. For example, RUNNING with no RunningStateInterval key schedules
            // the alarm 60 s out.
            when (detectedActivity) {
                PhysicalActivityManager.getActivityName(DetectedActivity.WALKING),
                PhysicalActivityManager.getActivityName(DetectedActivity.ON_FOOT) -> {
                    alarmInterval = preferences.getInt("WalkingStateInterval", 90)
                    scheduleMotionDetectedAlarm(context, alarmInterval, alarmManager)
                }
                PhysicalActivityManager.getActivityName(DetectedActivity.RUNNING) -> {
                    alarmInterval = preferences.getInt("RunningStateInterval", 60)
                    scheduleMotionDetectedAlarm(context, alarmInterval, alarmManager)
                }
                PhysicalActivityManager.getActivityName(DetectedActivity.ON_BICYCLE) -> {
                    alarmInterval = preferences.getInt("OnBicycleStateInterval", 30)
                    scheduleMotionDetectedAlarm(context, alarmInterval, alarmManager)
                }
                PhysicalActivityManager.getActivityName(DetectedActivity.IN_VEHICLE) -> {
                    alarmInterval = preferences.getInt("InVehicleStateInterval", 10)
                    scheduleMotionDetectedAlarm(context, alarmInterval, alarmManager)
                }
            }
        }
    }

    /**
     * Schedules a one-shot "always-running" location alarm that fires after the given number
     * of seconds
     */
@SuppressLint("UnspecifiedImmutableFlag")
fun scheduleAlwaysRunningAlarm(context: Context, seconds: Int, alarmManager: AlarmManager) {

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, seconds)
        val actualRunTime = SystemClock.elapsedRealtime() + seconds * 1000
        val alwaysRunningIntent: PendingIntent

        // Same mutability split as the motion alarm, but request code 1011 keeps this alarm from
        // replacing that one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            val alwaysRunningLocationIntent = Intent(context, LocationAlarmReceiver::class.java)
            alwaysRunningLocationIntent.putExtra("alarmtype", "always-running")
            alwaysRunningIntent = PendingIntent.getBroadcast(context,
                1011, alwaysRunningLocationIntent, PendingIntent.FLAG_IMMUTABLE)

        }else {

            val alwaysRunningLocationIntent = Intent(context, LocationAlarmReceiver::class.java)
            alwaysRunningLocationIntent.putExtra("alarmtype", "always-running")
            alwaysRunningIntent = PendingIntent.getBroadcast(context,
                1011, alwaysRunningLocationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                          actualRunTime.toLong(),
                                          alwaysRunningIntent)

        logLibraryMessage(Utils::class.java,
            "Always Running Alarm scheduled for ${formatTime(calendar.time)}")
    }

    /**
     * Schedules a one-shot "parallel-running" location alarm after the stored interval in
     * minutes; an interval of 0 disables it
     */
@SuppressLint("UnspecifiedImmutableFlag")
fun scheduleMinutelyAlarm(
    alarmManager: AlarmManager,
    context: Context,
    sharedPreferencesManager: SharedPreferencesManager) {

        val preferences = sharedPreferencesManager.preferences
        val defaultInterval = 0
        // The interval is in minutes, and a missing key reads as 0, the disabled value.
        val alarmInterval = preferences.getInt("MinutelyAlarmInterval", defaultInterval)

        if (alarmInterval == defaultInterval) { return }

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, alarmInterval)
        // Example: an interval of 15 gives elapsedRealtime() + 15 * 60 * 1000, that is 900000 ms
        // from now.
        val actualRunTime = SystemClock.elapsedRealtime() + alarmInterval * 60 * 1000

        val minutelyLocationIntent = Intent(context, LocationAlarmReceiver::class.java)
        minutelyLocationIntent.putExtra("alarmtype", "parallel-running")
        // Unlike the other two schedulers, this one uses FLAG_IMMUTABLE on every API level.
        val minutelyIntent = PendingIntent.getBroadcast(context,
            1021, minutelyLocationIntent, PendingIntent.FLAG_IMMUTABLE)

        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            actualRunTime.toLong(),
            minutelyIntent)

        val formattedTime = formatTime(calendar.time)

        logLibraryMessage(Utils::class.java,
            "Minutely Running Alarm (Interval: $alarmInterval) scheduled for $formattedTime")
    }

}
