package com.meldalio.tworld.onboarding

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.onboarding.welcome.WelcomeScreenEvents
import com.meldalio.tworld.onboarding.welcome.WelcomeScreenViewModel
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeScreenViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun exploringAsAnUnknownUserOpensTheLegalTerms() {
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        val viewModel = WelcomeScreenViewModel(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            SavedStateHandle(), mockk(relaxed = true), onboardingHelper(navigationManager = navigationManager),
            mockk(relaxed = true)
        )

        viewModel.onEvent(activity(), WelcomeScreenEvents.ExploreTWorldButtonClickEvent)

        assertEquals("legal_terms_screen", navigationManager.lastRoute())
    }
}
