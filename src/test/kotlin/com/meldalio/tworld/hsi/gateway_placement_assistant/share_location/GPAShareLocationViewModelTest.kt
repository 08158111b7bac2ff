package com.meldalio.tworld.hsi.gateway_placement_assistant.share_location

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcore.location.LocationHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GPAShareLocationViewModelTest {

    @Test
    fun locationServicesOnLeadToTheLocationCheckAndAnUnresolvableFailureToTheManualAddress() {
        var servicesOn = true
        val helper = mockk<LocationHelper> {
            every { askUserLocationServices(any(), any(), any()) } answers {
                if (servicesOn) firstArg<() -> Unit>().invoke() else secondArg<() -> Unit>().invoke()
            }
        }
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val delegate = GPADelegate().apply { isEnabled = false }
        val viewModel = GPAShareLocationViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), navigation, manager, mockk<Application>(relaxed = true)),
            delegate, helper, navigation
        )

        viewModel.askUserLocationServices { }
        servicesOn = false
        viewModel.askUserLocationServices { }

        verify { navigation.navigateToRoute(GPARoutes.CHECK_LOCATION.route) }
        verify { navigation.navigateToRoute(GPARoutes.MANUAL_ADDRESS.route) }
        assertEquals(true, delegate.isEnabled)
    }
}
