package com.meldalio.tworld.scamshield.ui.caller_id

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.pelvimex.authenticator.AuthServiceProvider
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldCallerIdViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() = backEnd.server.close()

    private fun viewModel(authLevel: String) = ScamShieldCallerIdViewModel(
        RuntimeEnvironment.getApplication(), backEnd.repository, mockk(relaxed = true),
        mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns authLevel },
        mockk(relaxed = true)
    ).also { vm -> awaitMain { !vm.state.value.isLoading && vm.state.value.subscriptionType.isNotEmpty() } }

    @Test
    fun aSignedInCustomerTurnsCallerIdOnAndANewScreenShowsItOn() {
        val vm = viewModel("LOA2")
        assertFalse(vm.state.value.isCallerIdPrefOn)

        vm.onEvent(ScamShieldCallerIdEvent.CallerIdPrefToggleChanged(true, "BASIC"))
        awaitMain { vm.state.value.isCallerIdPrefOn }

        assertTrue(vm.state.value.isCallerIdPrefOn)
        assertTrue(viewModel("LOA2").state.value.isCallerIdPrefOn)
    }

    @Test
    fun aSignedOutUserCannotTurnCallerIdOn() {
        val vm = viewModel("LOA0")
        vm.onEvent(ScamShieldCallerIdEvent.CallerIdPrefToggleChanged(true, "BASIC"))
        awaitMain { false }

        assertFalse(vm.state.value.isScamShieldUserAuthenticated)
        assertFalse(viewModel("LOA0").state.value.isCallerIdPrefOn)
    }
}
