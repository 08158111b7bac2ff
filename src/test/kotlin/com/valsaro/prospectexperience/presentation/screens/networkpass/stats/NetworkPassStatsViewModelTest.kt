package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.TrialProspect
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetScoreCardStatsUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackEndServer

/** The scorecard of a prospect's trial, and a change of carrier and zip code from its sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkPassStatsViewModelTest {

    private val server = BackEndServer().start(0)
    private val prospect = TrialProspect(server, "np-stats-vm")

    @After
    fun tearDown() = server.close()

    @Test
    fun theScorecardLoadsAndSavingANewCarrierAndZipLoadsTheirScorecard() {
        prospect.signUpAndOrder()
        val vm = NetworkPassStatsViewModel(
            mockk(relaxed = true), GetScoreCardStatsUseCase(prospect.contentRepository, prospect.localRepository),
            prospect.languageService, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true),
            GetClientFactUseCase(prospect.localRepository, mockk(relaxed = true))
        )
        awaitMain { !vm.state.value.loading }
        assertEquals("98004", vm.state.value.statsModel?.zipCode)
        assertEquals("Carrier Red", vm.state.value.statsModel?.serviceProviderName)

        vm.onEvent(NetworkPassStatsEvent.ShowUpdateInformationFullBottomSheet(true))
        assertTrue(vm.state.value.isOpenFullBottomSheet)
        vm.onEvent(NetworkPassStatsEvent.OnUpdateInformationSave("Carrier Blue", "10001"))
        assertTrue(!vm.state.value.isOpenFullBottomSheet)
        awaitMain { vm.state.value.statsModel?.zipCode == "10001" }
        assertEquals("Carrier Blue", vm.state.value.statsModel?.serviceProviderName)
    }
}
