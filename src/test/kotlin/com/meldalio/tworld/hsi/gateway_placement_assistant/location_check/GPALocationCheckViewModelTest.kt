package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIRepository
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.data.remote.TowerResponse
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.location.LocationHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GPALocationCheckViewModelTest {

    private val dispatcher = StandardTestDispatcher().also { Dispatchers.setMain(it) }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val repository = mockk<HSIRepository> {
        coEvery { getTowerLocation(query = "47.6,-122.3") } returns TowerResponse.Success("NE")
    }
    private val delegate = GPADelegate()

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel(location: LocationHelper) = GPALocationCheckViewModel(
        HSIAnalyticsHelper(
            mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), navigationManager,
            mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
            mockk<Application>(relaxed = true)
        ),
        delegate, repository, location, mockk(relaxed = true), navigationManager
    )

    @Test
    fun aFoundLocationStoresTheTowerDirectionAndOpensSignalDirections() {
        viewModel(mockk {
            every { getCurrentLocation(any()) } answers { firstArg<(Double, Double) -> Unit>()(47.6, -122.3) }
        })
        dispatcher.scheduler.advanceTimeBy(3001)

        assertEquals(Triple(47.6, -122.3, "NE"), delegate.getPosition())
        verify { navigationManager.navigateWithOptions(navOptions = any(), destination = GPARoutes.SIGNAL_DIRECTIONS.route) }
    }

    @Test
    fun withoutALocationTheManualAddressIsOfferedAndAfterThirtySecondsNoLocationOpens() {
        val viewModel = viewModel(mockk(relaxed = true))
        dispatcher.scheduler.advanceTimeBy(15001)
        assertEquals(true, viewModel.state.value.shouldShowManualAddressButton)

        dispatcher.scheduler.advanceTimeBy(15000)
        verify { navigationManager.navigateWithOptions(navOptions = any(), destination = GPARoutes.GPAErrorRoutes.NO_LOCATION.route) }
    }

    @Test
    fun aFoundLocationStopsTheTimerSoNoLocationNeverOpens() {
        viewModel(mockk {
            every { getCurrentLocation(any()) } answers { firstArg<(Double, Double) -> Unit>()(47.6, -122.3) }
        })
        dispatcher.scheduler.advanceTimeBy(31000)

        verify(exactly = 0) { navigationManager.navigateWithOptions(navOptions = any(), destination = GPARoutes.GPAErrorRoutes.NO_LOCATION.route) }
    }
}
