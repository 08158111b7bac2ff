package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.individual

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.TrialProspect
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.exception.ErrorType
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.BackEndServer

/** The "are your details correct?" step: confirming the details signs the prospect up at the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IndividualAddressProfileViewModelTest {

    private val server = BackEndServer().start(0)
    private val prospect = TrialProspect(server, "address-profile")
    private val address = AddressDetail(addressLine1 = "1 Main St", city = "Bellevue", state = "WA", zipCode = "98004")
    private val viewModel = IndividualAddressProfileViewModel(
        GetNetworkPassContentUseCase(prospect.contentRepository),
        GetNetworkPassTrialUseCase(NetworkPassTrialRepositoryImpl(prospect.client)),
        GetClientFactUseCase(prospect.localRepository, mockk(relaxed = true)),
        prospect.languageService, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    private fun confirm(phoneNumber: String): Pair<NpProfileModel?, BFFException?> {
        viewModel.saveUserProfileData(
            NetworkPassAddressData(
                address, address, true, null,
                NetworkPassProfileData("Ada", lastName = "Lovelace", email = "ada@example.com", phoneNumber = phoneNumber)
            )
        )
        var next: NpProfileModel? = null
        var error: BFFException? = null
        viewModel.onEvent(
            AddressProfileDetailsEvent.OnNavigateNext({ next = it }, "IndividualAddressProfileDetailsScreen", { error = it })
        )
        awaitMain { next != null || error != null }
        return next to error
    }

    @Test
    fun confirmedDetailsSignUpAndKeepTheEligibilityId() = runBlocking {
        val (next, error) = confirm("2015550123")

        assertEquals(null, error)
        assertEquals("Lovelace", next?.lastName)
        assertEquals(address, next?.e911Address)
        assertEquals(next?.eligibilityId, prospect.localRepository.getEligibilityId())
        assertEquals(false, viewModel.state.value.onLoading)
    }

    @Test
    fun aNumberThatHadItsTrialIsToldItLooksFamiliar() {
        prospect.signUpAndOrder()

        val (next, error) = confirm("3125550100")

        assertEquals(null, next)
        assertEquals(ErrorType.YOU_LOOK_FAMILIAR, error?.errorType)
    }
}
