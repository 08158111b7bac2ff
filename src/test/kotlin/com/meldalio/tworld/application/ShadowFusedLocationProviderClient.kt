package com.meldalio.tworld.application

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the fused location provider of Play services, which this host lacks: on a device it fuses the
 * device's location providers, here its tasks never completed and every screen waiting for the current location
 * stayed loading. It answers with the newest fix of the device's providers (Robolectric's LocationManager), or null
 * when the device has none, as the fused provider does. Registered for every test in robolectric.properties.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi")
class ShadowFusedLocationProviderClient {
    private fun newestFix(): Task<Location> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!
        return Tasks.forResult(manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time })
    }

    @Implementation
    fun getLastLocation() = newestFix()

    @Implementation
    fun getCurrentLocation(request: CurrentLocationRequest, token: CancellationToken?) = newestFix()

    @Implementation
    fun getCurrentLocation(priority: Int, token: CancellationToken?) = newestFix()
}
