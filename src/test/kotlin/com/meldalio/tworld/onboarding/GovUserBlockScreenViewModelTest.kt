package com.meldalio.tworld.onboarding

import android.app.Application
import com.meldalio.tworld.onboarding.blockappaccess.GovUserBlockEvent
import com.meldalio.tworld.onboarding.blockappaccess.GovUserBlockScreenViewModel
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GovUserBlockScreenViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val logoutProvider = mockk<ILogoutProvider>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun loggingOutReturnsToTheWelcomeScreen() {
        every { logoutProvider.logout(any(), any(), any(), any()) } answers { secondArg<() -> Unit>()() }
        val viewModel = GovUserBlockScreenViewModel(
            mockk(relaxed = true), navigationManager, logoutProvider, mockk(relaxed = true), null, onboardingHelper()
        )

        viewModel.onEvent(GovUserBlockEvent.OnLogOutClicked(activity()))

        assertFalse(viewModel.currentState.loading)
        verify { logoutProvider.logout(any(), any(), any(), false) }
        verify { navigationManager.navigateWithOptions(any(), Route.Onboarding.buildWelcomeRoute(requestToLogin = false)) }
    }

    @Test
    fun viewAccountWithoutConfigOpensTheFallbackPage() {
        val viewModel = GovUserBlockScreenViewModel(
            mockk(relaxed = true), navigationManager, logoutProvider, mockk(relaxed = true), null, onboardingHelper()
        )

        viewModel.onEvent(GovUserBlockEvent.OnViewAccountClicked)

        verify { navigationManager.handleUrl(GovUserBlockScreenViewModel.VIEW_ACCOUNT_FALLBACK_URL) }
    }
}
