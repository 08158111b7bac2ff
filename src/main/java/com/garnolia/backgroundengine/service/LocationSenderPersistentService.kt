/*
 * Runs a foreground service that keeps receiving high-accuracy fused location updates for as long
 * as it lives, and rebroadcasts each new fix inside the app's own package as a
 * "user-location-data" intent with latitude, longitude, battery capacity and accuracy. onCreate
 * registers the callback, onStartCommand posts the foreground notification and asks to be
 * restarted if killed, and onDestroy unregisters the callback. A fix is dropped when
 * isSameLocation matches it against Constants.lastLocation, which LocationSenderService also reads
 * and writes.
 */
package com.garnolia.backgroundengine.service

import android.app.Service.START_STICKY
import android.content.Intent
import android.os.BatteryManager
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.garnolia.backgroundengine.R
import com.garnolia.backgroundengine.utils.Constants
import com.garnolia.backgroundengine.utils.isSameLocation
import com.garnolia.backgroundengine.utils.logLibraryMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LocationSenderPersistentService @Inject constructor() : Hilt_LocationSenderPersistentService() {
    @Inject
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    @Inject
    lateinit var batteryManager: BatteryManager

    /**
     * Registered in onCreate with the main looper, so its results are delivered on the main
     * thread.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
        }

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // A result without a last location is ignored, with no broadcast and no update of the
            // stored fix.
            locationResult.lastLocation?.let { location ->
                val batteryPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

                // Stays null until the first fix is sent, so the first fix is always broadcast.
                val lastObtainedLocation = Constants.lastLocation

                if (lastObtainedLocation != null && isSameLocation(location, lastObtainedLocation)) {
                    logLibraryMessage(javaClass,"Duplicate location, shall not pass")
                } else {
                    val i = Intent("user-location-data").apply {
                        // Restricting the intent to this package keeps receivers in other apps
                        // from getting the coordinates.
                        setPackage(packageName)
                        putExtra("latitude", location.latitude)
                        putExtra("longitude", location.longitude)
                        putExtra("battery_percentage", batteryPercentage)
                        putExtra("location_accuracy", location.accuracy)
                    }
                    sendBroadcast(i)
                    // Stored only after a broadcast, so a dropped duplicate never becomes the
                    // reference that the next fix is compared with.
                    Constants.lastLocation = location
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        logLibraryMessage(javaClass, "onCreate()")
        // Updates arrive about every 10000 ms and never faster than every 5000 ms.
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000)
            .setFastestInterval(5000)
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        logLibraryMessage(javaClass, "onDestroy()")
        // Without this, the provider would keep calling a callback that belongs to a destroyed
        // service.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Uses the same channel and foreground id 121 as LocationSenderService.
        val notification = NotificationCompat.Builder(this, "location-fetcher-worker")
            .setSmallIcon(R.drawable.locationmodule_greenmarker)
            .setContentTitle("Location") //todo.change this
            .setContentText("Fetching location") //todo.change this
            .setAutoCancel(true)
            .setSilent(true)
            .build()
        startForeground(121, notification) //todo.change this
        logLibraryMessage(javaClass, "onStartCommand()")
        // START_STICKY makes the system recreate the service after a kill, possibly with a null
        // intent, which this method never reads.
        return START_STICKY
    }
}
