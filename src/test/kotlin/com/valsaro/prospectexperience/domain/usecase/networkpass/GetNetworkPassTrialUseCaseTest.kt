package com.valsaro.prospectexperience.domain.usecase.networkpass

import android.app.Application
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.model.exception.ErrorResponseEnum
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.address.VerifyAddressRequest
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.request.model.OrderStatusResponse
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderSubmitResponse
import com.valsaro.prospectexperience.domain.model.request.trial.ContactInfo
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse
import com.valsaro.prospectexperience.domain.model.response.trial.TrialOfferEligibilityResponse
import com.valsaro.prospectexperience.domain.utils.extensions.hasMissingUsageContexts
import com.valsaro.prospectexperience.reserveEsim
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

/** The Network Pass sign-up, order and address calls through the trial use case, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetNetworkPassTrialUseCaseTest {

    private val server = BackEndServer().start(0)
    private val useCase = GetNetworkPassTrialUseCase(
        NetworkPassTrialRepositoryImpl(
            NetworkPassApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl()
            )
        )
    )
    private val address = AddressDetail(addressLine1 = "1 Main St", city = "Bellevue", state = "WA", zipCode = "98004")
    private val signUp = TrialOfferEligibilityRequest(
        nonTmoMsisdn = "2015550123",
        billingAddress = address,
        contactInfo = ContactInfo(firstName = "Ada", lastName = "Lovelace", email = "ada@example.com"),
        businessInfo = null
    )

    @After
    fun tearDown() = server.close()

    private fun <T> success(result: DataResult<T>): T {
        check(result is DataResult.Success) { "expected a success, got $result" }
        return result.data
    }

    @Test
    fun aSignedUpProspectsTrialOrderIsFoundByLastNameZipAndOrderNumber() = runBlocking {
        val eligibility: TrialOfferEligibilityResponse = success(useCase.getTrialOfferEligibility(signUp).first())
        assertEquals("Carrier Blue", eligibility.serviceProviderName)

        val (iccid, imsi) = reserveEsim(server)
        val order: TrialOrderSubmitResponse = success(useCase.submitTrialOrder(
            TrialOrderRequest(eligibility.eligibilityId, "fp", imsi, true, iccid, address)
        ).first())

        val status: OrderStatusResponse = success(useCase.getOrderStatus(
            OrderStatusRequest(lastName = "lovelace", zipCode = "98004", orderKey = order.orderId)
        ).first())
        assertEquals(order.trialTmoMsisdn, status.orderLines.single().phoneNumber)
        assertEquals("ESIM", status.orderLines.single().simType)
    }

    @Test
    fun aNumberThatHasHadItsTrialCannotSignUpAgain() = runBlocking {
        val eligibility = success(useCase.getTrialOfferEligibility(signUp).first())
        val (iccid, imsi) = reserveEsim(server)
        success(useCase.submitTrialOrder(
            TrialOrderRequest(eligibility.eligibilityId, "fp", imsi, true, iccid, address)
        ).first())

        val again = useCase.getTrialOfferEligibility(signUp).first()

        check(again is DataResult.Error.ServerError)
        assertEquals(ErrorResponseEnum.ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL, ErrorResponseEnum.fromValue(again.data?.code))
    }

    @Test
    fun anOrderWithoutAConfirmedIccidPrefixIsRefused() = runBlocking {
        val eligibility = success(useCase.getTrialOfferEligibility(signUp).first())

        val order = useCase.submitTrialOrder(
            TrialOrderRequest(eligibility.eligibilityId, "fp", "310260123456789", false, "8901260123456789012", address)
        ).first()

        check(order is DataResult.Error.ServerError)
        assertEquals(ErrorResponseEnum.INVALID_DATA_FOR_TRIAL, ErrorResponseEnum.fromValue(order.data?.code))
    }

    @Test
    fun anAddressInAnUnknownStateIsNotValidated() = runBlocking {
        val known: AddressValidateResponse = success(useCase.getAddressValidate(
            VerifyAddressRequest(addressLine1 = "1 Main St", cityName = "Bellevue", stateCode = "WA", postalCode = "98004")
        ).first())
        val unknown: AddressValidateResponse = success(useCase.getAddressValidate(
            VerifyAddressRequest(addressLine1 = "1 Main St", cityName = "Nowhere", stateCode = "ZZ", postalCode = "00000")
        ).first())

        assertEquals("EXACT_MATCH", known.data?.addresses?.single()?.verificationstatus?.statuscode)
        assertEquals("USER_INPUT_UNVERIFIED", unknown.data?.addresses?.single()?.verificationstatus?.statuscode)
    }

    @Test
    fun aStreetAddressServesE911AndAPostOfficeBoxDoesNot() = runBlocking {
        suspend fun check(line1: String) = success(useCase.getAddressValidate(
            VerifyAddressRequest(addressLine1 = line1, cityName = "Bellevue", stateCode = "WA", postalCode = "98004")
        ).first()).data!!.addresses!!.single().hasMissingUsageContexts()

        assertFalse(check("1 Main St"))
        assertTrue(check("P.O. Box 12"))
    }
}
