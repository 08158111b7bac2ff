package com.meldalio.tworld.hsi.standard_launch.enter_admin_password

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HSIReconnectEnterAdminPasswordViewModelTest {

    private val dispatcher = UnconfinedTestDispatcher()
    private val holder = HSIUserRouterDataHolder()
    private val routerCommunicationManager = mockk<ILocalRouterCommunicationManager>(relaxed = true) {
        every { observeRouter(any()) } returns MutableStateFlow(RouterMasterData())
        every { observeState() } returns MutableStateFlow(RCMState(emptyList(), isLoading = false))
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
        Dispatchers.setMain(dispatcher)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    private fun viewModel() = HSIReconnectEnterAdminPasswordViewModel(
        helper,
        SavedStateHandle(mapOf("routerUniqueId" to "SN-9")),
        mockk(relaxed = true),
        SnackBarDelegate(),
        navigationManager,
        mockk(relaxed = true),
        routerCommunicationManager,
    )

    @Test
    fun theRightPasswordConnectsTheRouterAndOpensItsLanding() {
        coEvery { routerCommunicationManager.connectRouter("SN-9", any(), "s3cret", any(), true) } returns
            Resource.Success(Any())
        val viewModel = viewModel()

        viewModel.onEvent(HSIReconnectEnterAdminPasswordEvent.OnAdminPasswordChange("s3cret"))
        viewModel.onEvent(HSIReconnectEnterAdminPasswordEvent.OnRememberMeClicked(true))
        viewModel.onEvent(HSIReconnectEnterAdminPasswordEvent.OnNextButtonClicked)
        dispatcher.scheduler.advanceUntilIdle()

        assertTrue(viewModel.state.value.isLoading)
        verify { navigationManager.navigateWithOptions(any(), match { it.contains("SN-9") }) }
    }

    @Test
    fun aWrongPasswordShowsTheFieldErrorAndStaysHere() {
        coEvery { routerCommunicationManager.connectRouter(any(), any(), any(), any(), any()) } returns
            Resource.Error("unauthorised", statusCode = 401)
        val viewModel = viewModel()

        viewModel.onEvent(HSIReconnectEnterAdminPasswordEvent.OnAdminPasswordChange("wrong"))
        viewModel.onEvent(HSIReconnectEnterAdminPasswordEvent.OnNextButtonClicked)
        dispatcher.scheduler.advanceUntilIdle()

        assertFalse(viewModel.state.value.isLoading)
        assertNotNull(viewModel.state.value.passwordFieldError)
        coVerify { routerCommunicationManager.connectRouter("SN-9", any(), "wrong", any(), false) }
        verify(exactly = 0) { navigationManager.navigateWithOptions(any(), any()) }

        viewModel.onEvent(HSIReconnectEnterAdminPasswordEvent.OnAdminPasswordChange("wrong2"))
        assertEquals(null, viewModel.state.value.passwordFieldError)
    }
}
