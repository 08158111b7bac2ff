package com.meldalio.tworld.connect.history.location_history_detail

import android.app.Application
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHistoryDetailViewModelTest {

    @Test
    fun aCardAndAMarkerSelectionReplaceEachOther() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = LocationHistoryDetailViewModel(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), navigationManager, StandardDispatchersImpl()
        )
        val home = LocationHistoryDetailUIData(1, false, LatLng(47.61, -122.34), "Mon")
        val school = LocationHistoryDetailUIData(2, false, LatLng(47.62, -122.35), "Tue")

        viewModel.onEvent(LocationHistoryEvents.MarkerSelected(home))
        viewModel.onEvent(LocationHistoryEvents.CardSelected(school))
        assertEquals(school, viewModel.state.value.centerMarkerOnMap)
        assertNull(viewModel.state.value.updateMarkerData)

        viewModel.onEvent(LocationHistoryEvents.MarkerSelected(home))
        assertEquals(home, viewModel.state.value.updateMarkerData)
        assertNull(viewModel.state.value.centerMarkerOnMap)

        viewModel.onEvent(LocationHistoryEvents.OnMapTypeChanged(MapType.SATELLITE))
        assertEquals(MapType.SATELLITE, viewModel.state.value.mapType)
        viewModel.onEvent(LocationHistoryEvents.NavigateBack)
        verify { navigationManager.navigateToRoot() }
    }
}
