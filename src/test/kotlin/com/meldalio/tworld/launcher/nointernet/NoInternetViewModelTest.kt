package com.meldalio.tworld.launcher.nointernet

import android.app.Application
import android.net.Uri
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoInternetViewModelTest {

    @Test
    fun manageGatewayOpensTheCachedGatewaysOnlyWhenTheScreenHandlesIt() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val routers = mockk<IRouterCommunicationManager> { every { getRouters() } returns listOf(mockk()) }
        val viewModel = NoInternetViewModel(mockk(relaxed = true), navigationManager, routers, DeeplinkUtils(mockk()))

        viewModel.onEvent(NoInternetEvent.OnManageGatewayClicked(handleAction = false))
        verify(exactly = 0) { navigationManager.handleDeepLink(any()) }

        viewModel.onEvent(NoInternetEvent.OnManageGatewayClicked(handleAction = true))
        verify { navigationManager.handleDeepLink(Uri.parse("exampleapp://connect/hsi/fts?shouldShowCachedGateways=true")) }
    }
}
