package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerAddVirtualBoundaryRadiusViewModelTest {

    @Test
    fun aNewPlaceStartsAtTheCurrentLocationAndDropsItsNameOnceMovedBeyondHalfTheRadius() {
        val dispatchers = StandardDispatchersImpl()
        val viewModel = TrackerAddVirtualBoundaryRadiusViewModel(
            RuntimeEnvironment.getApplication(),
            mockk<IAnalyticsHelper>(relaxed = true),
            mockk(relaxed = true),
            mockk(relaxed = true),
            dispatchers,
            ConnectTrackerVBInteractor(mockk<TrackerRepository>(), dispatchers),
            mockk(relaxed = true),
            SavedStateHandle(mapOf("device_id" to "dev-1")),
            dispatchers
        )

        CurrentLocationCallback("TRACKER_ADD_VB", viewModel)(47.6, -122.3)
        val state = viewModel.state.value
        assertEquals(LatLng(47.6, -122.3), state.currentLatLng)
        assertEquals(20f, state.cameraZoom)
        assertFalse(state.loading)
        val vbData = viewModel.vbData!!
        assertEquals("dev-1", vbData.deviceId)
        assertEquals(-122.3, vbData.geofence.point!!.longitude!!, 0.0)
        assertEquals(47.6, vbData.geofence.point!!.latitude!!, 0.0)

        viewModel.onEvent(TrackerAddVirtualBoundaryRadiusEvent.OnMapTypeChanged(MapType.SATELLITE))
        assertEquals(MapType.SATELLITE, viewModel.state.value.mapType)

        viewModel.updateSelectedLocation(LatLng(47.6, -122.3), 300.0, 14.0, "1 Main St", "Home")
        viewModel.updateSelectedLocation(LatLng(47.6001, -122.3), 300.0, 14.0, "1 Main St", null)
        assertEquals("Home", vbData.placeName)
        viewModel.updateSelectedLocation(LatLng(47.61, -122.3), 300.0, 14.0, "2 Main St", null)
        assertNull(vbData.placeName)
        assertEquals(-122.3, vbData.geofence.point!!.longitude!!, 0.0)
    }
}
