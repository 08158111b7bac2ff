package com.meldalio.tworld.onboarding

import android.app.Application
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.onboarding.quicktour.WelcomeQuickTourEvents
import com.meldalio.tworld.onboarding.quicktour.WelcomeQuickTourViewModel
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeQuickTourViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun skippingTheTourMarksItSeenAndOpensTheWelcomeScreen() {
        val corePreference = mockk<ICorePreference>(relaxed = true) { every { isWelcomeQuickTourSeen() } returns true }
        val authProvider = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns AuthorizationLevels.LOA0.code }
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = WelcomeQuickTourViewModel(
            mockk(relaxed = true), mockk(relaxed = true), StandardDispatchersImpl(), navigationManager, corePreference,
            onboardingHelper(authProvider, corePreference)
        )

        viewModel.onEvent(WelcomeQuickTourEvents.OnQuickTourFinished("Slide 2", true, activity()))

        assertTrue(viewModel.currentState.loading)
        verify { corePreference.setWelcomeQuickTourShown() }
        verify(timeout = 2000) { navigationManager.navigateWithOptions(any(), "welcome_screen") }
    }
}
