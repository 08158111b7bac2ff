package com.valsaro.prospectexperience

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassLocalRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.trial.ContactInfo
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

/** The ICCID and IMSI of an eSIM that the SDK's server (the stand-in) reserves, as the app's order takes it. */
fun reserveEsim(server: BackEndServer): Pair<String, String> =
    OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "giffen/v1/reserve-esim")
        .post("""{"manufacturer": "Example", "model": "Phone"}""".toRequestBody()).build()).execute()
        .use { Json.decodeFromString<JsonObject>(it.body!!.string()) }
        .let { it.getValue("iccid").jsonPrimitive.content to it.getValue("imsi").jsonPrimitive.content }

/** The Network Pass repositories against the stand-in back end, and a prospect of 3125550100 signing up. */
class TrialProspect(private val server: BackEndServer, storeName: String) {
    private val context = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    val client = NetworkPassApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl()
    )
    val localRepository = NetworkPassLocalRepositoryImpl(
        context,
        AppLocalStorage(json, PreferenceDataStoreFactory.create(
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { File(context.filesDir, "$storeName.preferences_pb").also { it.delete() } }
        )),
        mockk(relaxed = true)
    )
    val languageService = LanguageService(context, mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
        mockk(relaxed = true), mockk(relaxed = true))
    val contentRepository = NetworkPassContentRepositoryImpl(context, client, languageService, json)

    /**
     * Signs up in Bellevue, places the trial order with an eSIM the SDK's server (the stand-in) reserved and keeps its
     * status request and the eligibility id as the app does.
     */
    fun signUpAndOrder() = runBlocking {
        val trial = GetNetworkPassTrialUseCase(NetworkPassTrialRepositoryImpl(client))
        val (iccid, imsi) = reserveEsim(server)
        val address = AddressDetail(addressLine1 = "1 Main St", city = "Bellevue", state = "WA", zipCode = "98004")
        val eligibility = trial.getTrialOfferEligibility(
            TrialOfferEligibilityRequest("3125550100", address, ContactInfo("Ada", lastName = "Lovelace", email = "ada@example.com"), null)
        ).first() as DataResult.Success
        val order = trial.submitTrialOrder(
            TrialOrderRequest(eligibility.data.eligibilityId, "fp", imsi, true, iccid, address)
        ).first() as DataResult.Success
        localRepository.saveTrialOrderStatusRequest(OrderStatusRequest("Lovelace", "98004", order.data.orderId))
        localRepository.saveEligibilityId(eligibility.data.eligibilityId)
    }
}
