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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInQuestionnaireViewModelTest {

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

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
