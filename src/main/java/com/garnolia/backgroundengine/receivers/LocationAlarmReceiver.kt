/*
 * Handles each alarm broadcast. It announces receipt with a timestamped broadcast, then, depending
 * on network access and location permissions, stops or restarts the foreground location service
 * and schedules the next alarm. Hilt injects the preferences wrapper, alarm manager and engine
 * provider during super.onReceive, so they are usable only after that call. Stored preferences
 * steer the work: the activity state is only logged, a background flag decides whether a missing
 * background-location permission ends the cycle, and developer mode or the alarm type picks which
 * Utils scheduling helper runs next.
 */
package com.garnolia.backgroundengine.receivers

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.service.LocationSenderService
import com.garnolia.backgroundengine.utils.Constants
import com.garnolia.backgroundengine.utils.NetworkUtil
import com.garnolia.backgroundengine.utils.PermissionUtil
import com.garnolia.backgroundengine.utils.Utils
import com.garnolia.backgroundengine.utils.logLibraryMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class LocationAlarmReceiver @Inject constructor() : Hilt_LocationAlarmReceiver() {

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    @Inject
    lateinit var alarmManager: AlarmManager

    @Inject
    lateinit var backgroundAppEngineProvider: BackgroundAppEngineProvider

    /**
     * Four exits: no internet only reschedules; no background permission while flagged as in the
     * background stops the service and schedules nothing; no fine-location permission stops the
     * service and reschedules; otherwise the service is restarted and the alarm rescheduled.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Must stay first: the Hilt base class injects the lateinit fields here, and reading them
        // earlier throws UninitializedPropertyAccessException.
        super.onReceive(context, intent)

        // Sent before any checks, so listeners see every alarm even when later steps return early.
        val alarmReceivedIndicatorIntent = Intent("alarm-received")
        alarmReceivedIndicatorIntent.putExtra("alarm-received-timestamp", System.currentTimeMillis())
        context.sendBroadcast(alarmReceivedIndicatorIntent)

        // A missing extra becomes an empty string, which handleAlarmType sends to its fallback
        // branch and logs.
        val alarmType = intent.getStringExtra("alarmtype") ?: ""
        val activityState = sharedPreferencesManager.preferences.getString(
            "KeyActivityState",
            Constants.defaultActivityState
        )

        logLibraryMessage(
            LocationAlarmReceiver::class.java,
            "Alarm Received\t\tAlarm Type: $alarmType\t\tActivity: $activityState",
        )

        // Without network the location service is not started, but the next alarm is still
        // scheduled so the cycle continues.
        if (!NetworkUtil.isInternetAvailable(context)) {
            logLibraryMessage(
                LocationAlarmReceiver::class.java,
                "Internet not available. Will not look for GPS and then telemetry"
            )

            handleAlarmType(context, alarmType)

            return
        }

        // Both conditions are needed: a missing background permission matters only if the stored
        // flag, which defaults to false, says the app is in the background.
        if (
            !PermissionUtil.hasPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) && sharedPreferencesManager.preferences.getBoolean(
                "AppInBackground",
                false
            )
        ) {

            val isMyServiceRunning = LocationSenderService.isRunning

            // Stops the service and then returns without calling handleAlarmType, so this path
            // schedules no next alarm.
            context.stopService(Intent(context, LocationSenderService::class.java))

            return
        } else if (!PermissionUtil.hasPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            val isMyServiceRunning = LocationSenderService.isRunning

            context.stopService(Intent(context, LocationSenderService::class.java))

            handleAlarmType(context, alarmType)

            return
        } else {

            val isMyServiceRunning = LocationSenderService.isRunning

            val locationSenderServiceIntent =
                Intent(context, LocationSenderService::class.java).putExtra(
                    "lss-intent-extra-alarm-type",
                    alarmType
                )


            // A running instance is stopped first so the service starts again with the new alarm
            // type in its intent.
            if (isMyServiceRunning && LocationSenderService.instance !== null) {
                LocationSenderService.instance?.stopSelf()
            }

            // Android requires a service started this way to call startForeground soon after
            // starting, or the system stops the app.
            context.startForegroundService(locationSenderServiceIntent)

            handleAlarmType(context, alarmType)

            return
        }

    }

    /**
     * Schedules the next alarm or notifies the engine. Developer mode overrides the alarm type
     * completely and uses the stored interval, which defaults to 10.
     */
    fun handleAlarmType(context: Context, alarmType: String) {

        if (sharedPreferencesManager.preferences.getBoolean("DeveloperMode", false)) {
            Utils.scheduleMotionDetectedAlarm(
                context,
                sharedPreferencesManager.preferences.getInt(
                    "KeyAlarmInterval",
                    10
                ), alarmManager
            )
            return
        }

        when (alarmType) {

            "parallel-running" -> {
                Utils.scheduleMinutelyAlarm(alarmManager, context, sharedPreferencesManager)
            }

            "running-when-motion-detected" -> {
                // If any required permission is missing, the engine is told and an always-running
                // alarm is scheduled with the stored interval, default 600, in place of the
                // activity-based alarm.
                if (!PermissionUtil.hasAllRequiredPermissions(context)) {
                    backgroundAppEngineProvider.onPermissionsMissing()

                    Utils.scheduleAlwaysRunningAlarm(
                        context,
                        sharedPreferencesManager.preferences.getInt(
                            "KeyAlwaysRunningAlarmInterval",
                            600
                        ), alarmManager
                    )
                } else {
                    Utils.scheduleAlarmForActivity(
                        alarmManager,
                        context,
                        sharedPreferencesManager
                    )
                }
            }

            "always-running" -> {
                // Same fallback as above; when all permissions are present, the engine handles the
                // alarm itself and nothing is rescheduled here.
                if (!PermissionUtil.hasAllRequiredPermissions(context)) {
                    backgroundAppEngineProvider.onPermissionsMissing()

                    Utils.scheduleAlwaysRunningAlarm(
                        context,
                        sharedPreferencesManager.preferences.getInt(
                            "KeyAlwaysRunningAlarmInterval",
                            600
                        ), alarmManager
                    )
                } else {
                    backgroundAppEngineProvider.onAlwaysRunningAlarm()
                }
            }

            else -> {
                // Reached for the empty string from a missing extra or for any unrecognised type;
                // no alarm is scheduled on this path.
                logLibraryMessage(LocationAlarmReceiver::class.java, "Alarm was null")
            }

        }
    }
}
