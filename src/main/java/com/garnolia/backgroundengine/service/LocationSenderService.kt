/*
 * Does a one-shot location fetch each time the service is started. It posts a foreground
 * notification, checks coarse-location permission and reads the provider priority from shared
 * preferences. Then, on an IO coroutine, it awaits a single current fix, broadcasts it as a
 * "user-location-data" intent and stops itself. A fix is suppressed when the
 * shouldCheckLastLocation preference is on and the fix matches Constants.lastLocation, or when the
 * alarm type is "parallel-running" and the fix lies closer than MinimumAllowedDistance metres to
 * it. Constants.lastLocation is shared with LocationSenderPersistentService.
 */
package com.garnolia.backgroundengine.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.BatteryManager
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.garnolia.backgroundengine.R
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.utils.Constants
import com.garnolia.backgroundengine.utils.PermissionUtil
import com.garnolia.backgroundengine.utils.isSameLocation
import com.garnolia.backgroundengine.utils.logLibraryMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

@AndroidEntryPoint
@SuppressLint
class LocationSenderService @Inject constructor() : Hilt_LocationSenderService() {
    @Inject
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    /**
     * Overwritten on every start and read by the coroutine only after the fix arrives.
     */
    private var alarmType: String? = null

    /**
     * isRunning and instance are set in onCreate and onStartCommand and cleared in onDestroy, so
     * other code can see whether a service object is alive.
     */
    companion object {
        var isRunning: Boolean = false
        var instance: LocationSenderService? = null
    }

    /**
     * SupervisorJob keeps one failed fetch from cancelling the scope. Cancelling it in onDestroy
     * also cancels any pending awaitCurrentLocation, and that cancels the provider request.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        isRunning = true
        instance = this
        logLibraryMessage(javaClass, "onCreate()")
    }

    override fun onDestroy() {
        super.onDestroy()
        logLibraryMessage(javaClass, "onDestroy()")
        instance = null
        isRunning = false
        serviceScope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Null when the extra is absent or the intent is null, and then the distance check below
        // is skipped.
        alarmType = intent?.getStringExtra("lss-intent-extra-alarm-type")
        instance = this
        isRunning = true

        val notificationBuilder = NotificationCompat.Builder(this, "location-fetcher-worker")
            .setSmallIcon(R.drawable.locationmodule_greenmarker)
        // An empty title is used when the preference was never written.
        notificationBuilder.setContentTitle(
            sharedPreferencesManager.preferences.getString("LocationSenderServiceNotificationMessage", null) ?: ""
        )
        notificationBuilder
            .setAutoCancel(true)
            .setSilent(true)
        val notification = notificationBuilder
            .build()
        // Runs before the permission check, so the notification appears even when the service
        // stops at once.
        startForeground(121, notification) //todo.change this

        val context = this
        // Only coarse location is checked. The priority read below is passed to the provider as it
        // is.
        if (!PermissionUtil.isPermissionGranted(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            logLibraryMessage(javaClass, "Location permissions not granted")
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }

        // Falls back to balanced power accuracy when unset. The name is only for the log, and an
        // unknown value logs as UNDEFINED but is still used.
        val fusedLocationProviderPriority = sharedPreferencesManager.preferences.getInt("FusedLocationProviderPriority", Priority.PRIORITY_BALANCED_POWER_ACCURACY)
        val priorityName = when (fusedLocationProviderPriority) {
            Priority.PRIORITY_PASSIVE -> "PRIORITY_PASSIVE"
            Priority.PRIORITY_BALANCED_POWER_ACCURACY -> "PRIORITY_BALANCED_POWER_ACCURACY"
            Priority.PRIORITY_HIGH_ACCURACY -> "PRIORITY_HIGH_ACCURACY"
            Priority.PRIORITY_LOW_POWER -> "PRIORITY_LOW_POWER"
            else -> "UNDEFINED"
        }
        logLibraryMessage(
            javaClass,
            "getCurrentLocation with priority: $fusedLocationProviderPriority ($priorityName)"
        )
        // Every branch below ends in stopSelf, so the service lives for one fetch.
        serviceScope.launch {
            val location = awaitCurrentLocation(fusedLocationProviderPriority)
            if (location != null) {
                val batteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val batteryPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                // When nothing has been sent yet this is null, both suppression checks are skipped
                // and the fix is always broadcast.
                val lastObtainedLocation = Constants.lastLocation

                if (lastObtainedLocation != null) {
                    // The shouldCheckLastLocation default is false, so identical fixes are
                    // broadcast unless that preference is on.
                    val isCheckLastLocationAndIsLastLocationSameAsNewObtainedLocation = sharedPreferencesManager.preferences.getBoolean("shouldCheckLastLocation", false) && isSameLocation(location, lastObtainedLocation)
                    if (isCheckLastLocationAndIsLastLocationSameAsNewObtainedLocation) {
                        logLibraryMessage(this@LocationSenderService.javaClass, "last location same! Will not broadcast.")
                        stopSelf()
                        return@launch
                    }

                    val isParallelRunningEnabled = alarmType == "parallel-running"
                    if (isParallelRunningEnabled) {
                        // With the default of 100 m, a fix 60 m away gives 60 < 100 and is
                        // dropped, while one 150 m away is broadcast.
                        val distanceInMetersFromLastLocation = lastObtainedLocation.distanceTo(location)
                        val isNewObtainedLocationSaved = distanceInMetersFromLastLocation < sharedPreferencesManager.preferences.getFloat("MinimumAllowedDistance", 100f)
                        if (isNewObtainedLocationSaved) {
                           val logMessage = "last location distance is less than ${sharedPreferencesManager.preferences.getFloat("MinimumAllowedDistance", 100f)} meters! Will not broadcast."
                            logLibraryMessage(this@LocationSenderService.javaClass, logMessage)
                            stopSelf()
                            return@launch
                        }
                    }
                }

                val intent = Intent("user-location-data").apply {
                    setPackage(applicationContext.packageName)
                    putExtra("latitude", location.latitude)
                    putExtra("longitude", location.longitude)
                    putExtra("battery_percentage", batteryPercentage)
                    putExtra("location_accuracy", location.accuracy)
                }
                applicationContext.sendBroadcast(intent)

                val message = "location sent to app Lat,Lon: ${location.latitude},${location.longitude}"
                logLibraryMessage(this@LocationSenderService.javaClass, message)
                // Updated only after a broadcast, so suppressed fixes never move the reference
                // point.
                Constants.lastLocation = location

                stopSelf()
            } else {
                logLibraryMessage(this@LocationSenderService.javaClass, "Location is null Line No: 125")
                stopSelf()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Bridges the provider Task to a suspend call. A failure resumes with null, and a success may
     * also carry a null location, so the caller handles both cases the same way.
     */
    @SuppressLint
    private suspend fun awaitCurrentLocation(fusedProviderPriority: Int): Location? = suspendCancellableCoroutine { continuation ->
        val cancellationTokenSource = CancellationTokenSource()

        fusedLocationProviderClient.getCurrentLocation(fusedProviderPriority, cancellationTokenSource.token)
            .addOnSuccessListener { location -> continuation.resume(location) }
            .addOnFailureListener { continuation.resume(null) }

        // Cancelling the token lets the provider abandon the request when the coroutine is
        // cancelled, such as by serviceScope.cancel in onDestroy.
        continuation.invokeOnCancellation { cancellationTokenSource.cancel() }
    }
}
