package com.meldalio.tworld.hsi.devices.gateway_details

import android.app.Application
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterHardwareInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterMetaData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.TelecomInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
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
class HSIGatewayDetailViewModelTest {

    private val userRouter = UserRouter(
        imei = "",
        msisdn = "",
        isRGMEnabled = true,
        chServiceId = "CH-3",
        manufacturer = "Nokia",
        serialNumber = "SN-3",
        model = "5G21",
        name = "Office",
        productClass = "",
        softwareVersion = "",
        onboardingFlag = true,
        sourceType = RouterSourceType.PROFILE,
        isFromHSILine = true,
    )
    private val router = Router(
        name = "Office",
        routerStatus = RouterStatus.ONLINE_POOR_CONNECTION,
        routerHardwareInfo = RouterHardwareInfo("Nokia", "5G21", "SN-3"),
        telecomInfo = TelecomInfo(imei = "3545", imsi = "3102", iccid = "8901"),
        telemetry = null,
        routerMetaData = RouterMetaData(swVersion = "1.2.3"),
        routerAddress = null,
    )
    private val holder = HSIUserRouterDataHolder().apply { userRouter = this@HSIGatewayDetailViewModelTest.userRouter }
    private val masterData = MutableStateFlow(RouterMasterData())
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns masterData
    }
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true) {
        every { getConfig().modules.hsi } returns null
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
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

    private fun viewModel() = HSIGatewayDetailViewModel(
        helper, mockk(relaxed = true), mockk(relaxed = true), holder, RouterIllustrationsUtility(),
        routerCommunicationManager, navigationManager
    )

    @Test
    fun withoutCachedDataTheRouterIsReadAgainAndShown() {
        coEvery { routerCommunicationManager.syncRouter("SN-3", true, false) } returns Resource.Success(router)

        val state = viewModel().state.value

        assertEquals("5G21", state.modelName)
        assertEquals("SN-3", state.modelNumber)
        assertEquals("1.2.3", state.firmwareVersion)
        assertEquals("3545", state.imei)
        assertEquals(TWStrengthInfoBannerType.POOR, state.gatewayStatus)
        assertTrue(state.isConnectedDeviceSectionVisible)
        assertFalse(state.isErrorFaced)
    }

    @Test
    fun cachedRouterDataIsShownWithoutAskingTheRouter() {
        masterData.value = RouterMasterData(routerInfo = router.copy(routerStatus = RouterStatus.OFFLINE))

        val state = viewModel().state.value

        assertEquals(TWStrengthInfoBannerType.OFFLINE, state.gatewayStatus)
        assertFalse(state.isConnectedDeviceSectionVisible)
        coVerify(exactly = 0) { routerCommunicationManager.syncRouter(any(), any(), any()) }
    }

    @Test
    fun aReadWithoutDataShowsTheErrorAndTryAgainReadsAgain() {
        coEvery { routerCommunicationManager.syncRouter(any(), any(), any()) } returns Resource.Error("offline")

        val viewModel = viewModel()
        assertTrue(viewModel.state.value.isErrorFaced)

        viewModel.onEvent(HSIGatewayDetailEvent.OnTryAgainClick)

        coVerify(exactly = 2) { routerCommunicationManager.syncRouter("SN-3", true, false) }
    }

    @Test
    fun restartGatewayOpensTheRestartFlow() {
        viewModel().onEvent(HSIGatewayDetailEvent.OnRestartGatewayClick)

        verify { navigationManager.navigateToRoute("restartGateway") }
    }
}
