package com.valsaro.commerce.data.repository

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.network.calladapters.NetworkResponseAdapterFactory
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import com.valsaro.commerce.domain.model.tradein.TradeInSearchCriteria
import com.valsaro.commerce.domain.model.tradein.TradeInTransaction
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInEligibilitySearchTest {

    private lateinit var server: BackEndServer
    private lateinit var repository: CommerceTradeInRepositoryImpl

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        val file = File(RuntimeEnvironment.getApplication().filesDir, "tradein-search.preferences_pb").also { it.delete() }
        repository = CommerceTradeInRepositoryImpl(
            CommerceLocalStorage(
                Json { ignoreUnknownKeys = true },
                PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
            ),
            CommerceApiClient(
                Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(NetworkResponseAdapterFactory()),
                OkHttpClient(),
                server.baseUrl(),
                CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
            )
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun byImei(imei: String) =
        TradeInSearchAndEligibilityRequest(listOf(TradeInTransaction("UPGRADE", TradeInSearchCriteria("IMEI", imei))))

    @Test
    fun anEligibleDeviceIsFoundOnceAndThenServedFromTheCache() = runBlocking {
        val first = repository.searchTradeInEligibility(byImei("356938035643809")) as DataResult.Success<TradeInSearchAndEligibility>
        val eligibility = first.data.tradeInEligibility.single()
        assertTrue(eligibility.accountEligibility)
        assertEquals("Nova 7", eligibility.tradeInDeviceInfo.single().model)
        assertEquals(180.0, eligibility.tradeInDeviceInfo.single().maxTradeInValue, 0.0)

        val again = repository.searchTradeInEligibility(byImei("356938035643809")) as DataResult.Success<TradeInSearchAndEligibility>
        assertTrue(again.fromCache)
        assertEquals(1, server.requests().count { it.endsWith("/tradein/v1/eligibility") })
    }

    @Test
    fun aFinancedDeviceIsNotEligibleAndSaysWhy() = runBlocking {
        val result = repository.searchTradeInEligibility(byImei("490154203237518")) as DataResult.Success<TradeInSearchAndEligibility>

        val eligibility = result.data.tradeInEligibility.single()
        assertFalse(eligibility.accountEligibility)
        assertEquals("DEVICE_FINANCED", eligibility.tradeInDeviceInfo.single().eligibilityStatus.single().ineligibleReasons.single().code)
    }
}
