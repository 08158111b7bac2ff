package com.meldalio.tworld.scamshield.my_account.basic

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshield.manage_settings.ScamShieldManageSettingsViewModel
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.reactivex.Observable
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
class ScamShieldMyAccountBasicViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    private val application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backEnd.server.close()

    private fun settings() = ScamShieldManageSettingsViewModel(
        application, mockk(relaxed = true), backEnd.repository, mockk(relaxed = true), mockk(relaxed = true)
    ).also { vm -> awaitMain { !vm.state.value.isLoading } }

    @Test
    fun anUpgradeMakesTheSettingsScreenShowAPremiumUser() {
        assertFalse(settings().state.value.isPremiumUser)
        val viewModel = ScamShieldMyAccountBasicViewModel(
            application, backEnd.repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        awaitMain { !viewModel.state.value.isLoading }

        viewModel.onEvent(ScamShieldMyAccountBasicEvent.OnUpgradeApiRequest)
        awaitMain { viewModel.state.value.isUpgradeCompleteSuccessful.value }

        assertTrue(viewModel.state.value.isUpgradeCompleteSuccessful.value)
        assertTrue(settings().state.value.isPremiumUser)
    }

    @Test
    fun aSuccessfulLoginTakesTheSpinnerAway() {
        val auth = mockk<AuthServiceProvider>(relaxed = true) {
            every { authenticateSilently() } returns Observable.just(Unit)
            coEvery { refreshUserProfile() } returns NetworkResult.UnknownError(null)
        }
        val viewModel = ScamShieldMyAccountBasicViewModel(
            application, backEnd.repository, mockk(relaxed = true), auth, mockk(relaxed = true)
        )
        // Both startup requests have answered: the feature state and the customer details.
        awaitMain { viewModel.state.value.let { !it.isLoading && it.subscriptionType != null && it.isPAH } }

        viewModel.onEvent(ScamShieldMyAccountBasicEvent.LoginButtonClickEvent)
        awaitMain { !viewModel.state.value.asdkLaunched }

        assertFalse(viewModel.state.value.isLoading)
    }
}
