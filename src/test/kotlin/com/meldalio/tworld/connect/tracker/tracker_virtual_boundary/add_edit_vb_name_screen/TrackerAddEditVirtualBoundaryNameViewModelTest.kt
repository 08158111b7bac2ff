package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import android.app.Application
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.maps.model.LatLng
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.connect.data.remote.repository.TrackerRepository
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.ConnectTrackerVBInteractor
import com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_radius_screen.TrackerVBData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Coordinate
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.Shape
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerAddEditVirtualBoundaryNameViewModelTest {

    @Test
    fun editingAPlaceEnablesSaveOnlyOnceTheNameChangesAndCancelReturnsToTheRoot() {
        val interactor = ConnectTrackerVBInteractor(mockk<TrackerRepository>(), StandardDispatchersImpl())
        interactor.selectedVirtualBoundary = TrackerVBData(
            "vb-1", "dev-1", "Home", "Main St", "1 Main St", LatLng(47.6, -122.3), 300.0, 14.0,
            false, null, false, null, GeofenceData(null, Coordinate(-122.3, 47.6), 300.0, Shape.CIRCLE)
        )
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = TrackerAddEditVirtualBoundaryNameViewModel(
            RuntimeEnvironment.getApplication(),
            interactor,
            SnackBarDelegate(),
            mockk<IAnalyticsHelper>(relaxed = true),
            SavedStateHandle(mapOf("ENTER_FROM" to "TRACKER_EDIT_VB", "device_id" to "dev-1")),
            navigationManager
        )

        viewModel.initialize(null)
        shadowOf(Looper.getMainLooper()).idle()
        val loaded = viewModel.state.value
        assertTrue(loaded.isFromEdit)
        assertEquals("Home", loaded.boundaryName.text)
        assertEquals("dev-1", loaded.deviceId)
        assertEquals(300.0, loaded.placeRadius, 0.0)
        assertFalse(loaded.isSaveButtonEnabled)

        BoundaryNameChangeAction(viewModel)(TextFieldValue("Gym"))
        assertEquals("Gym", viewModel.state.value.boundaryName.text)
        assertTrue(viewModel.state.value.isSaveButtonEnabled)
        BoundaryNameChangeAction(viewModel)(TextFieldValue(""))
        assertFalse(viewModel.state.value.isSaveButtonEnabled)

        viewModel.onEvent(TrackerAddEditVirtualBoundaryNameEvent.OnCancelPressed())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        verify { navigationManager.navigateToRoot() }
    }
}
