package com.meldalio.tworld.hsi.more.add_or_remove_gateway.gateway_listing

import android.app.Application
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddOrRemoveGatewayListViewModelTest {

    init {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun router(serial: String, ssid: String?, hsiLine: Boolean) = UserRouter(
        imei = "", msisdn = "", isRGMEnabled = false, chServiceId = null, manufacturer = "Nokia",
        serialNumber = serial, model = "5G21", name = null, productClass = "", softwareVersion = "",
        onboardingFlag = true, sourceType = RouterSourceType.PROFILE, isFromHSILine = hsiLine, networkSSID = ssid,
    )

    @Test
    fun theLineGatewayIsListedFirstAndRemovingTheCurrentGatewayReturnsHome() {
        val kitchen = router("SN-1", "Kitchen", hsiLine = false)
        val line = router("SN-2", "", hsiLine = true)
        val manager = mockk<IRouterCommunicationManager>(relaxed = true) {
            every { getRouters() } returnsMany listOf(listOf(kitchen, line), listOf(line))
            coEvery { refreshDevices(any(), any()) } returns Resource.Success(kitchen)
            every { isRouterOnboarded("SN-1") } returns true
        }
        val languageService = mockk<LanguageService>(relaxed = true) {
            every { getTranslationWithArgs(any(), *anyVararg()) } returns "Gateway"
        }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val local = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
            every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        }
        val viewModel = AddOrRemoveGatewayListViewModel(
            HSIAnalyticsHelper(mockk(relaxed = true), HSIUserRouterDataHolder(), mockk(relaxed = true), navigation, local, mockk<Application>(relaxed = true)),
            languageService, mockk(relaxed = true), navigation, RouterIllustrationsUtility(), manager
        )

        assertEquals(listOf("SN-2" to "Nokia", "SN-1" to "Kitchen"), viewModel.state.value.items.map { it.routerUniqueId to it.title })

        viewModel.onEvent(AddOrRemoveGatewayListEvent.RemoveRouter("SN-1"))

        verify { navigation.navigateWithOptions(any(), NavigationBase.homeTab.route) }
        assertEquals(false, viewModel.state.value.isLoading)
    }
}
