package com.garnolia.backgroundengine.repository

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.garnolia.backgroundengine.backgroundappengine.LocationWorker
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.models.EngineData
import com.garnolia.backgroundengine.receivers.LocationAlarmReceiver
import com.garnolia.backgroundengine.service.LocationSenderService
import com.garnolia.backgroundengine.utils.PermissionUtil
import com.garnolia.backgroundengine.utils.Utils
import com.garnolia.backgroundengine.utils.logLibraryMessage
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Turns the engine's broadcasts (locations from the sender services, alarms from the alarm
 * receiver, permission checks from the worker) into one flow of EngineData, and starts and stops
 * the alarm chain that drives the location sender.
 */
class DataRepository @Inject constructor() {

    fun getDataFlow(
        application: Application,
        sharedPreferencesManager: SharedPreferencesManager,
        alarmManager: AlarmManager
    ): Flow<EngineData> = callbackFlow {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    USER_LOCATION_ACTION -> trySend(
                        EngineData.UserLocation(
                            latitude = intent.getDoubleExtra("latitude", 0.0),
                            longitude = intent.getDoubleExtra("longitude", 0.0),
                            accuracy = intent.getIntExtra("battery_percentage", -1)
                        )
                    )
                    ALARM_RECEIVED_ACTION -> trySend(
                        EngineData.AlarmManagerAlarm(
                            intent.getLongExtra("alarm-received-timestamp", System.currentTimeMillis())
                        )
                    )
                    LocationWorker.PERMISSIONS_STATUS_ACTION -> {
                        @Suppress("UNCHECKED_CAST", "DEPRECATION")
                        val permissions = intent.getSerializableExtra(
                            LocationWorker.PERMISSIONS_STATUS_EXTRA
                        ) as? HashMap<String, Any>
                        trySend(EngineData.PermissionsStatus(permissions))
                    }
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(USER_LOCATION_ACTION)
            addAction(ALARM_RECEIVED_ACTION)
            addAction(LocationWorker.PERMISSIONS_STATUS_ACTION)
        }
        ContextCompat.registerReceiver(application, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        trySend(EngineData.PermissionsStatus(PermissionUtil.getPermissionsStatus(application)))
        start(application, sharedPreferencesManager, alarmManager)
        awaitClose {
            application.unregisterReceiver(receiver)
        }
    }

    fun start(application: Application) {
        start(
            application,
            SharedPreferencesManager(application),
            application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        )
    }

    fun stop(application: Application) {
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        ALARM_TYPES.forEach { (requestCode, alarmType) ->
            val intent = Intent(application, LocationAlarmReceiver::class.java)
                .putExtra("alarmtype", alarmType)
            PendingIntent.getBroadcast(
                application,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
            )?.let {
                alarmManager.cancel(it)
                it.cancel()
            }
        }
        application.stopService(Intent(application, LocationSenderService::class.java))
        logLibraryMessage(DataRepository::class.java, "Repository stopped")
    }

    private fun start(
        application: Application,
        sharedPreferencesManager: SharedPreferencesManager,
        alarmManager: AlarmManager
    ) {
        Utils.scheduleAlwaysRunningAlarm(
            application,
            sharedPreferencesManager.preferences.getInt("KeyAlwaysRunningAlarmInterval", 600),
            alarmManager
        )
        Utils.scheduleMinutelyAlarm(alarmManager, application, sharedPreferencesManager)
        logLibraryMessage(DataRepository::class.java, "Repository started")
    }

    companion object {
        const val USER_LOCATION_ACTION = "user-location-data"
        const val ALARM_RECEIVED_ACTION = "alarm-received"
        private val ALARM_TYPES = listOf(
            1001 to "running-when-motion-detected",
            1011 to "always-running",
            1021 to "parallel-running"
        )
    }
}
