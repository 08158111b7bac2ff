package com.meldalio.tworld.onboarding

import android.app.Application
import com.meldalio.tworld.onboarding.legalterms.LegalTermsScreenEvents
import com.meldalio.tworld.onboarding.legalterms.LegalTermsScreenViewModel
import com.meldalio.tworld.onboardinginterface.ILogoutProvider
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalTermsScreenViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun decliningTheTermsLogsOutAndReturnsToWelcome() {
        val corePreference = mockk<ICorePreference>(relaxed = true)
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val logoutProvider = mockk<ILogoutProvider> {
            every { logout(any(), any(), any(), any()) } answers { thirdArg<() -> Unit>()() }
        }
        val viewModel = LegalTermsScreenViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), corePreference,
            onboardingHelper(navigationManager = navigationManager), logoutProvider
        )

        viewModel.onEvent(activity(), LegalTermsScreenEvents.DeclineButtonClickEvent)

        verify { corePreference.resetAll() }
        assertFalse(viewModel.currentState.isLoading)
        assertEquals("welcome_screen", navigationManager.lastRoute())
    }
}
