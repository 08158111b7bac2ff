package com.garnolia.backgroundengine.service

import android.app.Application
import android.content.Context
import android.location.Location
import android.os.BatteryManager
import com.garnolia.backgroundengine.utils.Constants
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationSenderPersistentServiceTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun forwardsEachNewLocationOnceUntilDestroyed() {
        Constants.lastLocation = null
        var callback: LocationCallback? = null
        val calls = mutableListOf<String>()
        val client = Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, args ->
            calls.add(method.name)
            if (method.name == "requestLocationUpdates") {
                callback = args.first { it is LocationCallback } as LocationCallback
            }
            Tasks.forResult(null)
        } as FusedLocationProviderClient
        val controller = Robolectric.buildService(LocationSenderPersistentService::class.java)
        controller.get().injected = true
        controller.get().fusedLocationProviderClient = client
        controller.get().batteryManager =
            context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        controller.create().startCommand(0, 1)
        val location = Location("fused").apply {
            latitude = 40.7
            longitude = -74.0
        }
        assertNotNull(callback)
        callback!!.onLocationResult(LocationResult.create(listOf(location)))
        callback!!.onLocationResult(LocationResult.create(listOf(Location(location))))
        controller.destroy()

        val sent = shadowOf(context).broadcastIntents.filter { it.action == "user-location-data" }
        assertEquals(1, sent.size)
        assertEquals(40.7, sent.single().getDoubleExtra("latitude", 0.0), 0.0)
        assertTrue(calls.contains("removeLocationUpdates"))
    }
}
