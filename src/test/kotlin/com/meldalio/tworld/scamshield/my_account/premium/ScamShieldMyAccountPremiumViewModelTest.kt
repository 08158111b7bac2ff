package com.meldalio.tworld.scamshield.my_account.premium

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicEvent
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicViewModel
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldMyAccountPremiumViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))
    private val application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backEnd.server.close()

    private fun premium() = ScamShieldMyAccountPremiumViewModel(
        application, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), backEnd.repository, mockk(relaxed = true)
    ).also { vm -> awaitMain { !vm.state.value.isLoading && vm.state.value.subscriptionType != null } }

    @Test
    fun aDowngradeTakesThePremiumSubscriptionBackToFree() {
        val basic = ScamShieldMyAccountBasicViewModel(
            application, backEnd.repository, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        awaitMain { !basic.state.value.isLoading }
        basic.onEvent(ScamShieldMyAccountBasicEvent.OnUpgradeApiRequest)
        awaitMain { basic.state.value.isUpgradeCompleteSuccessful.value }

        val viewModel = premium()
        assertEquals("PREMIUM", viewModel.state.value.subscriptionType)

        viewModel.onEvent(ScamShieldMyAccountPremiumEvent.OnDowngradeApiRequest)
        awaitMain { viewModel.state.value.isDowngradeCompleteSuccessful.value }

        assertEquals(true, viewModel.state.value.isDowngradeCompleteSuccessful.value)
        assertEquals("FREE", premium().state.value.subscriptionType)
    }
}
