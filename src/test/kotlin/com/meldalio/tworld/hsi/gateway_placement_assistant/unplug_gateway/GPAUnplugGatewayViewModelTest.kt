package com.meldalio.tworld.hsi.gateway_placement_assistant.unplug_gateway

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GPAUnplugGatewayViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val delegate = GPADelegate()
    private val viewModel = GPAUnplugGatewayViewModel(
        HSIAnalyticsHelper(
            mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), navigationManager,
            mockk<ILocalRouterCommunicationManager>(relaxed = true) { every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData()) },
            mockk<Application>(relaxed = true)
        ),
        delegate, navigationManager
    )

    @Test
    fun nextOpensConnectGatewayAndCancelReturnsToWhereTheAssistantWasStarted() {
        viewModel.onEvent(GPAUnplugGatewayEvent.OnNextClicked)
        verify { navigationManager.navigateToRoute(GPARoutes.CONNECT_GATEWAY.route) }

        viewModel.onEvent(GPAUnplugGatewayEvent.OnCancelClicked)
        verify { navigationManager.navigateWithOptions(any(), "more") }

        delegate.isSelected = true
        viewModel.onEvent(GPAUnplugGatewayEvent.OnCancelClicked)
        verify { navigationManager.navigateWithOptions(any(), "gatewayDetails") }
    }
}
