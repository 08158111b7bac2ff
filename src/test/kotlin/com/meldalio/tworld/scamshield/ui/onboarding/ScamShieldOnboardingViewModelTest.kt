package com.meldalio.tworld.scamshield.ui.onboarding

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshield.navigation.ScamShieldNavigationBase
import com.meldalio.tworld.scamshield.utils.SharedPreferencesManager
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldOnboardingViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    private val application = RuntimeEnvironment.getApplication()
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val preferences = SharedPreferencesManager(application).also { it.editor.clear().commit() }

    @After
    fun tearDown() = backEnd.server.close()

    private fun onboarding() = ScamShieldOnboardingViewModel(
        application, mockk(relaxed = true), navigationManager, preferences, backEnd.repository, mockk(relaxed = true),
        mockk(relaxed = true) { every { getAuthLevel() } returns "LOA2" }
    )

    @Test
    fun aFirstVisitShowsTheBlockStateAndTurningItOffReachesTheBackEndWhileALaterVisitGoesToTheLandingPage() {
        val first = onboarding()
        awaitMain { !first.state.value.isLoading }
        assertEquals(true, first.state.value.isScamBlockOn)
        assertFalse(first.state.value.showScamBlockToggle)
        assertEquals("FREE", first.subscriptionType.value)

        first.onEvent(ScamShieldOnboardingEvent.ScamshieldBlockToggled(false))
        awaitMain { !first.state.value.isScamBlockOn }
        assertFalse(first.state.value.isScamBlockOn)
        val combined = runBlocking { backEnd.repository.getCombinedFeatureData() } as NetworkResult.Success
        assertEquals(false, combined.response.data?.customerDetails?.scamBlockEnabled)

        onboarding()
        verify { navigationManager.dispatchCommand(ScamShieldNavigationBase.landingPageScreenWithOptions) }
    }
}
