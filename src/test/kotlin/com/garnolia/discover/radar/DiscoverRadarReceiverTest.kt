package com.garnolia.discover.radar

import android.location.Location
import com.meldalio.tworld.feature.discoverinterface.util.AppState
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.radar.sdk.Radar
import io.radar.sdk.model.RadarUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscoverRadarReceiverTest {

    private val gtoListener = mockk<GTOListener>(relaxed = true)
    private val appState = MutableStateFlow(AppState())
    private val globalInfo = mockk<GlobalInfo> {
        every { appState } returns this@DiscoverRadarReceiverTest.appState
        every { coroutineScope } returns TestScope(UnconfinedTestDispatcher())
    }
    private val receiver = DiscoverRadarReceiver(gtoListener, globalInfo)
    private val context = RuntimeEnvironment.getApplication()
    private val user = mockk<RadarUser>(relaxed = true)

    @Test
    fun locationUpdateSavesTheUserWhileNoGeoLocationIsStored() {
        receiver.onLocationUpdated(context, Location("gps"), user)

        coVerify(exactly = 1) { gtoListener.saveUserLocationData(user) }
    }

    @Test
    fun locationUpdateIsIgnoredOnceAGeoLocationIsStored() {
        appState.value = AppState(geoLocationId = "geo-1")

        receiver.onLocationUpdated(context, Location("gps"), user)

        coVerify(exactly = 0) { gtoListener.saveUserLocationData(any()) }
    }

    @Test
    fun radarErrorIsPassedToTheListener() {
        receiver.onError(context, Radar.RadarStatus.ERROR_BAD_REQUEST)

        coVerify { gtoListener.onRadarError(Radar.RadarStatus.ERROR_BAD_REQUEST) }
    }
}
