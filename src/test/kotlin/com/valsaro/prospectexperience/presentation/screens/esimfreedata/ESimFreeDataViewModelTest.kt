package com.valsaro.prospectexperience.presentation.screens.esimfreedata

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderSubmitResponse
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.prospectContent
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ESimFreeDataViewModelTest {

    private fun viewModel(clientFact: GetClientFactUseCase) = ESimFreeDataViewModel(
        mockk(relaxed = true), clientFact, prospectContent(),
        mockk { every { submitTrialOrder(any()) } returns flowOf(DataResult.Success(TrialOrderSubmitResponse("ord-1", "5550001111"))) },
        mockk(relaxed = true),
        mockk { every { observeFingerPrintState() } returns flowOf(DataResult.Success("fp")) },
        mockk { every { observeESimDownload(any()) } returns flowOf(DataResult.Success(ReserveeSimResponse("8901", "m", "smdp", "3102"))) },
        mockk(relaxed = true), mockk(relaxed = true),
    ).apply { npProfileModel = NpProfileModel("elig-1", "Rivera", AddressDetail(zipCode = "98004")) }

    @Test
    fun startingWithTheTermsAcceptedPlacesTheTrialOrderAndOpensTheDownloadSteps() {
        val clientFact = mockk<GetClientFactUseCase>(relaxed = true) { every { getTrialOrderId() } returns flowOf(null) }
        val vm = viewModel(clientFact)
        vm.onEvent(ESimEvent.IsTermConditionCheck(true))
        assertEquals(true, vm.state.value.isTermConditionCheck)

        var opened = 0
        vm.onEvent(ESimEvent.StartButtonClick({}, { opened++ }, { opened++ }))
        awaitMain { opened == 1 }
        coVerify { clientFact.saveTrialOrderId("ord-1"); clientFact.saveTrialMsisdn("5550001111") }
        assertEquals(true, vm.state.value.isApiCallSuccessful)
    }

    @Test
    fun anOrderAlreadyPlacedIsNotPlacedAgain() {
        val vm = viewModel(mockk(relaxed = true) { every { getTrialOrderId() } returns flowOf("ord-0") })
        var error: BFFException? = null
        vm.onEvent(ESimEvent.StartButtonClick({ error = it }, {}, {}))
        awaitMain { error != null }
        assertEquals(ErrorType.GENERIC_ERROR, error?.errorType)
        assertEquals(false, vm.state.value.isLoadingScreenShow)
    }
}
