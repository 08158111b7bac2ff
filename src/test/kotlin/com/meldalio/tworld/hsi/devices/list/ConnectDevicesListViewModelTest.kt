package com.meldalio.tworld.hsi.devices.list

import android.app.Application
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIDevices
import com.meldalio.tworld.hsiinterface.reusables.IHSINetworks
import com.meldalio.tworld.routersdkinterface.domain.model.Address
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectDevicesListViewModelTest {

    private val holder = HSIUserRouterDataHolder().apply {
        userRouter = UserRouter(
            imei = "",
            msisdn = "",
            isRGMEnabled = true,
            chServiceId = "CH-7",
            manufacturer = "Sercomm",
            serialNumber = "SN-7",
            model = "TMO-G4SE",
            name = "Upstairs",
            productClass = "",
            softwareVersion = "",
            onboardingFlag = true,
            sourceType = RouterSourceType.PROFILE,
            isFromHSILine = true,
        )
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val devices = mockk<IHSIDevices>(relaxed = true)
    private val networks = mockk<IHSINetworks>(relaxed = true)
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
    }
    private val helper = HSIAnalyticsHelper(
        mockk<ICmsRepository>(relaxed = true) { every { getConfig().modules.hsi } returns null },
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

    private fun viewModel() = ConnectDevicesListViewModel(
        helper, devices, networks, mockk(relaxed = true), MeshOnboardingDelegate(), mockk(relaxed = true),
        holder, navigationManager, networks
    )

    @Test
    fun pullingToRefreshReloadsTheDevicesAndNetworksOfTheRouter() {
        viewModel().onEvent(ConnectDevicesListEvent.OnPulledToRefresh)

        verify { devices.updateDevices("SN-7", true, false) }
        coVerify { networks.fetchNetworks("SN-7") }
    }

    @Test
    fun aDeviceOpensItsDetailsByItsMacAddress() {
        val viewModel = viewModel()

        viewModel.onEvent(ConnectDevicesListEvent.OnDeviceClicked(Device("Laptop", Address(mac = "AA:BB:CC:00:11:22"))))
        viewModel.onEvent(ConnectDevicesListEvent.OnDeviceClicked(Device("Unknown")))

        verify(exactly = 1) { navigationManager.navigateToRoute(any()) }
        verify { navigationManager.navigateToRoute("device_details/AA:BB:CC:00:11:22") }
    }

    @Test
    fun theWifiShareSheetFollowsTheChosenNetworkUntilItIsClosed() {
        val viewModel = viewModel()
        val guest = Network(
            wifiNetworkId = "2",
            ssid = "Guest",
            is50GhzSsidEnabled = true,
            is24GhzSsidEnabled = true,
            isBroadcastEnabled = true
        )

        viewModel.onEvent(ConnectDevicesListEvent.OnWifiShareBottomSheetOpenRequest(guest))
        assertEquals(guest, viewModel.state.value.networkToShare)

        viewModel.onEvent(ConnectDevicesListEvent.OnWifiShareBottomSheetClosureRequest)
        assertNull(viewModel.state.value.networkToShare)
    }
}
