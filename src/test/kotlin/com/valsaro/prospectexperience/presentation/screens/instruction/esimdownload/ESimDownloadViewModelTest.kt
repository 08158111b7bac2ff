package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.prospectexperience.TrialProspect
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.request.model.OrderLine
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.SaveTrialErrorUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    private val eSim = mockk<ESimRepository> {
        every { observeESimDownload(any()) } returns
            flowOf(DataResult.Success(ReserveeSimResponse("8901", "match-1", "smdp.example", "3102")))
        every { installESim(any(), any(), any(), any()) } answers { arg<InstallCallBack>(3).onStartInstalling() }
    }

    private fun viewModel(prospect: TrialProspect, trial: GetNetworkPassTrialUseCase) = ESimDownloadViewModel(
        mockk(relaxed = true), eSim, GetClientFactUseCase(prospect.localRepository, mockk(relaxed = true)),
        GetNetworkPassContentUseCase(prospect.contentRepository), trial,
        mockk(relaxed = true), SaveTrialErrorUseCase(prospect.localRepository), mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun theActivatedTrialOrdersESimIsDownloadedAndInstalledThenTheSuccessScreenOpens() {
        val prospect = TrialProspect(server, "esim-download").apply { signUpAndOrder() }
        val vm = viewModel(prospect, GetNetworkPassTrialUseCase(NetworkPassTrialRepositoryImpl(prospect.client)))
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

    @Test
    fun aCancelledOrderIsReportedAsAnInstallErrorAfterThreeChecksAndNothingDownloads() {
        val prospect = TrialProspect(server, "esim-cancelled").apply { signUpAndOrder() }
        val line = OrderLine("5550001111", null, "ord-1-1", "Pending", null, "ESIM")
        val trial = mockk<GetNetworkPassTrialUseCase> {
            every { getOrderStatus(any()) } returns
                flowOf(DataResult.Success(OrderStatusResponse("ord-1", "Cancelled", null, "Ada", "Lovelace", listOf(line), null)))
        }
        val vm = viewModel(prospect, trial)
        var error: BFFException? = null
        vm.onEvent(ESimSetupDownloadEvent.DownloadMySIM("samsung") { error = it })
        val deadline = System.currentTimeMillis() + 5_000
        while (error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
        assertEquals(ErrorType.E_SIM_INSTALL_ERROR, error?.errorType)
        verify(exactly = 3) { trial.getOrderStatus(any()) }
        assertTrue(vm.state.value.isOrderStatusError)
        assertEquals(false, vm.state.value.isLoadingScreenShow)
        assertEquals("CALL_CARE", runBlocking { prospect.localRepository.getTrialError() })
    }
}
