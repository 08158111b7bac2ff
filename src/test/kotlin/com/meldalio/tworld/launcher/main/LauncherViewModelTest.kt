@file:Suppress("INVISIBLE_REFERENCE")

package com.meldalio.tworld.launcher.main

import android.app.Application
import com.meldalio.tworld.application.TWorldApplication
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.application.componentViewModel
import com.meldalio.tworld.application.connectToInternet
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.twcore.connectivity.ConnectivityUtils
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.catchNonTestRelatedExceptions
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherViewModelTest {
    // an earlier test's app scope may still be running: its errors are not this test's
    init { catchNonTestRelatedExceptions = false }


    private val dispatcher = StandardTestDispatcher()
    private val connectivityUtils = mockk<ConnectivityUtils>(relaxed = true)
    private val launcherInteractor = mockk<LauncherInteractor>(relaxed = true)
    private val cmsRepository = mockk<ICmsRepository>(relaxed = true)
    private val authServiceProvider = mockk<AuthServiceProvider>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val onboardingNavigationHelper = mockk<OnboardingNavigationHelper>(relaxed = true)
    private val standardDispatchers = mockk<StandardDispatchers> {
        every { ioDispatcher } returns dispatcher
        every { mainDispatcher } returns dispatcher
        every { defaultDispatcher } returns dispatcher
    }

    @Before
    fun setUp() {
        Dispatchers.setMain(dispatcher)
        coEvery { authServiceProvider.refreshAccessToken() } returns NetworkResult.NetworkError(IOException("offline"))
        every { authServiceProvider.getUserProfile() } returns null
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel() = LauncherViewModel(
        RuntimeEnvironment.getApplication(),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        mockk(relaxed = true),
        connectivityUtils,
        cmsRepository,
        mockk(relaxed = true),
        launcherInteractor,
        mockk(relaxed = true),
        standardDispatchers,
        mockk(relaxed = true),
        authServiceProvider,
        mockk(relaxed = true),
        navigationManager,
        onboardingNavigationHelper,
        mockk(relaxed = true),
        mockk(relaxed = true),
    )

    private fun test(body: suspend TestScope.() -> Unit) = runTest(dispatcher) { body() }

    @Test
    fun launchLoadsTheConfigurationAndMovesOnToTheNextScreen() = test {
        every { connectivityUtils.isNetworkConnected() } returns true
        coEvery { launcherInteractor.getLauncherState() } returns LauncherState.AllOK
        coEvery { onboardingNavigationHelper.getNextScreenRoute() } returns "dashboard"

        val viewModel = viewModel()
        advanceUntilIdle()

        coVerify { cmsRepository.loadCmsConfig() }
        assertEquals(LauncherState.AllOK, viewModel.state.value.launcherState)
        viewModel.onEvent(LauncherEvent.NavigateToNextScreen(RuntimeEnvironment.getApplication()))
        advanceUntilIdle()
        verify { navigationManager.navigateWithOptions(any(), "dashboard") }
    }

    @Test
    fun withoutNetworkTheLauncherShowsNoInternetUntilARetryFindsOne() = test {
        every { connectivityUtils.isNetworkConnected() } returns false

        val viewModel = viewModel()
        advanceUntilIdle()
        assertEquals(LauncherState.NoInternetAvailable, viewModel.state.value.launcherState)

        viewModel.onEvent(LauncherEvent.OnTryAgainButtonClick)
        advanceUntilIdle()
        assertEquals(LauncherState.NoInternetAvailable, viewModel.state.value.launcherState)
        coVerify(exactly = 0) { launcherInteractor.getLauncherState() }

        every { connectivityUtils.isNetworkConnected() } returns true
        coEvery { launcherInteractor.getLauncherState() } returns LauncherState.OSUpdateRequired
        viewModel.onEvent(LauncherEvent.OnTryAgainButtonClick)
        advanceUntilIdle()
        assertEquals(LauncherState.OSUpdateRequired, viewModel.state.value.launcherState)
        viewModel.onEvent(LauncherEvent.NavigateToNextScreen(RuntimeEnvironment.getApplication()))
        verify { navigationManager.navigateWithOptions(any(), "os_incompatible") }
    }

    @Test
    fun maintenanceStopsTheLaunchAndOpensTheMaintenanceScreen() = test {
        every { connectivityUtils.isNetworkConnected() } returns true
        coEvery { launcherInteractor.getLauncherState() } returns LauncherState.Maintenance(true, "Down")

        val viewModel = viewModel()
        advanceUntilIdle()

        assertEquals(LauncherState.Maintenance(true, "Down"), viewModel.state.value.launcherState)
        coVerify(exactly = 0) { authServiceProvider.refreshAccessToken() }
        viewModel.onEvent(LauncherEvent.NavigateToNextScreen(RuntimeEnvironment.getApplication()))
        verify { navigationManager.navigateWithOptions(any(), "maintenance_mode?active=true&description=Down") }
    }

    @Test
    fun aMaintenanceTextWithSpacesAndAmpersandsIsPutInTheRouteEncoded() = test {
        every { connectivityUtils.isNetworkConnected() } returns true
        coEvery { launcherInteractor.getLauncherState() } returns LauncherState.Maintenance(true, "Back at 6 & soon?")

        val viewModel = viewModel()
        advanceUntilIdle()
        viewModel.onEvent(LauncherEvent.NavigateToNextScreen(RuntimeEnvironment.getApplication()))

        verify { navigationManager.navigateWithOptions(any(), "maintenance_mode?active=true&description=Back%20at%206%20%26%20soon%3F") }
    }

    @Test
    fun forcedUpdateOpensTheUpdateScreenWithItsTexts() = test {
        every { connectivityUtils.isNetworkConnected() } returns true
        coEvery { launcherInteractor.getLauncherState() } returns
            LauncherState.ForceUpdate(true, "market://details", "Update now", "", "Update")

        val viewModel = viewModel()
        advanceUntilIdle()
        viewModel.onEvent(LauncherEvent.NavigateToNextScreen(RuntimeEnvironment.getApplication()))

        verify {
            navigationManager.navigateWithOptions(
                any(),
                "force_app_update?active=true&description=Update%20now&description_html=&cta_title=Update&cta_deeplink=market%3A%2F%2Fdetails",
            )
        }
    }

    @Test
    @Config(application = TWorldApplication::class)
    fun theComponentsLauncherLoadsTheStartUpConfigFromTheBackEnd() {
        Dispatchers.resetMain()
        val server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
        connectToInternet()
        try {
            val viewModel = componentViewModel(LauncherViewModel::class.java)
            awaitMain { viewModel.state.value.launcherState.let { it != LauncherState.Loading && it != LauncherState.InitiateNetworkAuthentication } }

            assertEquals(LauncherState.AllOK, viewModel.state.value.launcherState)
            assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /v1/appStartupConfig/natco/") })
        } finally {
            System.clearProperty(Environment.BACK_END_URL_PROPERTY)
            server.close()
        }
    }
}
