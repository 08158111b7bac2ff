package com.valsaro.tmte.controller.gto

import android.app.Application
import android.content.Context
import android.location.Location
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TMTRadarReceiverTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val receiver = TMTRadarReceiver()
    private val prefs get() = context.getSharedPreferences(RadarEventHandler.PREFS, Context.MODE_PRIVATE)

    private fun user(id: String, lat: Double, lng: Double): RadarUser = RadarUser.fromJson(JSONObject(
        """{"_id":"r-$id","userId":"$id","location":{"type":"Point","coordinates":[$lng,$lat]},"locationAccuracy":5,
           "stopped":false,"foreground":true}"""
    ))!!

    @Before
    fun clearState() {
        RadarSettings.getInstance().trackingState = ""
    }

    @Test
    fun savesTheFirstLocationAndWaitsForEventsBeforeTheNext() {
        receiver.onLocationUpdated(context, Location("test"), user("u1", 47.6, -122.3))
        assertEquals("u1", prefs.getString(RadarEventHandler.KEY_USER_ID, null))
        assertEquals("47.6", prefs.getString(RadarEventHandler.KEY_LATITUDE, null))

        receiver.onLocationUpdated(context, Location("test"), user("u2", 40.7, -74.0))
        assertEquals("u1", prefs.getString(RadarEventHandler.KEY_USER_ID, null))

        receiver.onEventsReceived(context, emptyArray(), null)
        receiver.onLocationUpdated(context, Location("test"), user("u2", 40.7, -74.0))
        assertEquals("u2", prefs.getString(RadarEventHandler.KEY_USER_ID, null))
    }

    @Test
    fun anErrorIsKeptAndReopensTracking() {
        RadarSettings.getInstance().trackingState = RadarEventHandler.STATE_LOCATION_SAVED
        assertNull(prefs.getString(RadarEventHandler.KEY_LAST_ERROR, null))

        receiver.onError(context, Radar.RadarStatus.ERROR_PERMISSIONS)

        assertEquals("ERROR_PERMISSIONS", prefs.getString(RadarEventHandler.KEY_LAST_ERROR, null))
        assertEquals("", RadarSettings.getInstance().trackingState)
    }
}
