package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import android.app.Application
import com.meldalio.tworld.scamshield.awaitMain
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.prospectexperience.TrialProspect
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.SaveTrialErrorUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ESimDownloadViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        server.close()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theActivatedTrialOrdersESimIsDownloadedAndInstalledThenTheSuccessScreenOpens() {
        val prospect = TrialProspect(server, "esim-download").apply { signUpAndOrder() }
        val eSim = mockk<ESimRepository> {
            every { observeESimDownload(any()) } returns
                flowOf(DataResult.Success(ReserveeSimResponse("8901", "match-1", "smdp.example", "3102")))
            every { installESim(any(), any(), any(), any()) } answers { arg<InstallCallBack>(3).onStartInstalling() }
        }
        val vm = ESimDownloadViewModel(
            mockk(relaxed = true), eSim, GetClientFactUseCase(prospect.localRepository, mockk(relaxed = true)),
            GetNetworkPassContentUseCase(prospect.contentRepository),
            GetNetworkPassTrialUseCase(NetworkPassTrialRepositoryImpl(prospect.client)),
            mockk(relaxed = true), SaveTrialErrorUseCase(prospect.localRepository), mockk(relaxed = true), mockk(relaxed = true)
        )
        awaitMain { vm.state.value.cmsContentSamsung != null }

        vm.onEvent(ESimSetupDownloadEvent.DownloadMySIM("samsung") { fail("$it") })
        awaitMain { vm.state.value.isLoadingScreenShow }
        assertTrue(vm.state.value.isOrderActivated)

        var opened = 0
        vm.downloadESIM(mockk(relaxed = true), { opened++ }, { fail("$it") })
        awaitMain { opened == 1 }
        assertEquals(true, vm.state.value.installEsimSuccess)
        verify { eSim.installESim(any(), "smdp.example", "match-1", any()) }
    }
}
