package com.meldalio.tworld.launcher.nointernet

import android.app.Application
import android.net.Uri
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoInternetViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val routers = mockk<IRouterCommunicationManager>(relaxed = true)
    private val deeplinkUtils = mockk<DeeplinkUtils> {
        every { schemeUri } returns "tworld://"
    }

    @Test
    fun manageGatewayOpensTheCachedGatewaysWhenRoutersAreKnown() {
        every { routers.getRouters() } returns listOf(UserRouter("", "Nokia"))
        val viewModel = NoInternetViewModel(mockk(relaxed = true), navigationManager, routers, deeplinkUtils)

        assertTrue(viewModel.state.value.isCachedRouterAvailable)
        viewModel.onEvent(NoInternetEvent.OnManageGatewayClicked(handleAction = true))

        verify { navigationManager.handleDeepLink(Uri.parse("tworld://connect/hsi/fts?shouldShowCachedGateways=true")) }
    }

    @Test
    fun withoutRoutersManageGatewayOpensTheSetUpLanding() {
        every { routers.getRouters() } returns emptyList()
        val viewModel = NoInternetViewModel(mockk(relaxed = true), navigationManager, routers, deeplinkUtils)

        viewModel.onEvent(NoInternetEvent.OnManageGatewayClicked(handleAction = true))
        viewModel.onEvent(NoInternetEvent.OnManageGatewayClicked(handleAction = false))

        verify(exactly = 1) { navigationManager.handleDeepLink(Uri.parse("tworld://connect/hsi/fts_landing?shouldFinishOnBackPress=true")) }
    }
}
