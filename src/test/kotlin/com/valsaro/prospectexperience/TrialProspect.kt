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
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

/** The Network Pass repositories against the stand-in back end, and a prospect of 3125550100 signing up. */
class TrialProspect(server: BackEndServer, storeName: String) {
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

    /** Signs up in Bellevue, places the trial order and keeps its status request and the eligibility id as the app does. */
    fun signUpAndOrder() = runBlocking {
        val trial = GetNetworkPassTrialUseCase(NetworkPassTrialRepositoryImpl(client))
        val address = AddressDetail(addressLine1 = "1 Main St", city = "Bellevue", state = "WA", zipCode = "98004")
        val eligibility = trial.getTrialOfferEligibility(
            TrialOfferEligibilityRequest("3125550100", address, ContactInfo("Ada", lastName = "Lovelace", email = "ada@example.com"), null)
        ).first() as DataResult.Success
        val order = trial.submitTrialOrder(
            TrialOrderRequest(eligibility.data.eligibilityId, "fp", "310260123456789", true, "8901260123456789012", address)
        ).first() as DataResult.Success
        localRepository.saveTrialOrderStatusRequest(OrderStatusRequest("Lovelace", "98004", order.data.orderId))
        localRepository.saveEligibilityId(eligibility.data.eligibilityId)
    }
}
