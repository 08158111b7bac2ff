package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.model.tradein.Answer
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.domain.usecase.tradein.GetEstimateQuoteForTradeInDeviceUseCase
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class TradeInQuestionnaireViewModelTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun answeredConditionsAreSavedOnTheSelectedDevice() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "questionnaire.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val tradeIns = CommerceTradeInRepositoryImpl(storage, mockk(relaxed = true))
        val products = CommerceProductRepositoryImpl(storage, mockk(relaxed = true)).apply { setFamilyName("iphone-16") }
        val selected = GetSelectedTradeInDeviceUseCase(products, tradeIns)
        val update = UpdateSelectedTradeInDeviceUseCase(products, tradeIns)
        val question = TradeInQuestion(questionName = "cracked", answers = listOf(Answer("a1", "Yes"), Answer("a2", "No")))
        runBlocking {
            update(
                TradeInDevice(
                    ProductData("T-Mobile", "Apple", "A2633", "128", "Blue", "", "", "Ann", "5551234567", "", 200.0, modelName = "iPhone 13"),
                    listOf(question), verified = true, eligibleForPromo = true
                )
            ).first()
        }
        val viewModel = TradeInQuestionnaireViewModel(
            GetTradeInDeviceUseCase(selected, mockk(), mockk()), update, mockk(), mockk(), mockk(relaxed = true), mockk(relaxed = true),
            GetTempTradeInDeviceUseCase(tradeIns), SaveTempTradeInDeviceUseCase(tradeIns), mockk(), mockk(), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), SavedStateHandle(mapOf("modalAndStorage" to "iPhone 13 128GB")), mockk(), mockk()
        )
        settle { viewModel.screenState.value.tradeInDevice != null }

        viewModel.answerQuestion("cracked", true)
        settle { viewModel.screenState.value.tradeInDevice?.questions?.first()?.isChecked == false }
        assertEquals(false, viewModel.screenState.value.tradeInDevice?.questions?.first()?.isChecked)

        var closed = false
        viewModel.clearConditionQuestions { closed = true }
        settle { closed }
        assertTrue(closed)
        val saved = runBlocking { (selected().first() as DataResult.Success).data!!.questions.first() }
        assertEquals(true, saved.isChecked)
        assertEquals(listOf("Yes"), saved.answers.map { it.answerScript })
    }

    @Test
    fun aFailedConditionHalvesTheEstimateTheStandInQuotesBeforeGoingOn() {
        val server = BackEndServer().start(0)
        try {
            val file = File(RuntimeEnvironment.getApplication().filesDir, "questionnaire-quote.preferences_pb").also { it.delete() }
            val storage = CommerceLocalStorage(
                Json { ignoreUnknownKeys = true },
                PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
            )
            val client = CommerceApiClient(
                CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
                OkHttpClient(), server.baseUrl(), CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
            )
            val tradeIns = CommerceTradeInRepositoryImpl(storage, client)
            val device = TradeInDevice(
                ProductData("Unlocked", "Orbix", "Nova 7", "64", "Blue", "", "", "Ann", "5551234567", "", 180.0, modelName = "Nova 7"),
                listOf(TradeInQuestion(questionName = "Powers On", answers = listOf(Answer("a1", "Yes"), Answer("a2", "No")))),
                verified = false, eligibleForPromo = true, isUnknown = true
            )
            runBlocking { SaveTempTradeInDeviceUseCase(tradeIns)(device) }
            val viewModel = TradeInQuestionnaireViewModel(
                mockk(relaxed = true), mockk(), mockk(), GetEstimateQuoteForTradeInDeviceUseCase(tradeIns, mockk(relaxed = true), mockk(relaxed = true)),
                mockk(relaxed = true), mockk(relaxed = true), GetTempTradeInDeviceUseCase(tradeIns), SaveTempTradeInDeviceUseCase(tradeIns),
                mockk(), mockk(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
                SavedStateHandle(mapOf("modalAndStorage" to "Nova 7 64GB")), mockk(), mockk()
            )
            settle { viewModel.screenState.value.tradeInDevice != null }

            viewModel.answerQuestion("Powers On", true)
            settle { viewModel.screenState.value.tradeInDevice?.questions?.first()?.isChecked == false }
            var continued = false
            viewModel.updateForQuote { continued = true }
            settle { continued }
            assertEquals(90.0, viewModel.screenState.value.tradeInDevice?.tradeInQuote?.estimateAmount)
            // The value screen reads the stored device.
            assertEquals(90.0, runBlocking { (GetTempTradeInDeviceUseCase(tradeIns)().first() as DataResult.Success).data?.tradeInQuote?.estimateAmount })
        } finally {
            server.close()
        }
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
