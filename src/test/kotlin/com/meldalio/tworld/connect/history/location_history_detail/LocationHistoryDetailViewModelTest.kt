package com.meldalio.tworld.connect.history.location_history_detail

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapType
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.mockkStatic
import io.mockk.unmockkStatic
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationHistoryDetailViewModelTest {

    @get:Rule
    val screen = ScreenActivityRule()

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

    @Test
    fun theMapCentresOnTheShownCardAndCountsItsViewOnceAcrossRecompositions() {
        val analytics = mockk<IAnalyticsHelper>(relaxed = true)
        val viewModel = LocationHistoryDetailViewModel(
            RuntimeEnvironment.getApplication(), analytics, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), StandardDispatchersImpl()
        )
        val items = listOf(
            LocationHistoryDetailUIData(0, false, LatLng(47.61, -122.34), "Mon"),
            LocationHistoryDetailUIData(1, false, LatLng(47.62, -122.35), "Tue")
        )
        mockkStatic(CameraUpdateFactory::class)
        try {
            val activity = screen.start()
            activity.setContent {
                CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                    ComposeMapDetailScreen(viewModel.state.collectAsState().value, null, viewModel, items)
                }
            }
            ShadowLooper.idleMainLooper()
            // The first card is centred; each map type change recomposes the screen.
            assertEquals(items[0], viewModel.state.value.centerMarkerOnMap)
            viewModel.onEvent(LocationHistoryEvents.OnMapTypeChanged(MapType.SATELLITE))
            ShadowLooper.idleMainLooper()
            viewModel.onEvent(LocationHistoryEvents.OnMapTypeChanged(MapType.NORMAL))
            ShadowLooper.idleMainLooper()

            verify(exactly = 1) { CameraUpdateFactory.newCameraPosition(any()) }
            verify(exactly = 1) { analytics.trackEvent(any(), any(), any(), "Location History Map View Screen", any(), any(), any()) }
        } finally {
            unmockkStatic(CameraUpdateFactory::class)
        }
    }
}
