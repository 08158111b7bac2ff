package com.meldalio.tworld.hsi.network

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.reusables.networks.HSINetworksCardImpl
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectNetworkViewModelTest {

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun pullToRefreshResyncsTheGatewayAndANetworkOpensItsDetails() {
        val holder = HSIUserRouterDataHolder().apply {
            userRouter = UserRouter(
                imei = "", msisdn = "", isRGMEnabled = true, chServiceId = "CH-7", manufacturer = "Nokia",
                serialNumber = "SN-7", model = "5G21", name = "Hall", productClass = "", softwareVersion = "",
                onboardingFlag = true, sourceType = RouterSourceType.PROFILE, isFromHSILine = true,
            )
        }
        val manager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        }
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = ConnectNetworkViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), holder, mockk(relaxed = true), navigationManager, manager, mockk<Application>(relaxed = true)),
            HSINetworksCardImpl(holder, RouterIllustrationsUtility(), manager),
            mockk(relaxed = true), holder, mockk(relaxed = true), manager, navigationManager
        )

        viewModel.onEvent(ConnectNetworkEvent.OnPullToRefresh)
        coVerify { manager.syncRouter("SN-7", true, false) }

        viewModel.onEvent(ConnectNetworkEvent.OnNetworkClicked("a/b"))
        verify { navigationManager.navigateToRoute("network_details/a%2Fb/false") }
    }
}
