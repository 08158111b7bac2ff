package com.valsaro.prospectexperience.domain.usecase.networkpass

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.prospectexperience.data.remote.NetworkPassApiClient
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassLocalRepositoryImpl
import com.valsaro.prospectexperience.data.repository.NetworkPassTrialRepositoryImpl
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.domain.model.request.model.TrialOrderRequest
import com.valsaro.prospectexperience.domain.model.request.trial.ContactInfo
import com.valsaro.prospectexperience.domain.model.request.trial.TrialOfferEligibilityRequest
import com.valsaro.prospectexperience.reserveEsim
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

/** The scorecard and its summary for a prospect with a placed trial order, through the stats use cases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetScoreCardStatsUseCaseTest {

    private val server = BackEndServer().start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val client = NetworkPassApiClient(
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        OkHttpClient(), server.baseUrl()
    )
    private val json = Json { ignoreUnknownKeys = true }
    private val localRepository = NetworkPassLocalRepositoryImpl(
        context,
        AppLocalStorage(json, PreferenceDataStoreFactory.create(
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { File(context.filesDir, "np-stats.preferences_pb").also { it.delete() } }
        )),
        mockk(relaxed = true)
    )
    private val contentRepository = NetworkPassContentRepositoryImpl(
        context, client,
        LanguageService(context, mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true), mockk(relaxed = true)),
        json
    )

    @After
    fun tearDown() = server.close()

    /** Signs a prospect up in Bellevue, places the trial order and keeps the eligibility id as the app does. */
    private fun signUpAndOrder() = runBlocking {
        val trial = GetNetworkPassTrialUseCase(NetworkPassTrialRepositoryImpl(client))
        val address = AddressDetail(addressLine1 = "1 Main St", city = "Bellevue", state = "WA", zipCode = "98004")
        val eligibility = trial.getTrialOfferEligibility(
            TrialOfferEligibilityRequest("3125550100", address, ContactInfo("Ada", lastName = "Lovelace", email = "ada@example.com"), null)
        ).first() as DataResult.Success
        val (iccid, imsi) = reserveEsim(server)
        trial.submitTrialOrder(
            TrialOrderRequest(eligibility.data.eligibilityId, "fp", imsi, true, iccid, address)
        ).first() as DataResult.Success
        localRepository.saveEligibilityId(eligibility.data.eligibilityId)
    }

    @Test
    fun theScorecardCarriesTheProspectsZipCarrierTrialAndLastSpeedTest() = runBlocking {
        signUpAndOrder()
        localRepository.saveSpeedTestData(240, "2026-12-01T10:00:00Z")

        val result = GetScoreCardStatsUseCase(contentRepository, localRepository)(StatsRequestBody()).first()

        check(result is NetworkResult.Success) { "expected a success, got $result" }
        val stats = result.response!!.data!!
        assertEquals("98004", stats.zipCode)
        assertEquals("Carrier Red", stats.serviceProviderName)
        assertEquals("Ada", stats.trialInfo?.firstName)
        assertEquals(93, stats.networkScorecard?.actual?.performance?.tmo)
        assertEquals(410, stats.networkScorecard?.benchmark?.speed?.tmo)
        assertEquals(240, stats.speedTest?.download)
    }

    @Test
    fun theSummaryHasTheTrialsOwnNumbersAndTheCoverageComparison() = runBlocking {
        signUpAndOrder()

        val result = GetScoreCardSummaryUseCase(contentRepository, localRepository)(StatsRequestBody()).first()

        check(result is NetworkResult.Success) { "expected a success, got $result" }
        val stats = result.response!!.data!!
        assertEquals(90, stats.networkScorecard?.benchmark?.availability?.primary)
        assertNull(stats.networkScorecard?.benchmark?.speed)
        assertEquals(68, stats.networkScorecard?.actual?.performance?.primary)
    }

    @Test
    fun withoutASignUpOrAZipCodeTheScorecardIsAnError() = runBlocking {
        val result = GetScoreCardStatsUseCase(contentRepository, localRepository)(StatsRequestBody()).first()

        assertTrue(result !is NetworkResult.Success)
    }
}
