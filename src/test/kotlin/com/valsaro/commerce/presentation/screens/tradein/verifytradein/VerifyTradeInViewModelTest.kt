package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.usecase.tradein.GetDeviceConditionQuestionsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetQuoteForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.presentation.R
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.domain.usecase.tradein.GetEstimateQuoteForTradeInDeviceUseCase
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyTradeInViewModelTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun showsTheConditionsTheEnglishQuestionsAskAbout() {
        val context = RuntimeEnvironment.getApplication()
        LanguageService.translationCache = null
        val languageService = LanguageService(
            context,
            mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
            mockk(relaxed = true),
            mockk(relaxed = true)
        )
        val file = File(context.filesDir, "verify-tradein.preferences_pb").also { it.delete() }
        val repository = CommerceTradeInRepositoryImpl(
            CommerceLocalStorage(
                Json { ignoreUnknownKeys = true },
                PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
            ),
            mockk(relaxed = true)
        )
        val device = TradeInDevice(
            productData = ProductData("Unlocked", "Orbix", "Nova 7", "64", "Blue", "356938035643809", "", "Ada", "5550100", "356938035643809", 180.0, modelName = "Nova 7"),
            questions = emptyList(),
            verified = false,
            eligibleForPromo = true
        )
        runBlocking { SaveTempTradeInDeviceUseCase(repository)(device) }
        val exterior = languageService.getTranslation(R.string.verify_screen_exterior_title)!!
        val treatments = languageService.getTranslation(R.string.verify_screen_treatments_title)!!
        val questions = mockk<GetDeviceConditionQuestionsUseCase> {
            every { this@mockk.invoke("Unlocked", "Orbix", "Nova 7") } returns flowOf(
                DataResult.Success(
                    listOf(
                        TradeInQuestion(language = "ENGLISH", questionName = exterior, answers = emptyList()),
                        TradeInQuestion(language = "SPANISH", questionName = treatments, answers = emptyList())
                    )
                )
            )
        }
        val pricing = mockk<GetProductPromoPricingForTradeInDeviceUseCase> {
            every { this@mockk.invoke(any()) } returns flowOf(DataResult.Success(null))
        }
        val quote = mockk<GetQuoteForTradeInDeviceUseCase> {
            every { this@mockk.invoke(any()) } answers { flowOf(DataResult.Success(firstArg<TradeInDevice>().copy(verified = true), false)) }
        }

        val viewModel = VerifyTradeInViewModel(
            languageService, mockk(relaxed = true), GetTempTradeInDeviceUseCase(repository), mockk(relaxed = true),
            questions, pricing, quote, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
        val deadline = System.currentTimeMillis() + 5_000
        while ((viewModel.uiState.value.conditions.isEmpty() || viewModel.uiState.value.isLoading) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf(languageService.getTranslation(R.string.used_tradeIn_verify_exterior)), viewModel.uiState.value.conditions)

        assertEquals("Nova 7", viewModel.uiState.value.tradeInDevice?.productData?.modelName)

        // Meeting the conditions quotes the device (it has an IMEI); the route moves on once.
        viewModel.onGoodConditionSelected()
        while (!viewModel.isProcessing.value && System.currentTimeMillis() < deadline + 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        var moved = 0
        viewModel.onRouteStarted { moved++ }
        viewModel.onRouteStarted { moved++ }
        assertEquals(1, moved)
        assertEquals(true, viewModel.uiState.value.tradeInDevice?.verified)
    }

    @Test
    fun anEstimatedDeviceIsStoredWithItsEstimateForTheValueScreen() {
        val server = BackEndServer().start(0)
        try {
            val file = File(RuntimeEnvironment.getApplication().filesDir, "verify-estimate.preferences_pb").also { it.delete() }
            val client = CommerceApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
            )
            val repository = CommerceTradeInRepositoryImpl(
                CommerceLocalStorage(
                    Json { ignoreUnknownKeys = true },
                    PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
                ),
                client
            )
            val device = TradeInDevice(
                ProductData("Unlocked", "Orbix", "Nova 7", "64", "Blue", "", "", "", "", "", 180.0, modelName = "Nova 7"),
                emptyList(), verified = false, eligibleForPromo = true, isUnknown = true
            )
            runBlocking { SaveTempTradeInDeviceUseCase(repository)(device) }
            val questions = mockk<GetDeviceConditionQuestionsUseCase> { every { this@mockk.invoke(any(), any(), any()) } returns flowOf(DataResult.Success(emptyList())) }
            val pricing = mockk<GetProductPromoPricingForTradeInDeviceUseCase> { every { this@mockk.invoke(any()) } returns flowOf(DataResult.Success(null)) }
            val viewModel = VerifyTradeInViewModel(
                mockk(relaxed = true), mockk(relaxed = true), GetTempTradeInDeviceUseCase(repository), mockk(relaxed = true),
                questions, pricing, mockk(), GetEstimateQuoteForTradeInDeviceUseCase(repository, mockk(relaxed = true), mockk(relaxed = true)),
                SaveTempTradeInDeviceUseCase(repository), mockk(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
                mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
            )
            val deadline = System.currentTimeMillis() + 10_000
            while (viewModel.uiState.value.tradeInDevice == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }

            viewModel.onGoodConditionSelected()
            while (!viewModel.isProcessing.value && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val stored = runBlocking { (GetTempTradeInDeviceUseCase(repository)().first() as DataResult.Success).data }
            assertEquals(180.0, stored?.tradeInQuote?.estimateAmount)
        } finally {
            server.close()
        }
    }
}
