package com.meldalio.tworld.hsi.reconnect

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.connection.TWConnectivityManager
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.reconnect.event.IRouterReconnectionEvent
import com.meldalio.tworld.hsi.reconnect.manualReconnect.HSIManualReconnectEvent
import com.meldalio.tworld.hsi.reconnect.manualReconnect.HSIManualReconnectViewModel
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.twcoreinterface.data.Resource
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
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIManualReconnectViewModelTest {

    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        every { getRouters() } returns emptyList()
    }
    private val reconnectionEvent = mockk<IRouterReconnectionEvent>(relaxed = true)
    private val helper = HSIAnalyticsHelper(
        mockk<ICmsRepository>(relaxed = true) { every { getConfig().modules.hsi } returns null },
        HSIUserRouterDataHolder(),
        mockk(relaxed = true),
        mockk(relaxed = true),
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

    private fun viewModel() = HSIManualReconnectViewModel(
        helper,
        SavedStateHandle(mapOf("routerUniqueId" to "SN-9")),
        TWConnectivityManager(RuntimeEnvironment.getApplication()),
        routerCommunicationManager,
        reconnectionEvent,
    )

    @Test
    fun findingTheSameGatewayAgainCompletesTheReconnect() {
        coEvery { routerCommunicationManager.refreshDevices(true, any()) } returns Resource.Success(gateway("sn-9"))
        val viewModel = viewModel()

        viewModel.onEvent(HSIManualReconnectEvent.OnPulledToRefresh)

        verify { reconnectionEvent.onReconnectCompleted() }
        assertFalse(viewModel.state.value.isPullToRefreshLoading)
    }

    @Test
    fun anotherGatewayKeepsTheUserOnTheScreen() {
        coEvery { routerCommunicationManager.refreshDevices(true, any()) } returns Resource.Success(gateway("SN-1"))
        val viewModel = viewModel()

        viewModel.onEvent(HSIManualReconnectEvent.OnPulledToRefresh)

        verify(exactly = 0) { reconnectionEvent.onReconnectCompleted() }
        assertFalse(viewModel.state.value.isPullToRefreshLoading)
    }

    @Test
    fun skippingEndsTheReconnectFlow() {
        viewModel().onEvent(HSIManualReconnectEvent.OnSkipToHomeClicked)

        verify { reconnectionEvent.onCancelled() }
    }

    private fun gateway(serial: String) = UserRouter(
        imei = "",
        msisdn = "",
        isRGMEnabled = false,
        chServiceId = null,
        manufacturer = "Arcadyan",
        serialNumber = serial,
        model = "KVD21",
        name = "Hall",
        productClass = "",
        softwareVersion = "",
        onboardingFlag = true,
        sourceType = RouterSourceType.PROFILE,
        isFromHSILine = false,
    )
}
