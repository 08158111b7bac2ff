package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import io.mockk.coVerify
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class AddUnknownDeviceImeiViewModelTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun removingTheTradeInSkipsTheSelectedDeviceAndWithoutOneReportsAnError() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "unknown-device.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val tradeIns = CommerceTradeInRepositoryImpl(storage, mockk(relaxed = true))
        val products = CommerceProductRepositoryImpl(storage, mockk(relaxed = true)).apply { setFamilyName("iphone-16") }
        val selected = GetSelectedTradeInDeviceUseCase(products, tradeIns)
        val update = UpdateSelectedTradeInDeviceUseCase(products, tradeIns)
        val errors = mockk<GlobalErrorHandler>(relaxed = true)
        val viewModel = AddUnknownDeviceImeiViewModel(
            mockk(), selected, update, errors, SaveTempTradeInDeviceUseCase(tradeIns), products, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), SavedStateHandle(mapOf("tradeInDevice" to "iPhone 13")), mockk(), mockk()
        )
        assertFalse(viewModel.uiState.value.isLoading)

        var finished = false
        viewModel.removeTradeIn { finished = true }
        settle { runCatching { coVerify { errors.onError(any(), any(), false, any(), any(), any()) } }.isSuccess }
        assertFalse(finished)
        coVerify { errors.onError(any(), any(), false, any(), any(), any()) }

        runBlocking {
            update(
                TradeInDevice(
                    ProductData("T-Mobile", "Apple", "A2633", "128", "Blue", "356789012345678", "", "Ann", "5551234567", "", 200.0, modelName = "iPhone 13"),
                    emptyList(), verified = true, eligibleForPromo = true
                )
            ).first()
        }
        viewModel.removeTradeIn { finished = true }
        settle { finished }
        assertEquals(true, runBlocking { (selected().first() as DataResult.Success).data?.isTradeInSkipped })
    }

    @Test
    fun theImeiTakesDigitsOnlyAndAShortOneShowsTheFieldError() {
        val viewModel = AddUnknownDeviceImeiViewModel(
            mockk(), mockk(), mockk(), mockk(), mockk(), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), SavedStateHandle(mapOf("tradeInDevice" to "iPhone 13")), mockk(), mockk()
        )
        viewModel.updateImeiNumber("35678901234567")
        viewModel.updateImeiNumber("35678901234567x")
        assertEquals("35678901234567", viewModel.uiState.value.imeiNumber.value)
        viewModel.validateImeiNumber()
        assertEquals("imeiTextFieldErrorMessage", viewModel.uiState.value.imeiNumber.errorState?.message)

        viewModel.updateImeiNumber("356789012345678")
        assertTrue(viewModel.uiState.value.isImeiValid)
        viewModel.enterDifferentDevice()
        assertEquals("", viewModel.uiState.value.imeiNumber.value)
        assertFalse(viewModel.uiState.value.isImeiValid)
    }

    private fun settle(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
