package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import com.valsaro.prospectexperience.TrialProspect
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetScoreCardSummaryUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetTrialStatusUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.NPHomeCardState
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

/** The home tab's Network Pass card picks its state from the trial the back end knows of. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkPassWidgetViewModelTest {

    private val server = BackEndServer().start(0)
    private val prospect = TrialProspect(server, "np-widget")

    @After
    fun tearDown() = server.close()

    private fun widget(authLevel: String, msisdn: String?): NetworkPassWidgetViewModel {
        val auth = mockk<AuthServiceProvider> {
            every { getAuthLevel() } returns authLevel
            every { accessToken } returns msisdn
        }
        val trialStatus = GetTrialStatusUseCase(
            RuntimeEnvironment.getApplication(), prospect.contentRepository, prospect.localRepository, auth,
            mockk(relaxed = true), GetDebugUseCase(mockk(relaxed = true))
        )
        return NetworkPassWidgetViewModel(
            mockk(relaxed = true), trialStatus, GetScoreCardSummaryUseCase(prospect.contentRepository, prospect.localRepository),
            mockk(relaxed = true), mockk(relaxed = true)
        )
    }

    @Test
    fun aSignedInProspectWithAPlacedOrderSeesTheActiveTrialWithItsUsage() {
        prospect.signUpAndOrder()

        val vm = widget("LOA3", "3125550100")

        awaitMain { vm.state.value.state == NPHomeCardState.ACTIVE && !vm.state.value.loading }
        assertEquals("ACTIVE_TRIAL", vm.state.value.data?.status)
        assertEquals("GB", vm.state.value.data?.usage?.unit)
    }

    @Test
    fun aSignedOutVisitorWithoutASignUpIsOfferedTheTrial() {
        val vm = widget("LOA0", null)

        awaitMain { vm.state.value.state == NPHomeCardState.NEW }
    }
}
