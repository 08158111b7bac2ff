package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceBrandsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceCarriersUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceColorsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceModelsUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDeviceStoragesUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInSelectedDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SaveTempTradeInDeviceUseCase
import io.mockk.every
import io.mockk.mockk
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddUnknownDeviceDetailsViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    @Test
    fun eachChoiceNarrowsTheNextAndContinueKeepsTheDescribedDevice() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "unknown-details.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val client = CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
        )
        val tradeIns = CommerceTradeInRepositoryImpl(storage, client)
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }
        val viewModel = AddUnknownDeviceDetailsViewModel(
            SavedStateHandle(), GetTradeInDeviceBrandsUseCase(tradeIns), GetTradeInDeviceModelsUseCase(tradeIns),
            GetTradeInDeviceStoragesUseCase(tradeIns), GetTradeInDeviceColorsUseCase(tradeIns), GetTradeInDeviceCarriersUseCase(tradeIns),
            GetTradeInSelectedDeviceUseCase(tradeIns), mockk(relaxed = true), SaveTempTradeInDeviceUseCase(tradeIns),
            mockk(relaxed = true), mockk(), language, mockk(), mockk()
        )
        settle { viewModel.uiState.value.listOfBrand?.isNotEmpty() == true }
        assertEquals(listOf("Orbix", "Lumet"), viewModel.uiState.value.listOfBrand)

        viewModel.onDropdownSelected(DropdownEvent.MakeSelected("Orbix"))
        settle { viewModel.uiState.value.listOfModel?.isNotEmpty() == true }
        assertEquals(listOf("Orbix Nova 7" to "Nova 7"), viewModel.uiState.value.listOfModel)
        viewModel.onDropdownSelected(DropdownEvent.ModelSelected("Orbix Nova 7" to "Nova 7"))
        settle { viewModel.uiState.value.listOfStorage?.isNotEmpty() == true }
        viewModel.onDropdownSelected(DropdownEvent.StorageSelected("64"))
        settle { viewModel.uiState.value.listOfColor?.isNotEmpty() == true }
        viewModel.onDropdownSelected(DropdownEvent.ColorSelected("Blue"))
        settle { viewModel.uiState.value.listOfCarrier?.isNotEmpty() == true }
        assertEquals(listOf("Unlocked"), viewModel.uiState.value.listOfCarrier)
        viewModel.onDropdownSelected(DropdownEvent.CarrierSelected("Unlocked"))
        settle { viewModel.uiState.value.selectedCarrier != null }
        assertEquals(true, TradeInUnknownDeviceDetailsScreenIsSubmitEnabled2(viewModel.uiState.value)())

        var continued = false
        viewModel.saveDeviceInfoAndContinue { continued = true }
        settle { continued }
        val saved = runBlocking { tradeIns.clearTradeInDevice() }!!
        assertEquals(listOf("Unlocked", "Orbix", "Nova 7", "64GB", "Blue"), saved.productData.run { listOf(carrier, make, model, memoryCapacity, color) })
        assertEquals(true, saved.isUnknown)
    }

    private fun settle(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 3_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
