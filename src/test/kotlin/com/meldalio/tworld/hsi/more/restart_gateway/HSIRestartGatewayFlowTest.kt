package com.meldalio.tworld.hsi.more.restart_gateway

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.restart_gateway.error.HSIRestartGatewayErrorEvents
import com.meldalio.tworld.hsi.more.restart_gateway.error.HSIRestartGatewayErrorViewModel
import com.meldalio.tworld.hsi.more.restart_gateway.inprogress.HSIRestartGatewayInProgressViewModel
import com.meldalio.tworld.hsi.more.restart_gateway.landing.HSIRestartGatewayEvent
import com.meldalio.tworld.hsi.more.restart_gateway.landing.HSIRestartGatewayViewModel
import com.meldalio.tworld.hsi.more.restart_gateway.success.HSIRestartGatewaySuccessViewModel
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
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
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HSIRestartGatewayFlowTest {

    private val router = UserRouter(
        imei = "",
        msisdn = "",
        isRGMEnabled = true,
        chServiceId = "CH-1",
        manufacturer = "Nokia",
        serialNumber = "SN-1",
        model = "5G21",
        name = "Living room",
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

    private fun landing() = HSIRestartGatewayViewModel(
        helper, holder, navigationManager, RouterIllustrationsUtility(), routerCommunicationManager
    )

    @Test
    fun anAcceptedRestartOpensTheProgressScreenWithItsTransaction() {
        coEvery { routerCommunicationManager.verifyPassword("SN-1", "") } returns
            Resource.Error(data = "tx-42", statusCode = 202)

        val viewModel = landing()
        viewModel.onEvent(HSIRestartGatewayEvent.OnRestartGatewayClicked)

        verify { navigationManager.navigateToRoute("restart_gateway_in_progress?transactionId=tx-42") }
        assertFalse(viewModel.state.value.isLoading)
    }

    @Test
    fun aRestartDoneAtOnceOpensTheProgressScreen() {
        coEvery { routerCommunicationManager.verifyPassword("SN-1", "") } returns Resource.Success("")

        landing().onEvent(HSIRestartGatewayEvent.OnRestartGatewayClicked)

        verify { navigationManager.navigateToRoute("restart_gateway_in_progress") }
    }

    @Test
    fun aRefusedRestartOpensTheErrorScreen() {
        coEvery { routerCommunicationManager.verifyPassword("SN-1", "") } returns
            Resource.Error(message = "gateway busy", statusCode = 409)

        landing().onEvent(HSIRestartGatewayEvent.OnRestartGatewayClicked)

        verify { navigationManager.navigateToRoute("restarting_gateway_error") }
    }

    @Test
    fun theProgressScreenEndsOnSuccessWhenTheRouterAnswersThePoll() {
        coEvery { routerCommunicationManager.verifyPassword("SN-1", "tx-42") } returns Resource.Success("done")

        val viewModel = HSIRestartGatewayInProgressViewModel(
            helper, holder, SavedStateHandle(mapOf("transactionId" to "tx-42")), navigationManager,
            RouterIllustrationsUtility(), routerCommunicationManager
        )
        assertEquals(90_000L, viewModel.state.value.loaderTimer)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))

        coVerify(exactly = 1) { routerCommunicationManager.verifyPassword("SN-1", "tx-42") }
        verify { navigationManager.navigateToRoute("restarting_gateway_success") }
    }

    @Test
    fun theProgressScreenEndsOnTheErrorScreenWhenThePollFails() {
        coEvery { routerCommunicationManager.verifyPassword("SN-1", "tx-42") } returns Resource.Error(statusCode = 500)

        HSIRestartGatewayInProgressViewModel(
            helper, holder, SavedStateHandle(mapOf("transactionId" to "tx-42")), navigationManager,
            RouterIllustrationsUtility(), routerCommunicationManager
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))

        verify { navigationManager.navigateToRoute("restarting_gateway_error") }
        verify(exactly = 0) { navigationManager.navigateToRoute("restarting_gateway_success") }
    }

    @Test
    fun tryingAgainFromTheErrorScreenRestartsTheGateway() {
        coEvery { routerCommunicationManager.verifyPassword("SN-1", "") } returns
            Resource.Error(data = "tx-7", statusCode = 202)

        HSIRestartGatewayErrorViewModel(
            helper, holder, navigationManager, RouterIllustrationsUtility(), routerCommunicationManager
        ).onEvent(HSIRestartGatewayErrorEvents.OnClickTryAgain)

        verify { navigationManager.navigateToRoute("restart_gateway_in_progress?transactionId=tx-7") }
    }

    @Test
    fun theSuccessScreenIllustrationIsARawAnimation() {
        val illustration = HSIRestartGatewaySuccessViewModel(
            helper, holder, navigationManager, RouterIllustrationsUtility(), routerCommunicationManager
        ).state.value.successRouterIllustration

        assertEquals("raw", RuntimeEnvironment.getApplication().resources.getResourceTypeName(illustration))
    }

    @Test
    fun aRemoteGatewayReturnsToItsLandingPageAfterTheRestart() {
        HSIRestartGatewaySuccessViewModel(
            helper, holder, navigationManager, RouterIllustrationsUtility(), routerCommunicationManager
        ).handleRouterReconnect()

        verify {
            navigationManager.navigateWithOptions(
                any(),
                "hsi?routerUniqueId=SN-1&isFromAddNewGateway=false&isMeshRemoveSuccess=false"
            )
        }
    }
}
