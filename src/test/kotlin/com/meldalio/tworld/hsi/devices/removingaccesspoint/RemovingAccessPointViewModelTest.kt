package com.meldalio.tworld.hsi.devices.removingaccesspoint

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterSourceType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.Resource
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemovingAccessPointViewModelTest {

    private val holder = HSIUserRouterDataHolder().apply {
        userRouter = UserRouter(
            imei = "",
            msisdn = "",
            isRGMEnabled = true,
            chServiceId = "CH-3",
            manufacturer = "Sagemcom",
            serialNumber = "SN-3",
            model = "F5688W",
            name = "Office",
            productClass = "",
            softwareVersion = "",
            onboardingFlag = true,
            sourceType = RouterSourceType.PROFILE,
            isFromHSILine = true,
        )
    }
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true) {
        every { getConfig().modules.hsi } returns null
    }
    private val meshUtil = mockk<MeshUtil>(relaxed = true) {
        every { cmsRepository } returns this@RemovingAccessPointViewModelTest.cmsRepository
        every { getRemovePollingDuration() } returns 120
    }
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
    }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val helper = HSIAnalyticsHelper(
        cmsRepository, holder, mockk(relaxed = true), navigationManager, routerCommunicationManager,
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

    private fun viewModel(accessPointsBefore: Int) = RemovingAccessPointViewModel(
        helper,
        SavedStateHandle(mapOf("mesh_service_id" to "MS-1")),
        meshUtil,
        mockk(relaxed = true),
        holder,
        routerCommunicationManager,
        MeshOnboardingDelegate().apply { step = accessPointsBefore },
        navigationManager,
        SnackBarDelegate(),
    )

    @Test
    fun oneAccessPointFewerThanBeforeEndsOnTheMyWifiTab() {
        coEvery { routerCommunicationManager.setRouterFirewall("SN-3", true) } returns
            Resource.Success(listOf(MeshUIData()))

        viewModel(accessPointsBefore = 2)

        verify {
            navigationManager.navigateWithOptions(
                any(),
                "hsi?selected_tab=my_wifi&isFromAddNewGateway=false&isMeshRemoveSuccess=false"
            )
        }
    }

    @Test
    fun aFailedCheckOpensTheRemovalErrorScreen() {
        coEvery { routerCommunicationManager.setRouterFirewall("SN-3", true) } returns Resource.Error(statusCode = 500)

        viewModel(accessPointsBefore = 2)

        verify { navigationManager.navigateToRoute("removeAccessPointError?mesh_service_id=MS-1") }
    }

    @Test
    fun aFailedCheckStopsPollingSoTheErrorScreenOpensOnce() {
        val dispatcher = UnconfinedTestDispatcher()
        Dispatchers.setMain(dispatcher)
        coEvery { routerCommunicationManager.setRouterFirewall("SN-3", true) } returns Resource.Error(statusCode = 500)

        viewModel(accessPointsBefore = 2)
        dispatcher.scheduler.advanceTimeBy(46_000L)

        verify(exactly = 1) { navigationManager.navigateToRoute("removeAccessPointError?mesh_service_id=MS-1") }
    }
}
