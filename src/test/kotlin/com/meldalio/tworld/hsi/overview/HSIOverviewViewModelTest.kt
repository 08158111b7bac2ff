package com.meldalio.tworld.hsi.overview

import android.app.Application
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.hsiinterface.reusables.IHSIRouterStatus
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIOverviewViewModelTest {

    private val router = UserRouter(
        imei = "",
        msisdn = "",
        isRGMEnabled = true,
        chServiceId = "CH-7",
        manufacturer = "Nokia",
        serialNumber = "SN-7",
        model = "5G21",
        name = "Hall",
        productClass = "",
        softwareVersion = "",
        onboardingFlag = true,
        sourceType = RouterSourceType.PROFILE,
        isFromHSILine = true,
    )
    private val holder = HSIUserRouterDataHolder().apply { userRouter = router }
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
    }
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true) {
        every { getConfig().modules.hsi } returns null
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val devices = mockk<IHSIDevices>(relaxed = true)
    private val networks = mockk<IHSINetworks>(relaxed = true)
    private val routerStatus = mockk<IHSIRouterStatus>(relaxed = true)
    private val meshUtil = mockk<MeshUtil>(relaxed = true) {
        every { isMeshEnabled() } returns true
    }
    private val corePreference = mockk<ICorePreference>(relaxed = true)
    private val helper = HSIAnalyticsHelper(
        cmsRepository,
        holder,
        mockk(relaxed = true),
        navigationManager,
        routerCommunicationManager,
        mockk<Application>(relaxed = true),
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel() = HSIOverviewViewModel(
        helper, devices, networks, routerStatus, mockk(relaxed = true), holder, mockk(relaxed = true),
        navigationManager, RouterIllustrationsUtility(), routerCommunicationManager, meshUtil,
        corePreference, mockk(relaxed = true)
    )

    private fun network(ssid: String) = Network(
        wifiNetworkId = ssid, ssid = ssid, is50GhzSsidEnabled = true, is24GhzSsidEnabled = true,
        isBroadcastEnabled = true
    )

    @Test
    fun theOverviewLoadsTheRouterAndSharesItsFirstNetwork() {
        val home = network("home")
        coEvery { routerCommunicationManager.updateMeshSettings("SN-7", false, false) } returns
            Resource.Success(listOf(home, network("guest")))

        val state = viewModel().state.value

        assertEquals(home, state.networkToShare)
        assertFalse(state.disableAddNetworkQuickLinkWidget)
        verify { devices.updateDevices("SN-7", true, false) }
        coVerify { networks.fetchNetworks("SN-7") }
        coVerify { routerStatus.fetchRouterStatus("SN-7") }
    }

    @Test
    fun fourNetworksTurnTheAddNetworkQuickLinkOff() {
        coEvery { routerCommunicationManager.updateMeshSettings(any(), any(), any()) } returns
            Resource.Success((1..4).map { network("net$it") })

        assertTrue(viewModel().state.value.disableAddNetworkQuickLinkWidget)
    }

    @Test
    fun closingTheSignInCardStoresTheTimeAndHidesIt() {
        val viewModel = viewModel()

        viewModel.onEvent(HSIOverviewEvent.OnSignInCloseButtonClick)

        verify { corePreference.setLastSyncTime(any()) }
        assertEquals(false, viewModel.state.value.tMobileLoginCardVisibility)
    }

    @Test
    fun showAllDevicesOpensTheDeviceList() {
        viewModel().onEvent(HSIOverviewEvent.ShowAllDevicesClicked)

        verify { navigationManager.navigateToRoute("my_wifi") }
    }

    @Test
    fun tappingANetworkOpensThatNetworksDetails() {
        viewModel().onEvent(HSIOverviewEvent.OnNetworkClicked(id = 7L))

        verify { navigationManager.navigateToRoute("network_details/7/false") }
    }

    @Test
    fun aClosedSignInCardWithoutItsConfigStaysHiddenInsteadOfCrashing() {
        every { corePreference.getLastSyncTime() } returns 1L

        val viewModel = HSIOverviewViewModel(
            helper, devices, networks, routerStatus, mockk(relaxed = true), holder, mockk(relaxed = true),
            navigationManager, RouterIllustrationsUtility(), routerCommunicationManager, meshUtil,
            corePreference, mockk<IHSIUseCase> { every { isAvailable() } returns true }
        )

        assertEquals(false, viewModel.state.value.tMobileLoginCardVisibility)
    }
}
