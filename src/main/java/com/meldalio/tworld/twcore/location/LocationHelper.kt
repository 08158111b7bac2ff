/*
 * Wraps Play services location APIs behind callbacks. askUserLocationServices checks whether the
 * device settings satisfy a high-accuracy request and reports the result through one of three
 * callbacks. getCurrentLocation asks for a one-shot fix and falls back to getLastLocation when the
 * fix is null or the request fails. getLastLocation in turn reports (0.0, 0.0) when no location is
 * available. All results arrive asynchronously through task listeners.
 */
package com.meldalio.tworld.twcore.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationHelper @Inject constructor(internal val context: Context) {



    val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * The request wants a high-accuracy fix, waits at most 1000 ms, and accepts a cached fix up to
     * 15 × 60 × 1000 = 900000 ms (15 minutes) old.
     */
    private val currentLocationRequest: CurrentLocationRequest =
        CurrentLocationRequest.Builder()
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            .setDurationMillis(1000)
            .setMaxUpdateAgeMillis(15 * 60 * 1000L)
            .build()

    @SuppressLint("MissingPermission")
    fun askUserLocationServices(
        onEnabled:()->Unit,onFailure:()->Unit,
        onDisabled:(Exception)->Unit
    ) {
        // The 10000 ms interval only describes the desired settings for the check; no updates are
        // requested.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY, 10000
        ).build()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(context)
        val task = settingsClient.checkLocationSettings(builder.build())

        task.addOnSuccessListener {
            onEnabled()

        }

        task.addOnFailureListener { exception ->
            // A resolvable failure means the location settings are switched off
            if (exception is ResolvableApiException) {
                // The ResolvableApiException is handed to the caller, which can use it to show the
                // system dialog for enabling location.
                onDisabled(exception)
            } else {
                onFailure()
            }
        }

    }


    /**
     * No cancellation token is passed, so the request cannot be cancelled from here.
     */
    fun getCurrentLocation(callBack: (Double, Double) -> Unit) {
        fusedLocationClient.getCurrentLocation(
            currentLocationRequest, null
        ).addOnSuccessListener { location: Location? ->
            if (location != null)
                callBack(location.latitude, location.longitude)
            // In some rare situations the location can be null.
            else getLastLocation(callBack)
        }.addOnFailureListener { getLastLocation(callBack) }
    }

    /**
     * Both a null location and a failure report (0.0, 0.0), so callers cannot tell "no fix" from a
     * real fix at those coordinates.
     */
    fun getLastLocation(callBack: (Double, Double) -> Unit) {
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                callBack(location.latitude, location.longitude)
            } else {
                // Handle case where location is null
                callBack(0.0, 0.0)

            }
        }.addOnFailureListener { callBack(0.0, 0.0) }
    }

}
