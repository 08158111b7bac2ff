package com.garnolia.backgroundengine.service

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Looper
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.utils.Constants
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationSenderServiceTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Constants.lastLocation = null
    }

    private fun fusedClient(location: Location?, failure: Exception? = null): FusedLocationProviderClient =
        Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(FusedLocationProviderClient::class.java)
        ) { _, method, _ ->
            if (method.name == "getCurrentLocation") {
                if (failure != null) Tasks.forException<Location>(failure) else Tasks.forResult(location)
            } else {
                throw UnsupportedOperationException(method.name)
            }
        } as FusedLocationProviderClient

    private fun service(location: Location?, failure: Exception? = null): ServiceController<LocationSenderService> {
        val intent = Intent(context, LocationSenderService::class.java)
            .putExtra("lss-intent-extra-alarm-type", "always-running")
        return Robolectric.buildService(LocationSenderService::class.java, intent).also {
            it.get().injected = true
            it.get().fusedLocationProviderClient = fusedClient(location, failure)
            it.get().sharedPreferencesManager = SharedPreferencesManager(context)
        }
    }

    private fun locationBroadcasts() =
        shadowOf(context).broadcastIntents.filter { it.action == "user-location-data" }

    /** The location arrives on another thread: the main looper runs until [done] or 5 s pass. */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun sendsTheCurrentLocationToTheApp() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val location = Location("fused").apply {
            latitude = 47.6
            longitude = -122.3
        }

        service(location).create().startCommand(0, 1)
        waitUntil { locationBroadcasts().isNotEmpty() }

        val sent = locationBroadcasts().single()
        assertEquals(47.6, sent.getDoubleExtra("latitude", 0.0), 0.0)
        assertEquals(-122.3, sent.getDoubleExtra("longitude", 0.0), 0.0)
        assertEquals(context.packageName, sent.`package`)
        assertEquals(location, Constants.lastLocation)
    }

    @Test
    fun withoutLocationPermissionItStopsWithoutLooking() {
        val controller = service(null).create().startCommand(0, 1)

        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertTrue(locationBroadcasts().isEmpty())
    }

    @Test
    fun aFailedLocationLookupStopsTheService() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val controller = service(null, IllegalStateException("location services are off")).create().startCommand(0, 1)
        waitUntil { shadowOf(controller.get()).isStoppedBySelf }

        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertTrue(locationBroadcasts().isEmpty())
    }
}
