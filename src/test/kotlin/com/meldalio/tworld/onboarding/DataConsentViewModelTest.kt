package com.meldalio.tworld.onboarding

import android.app.Application
import androidx.navigation.NavHostController
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.DataConsentEvent
import com.meldalio.tworld.onboarding.advertising.dataconsentflow2.DataConsentViewModel
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.ProfileConsent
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataConsentViewModelTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun optedIn(name: String) = mockk<ProfileConsent.Vault>(relaxed = true) {
        every { program } returns name
        every { preferences } returns listOf("OptIn")
    }

    @Test
    fun continueOpensTheFirstProgramNotYetOptedInto() {
        val authProvider = mockk<AuthServiceProvider>(relaxed = true) {
            every { getProfileConsent() } returns mockk(relaxed = true) {
                every { vault } returns listOf(optedIn("networkdataconsent"))
            }
        }
        val navController = mockk<NavHostController>(relaxed = true)
        val viewModel = DataConsentViewModel(mockk(relaxed = true), mockk(relaxed = true), authProvider, mockk(relaxed = true), onboardingHelper())

        assertEquals(listOf("ENHANCEDADS", "EDUCCONSENT"), viewModel.currentState.dataConsentOption.map { it.id })
        viewModel.onEvent(DataConsentEvent.OnContinueClicked(navController, activity()))

        verify { navController.navigate("personalized_experience_screen", any<androidx.navigation.NavOptionsBuilder.() -> Unit>()) }
    }
}
