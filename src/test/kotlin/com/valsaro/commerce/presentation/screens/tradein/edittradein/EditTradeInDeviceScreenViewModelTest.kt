package com.valsaro.commerce.presentation.screens.tradein.edittradein

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.data.remote.CommerceTraceHeadersInterceptor
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.usecase.GetCustomerShopEligibilityUseCase
import com.valsaro.commerce.domain.usecase.GetDeviceSkuFromMemoryUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTradeInDevicesUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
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
class EditTradeInDeviceScreenViewModelTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    @Test
    fun theLinesOnCompatiblePlansAreOfferedAndTheChosenOneBecomesTheTradeIn() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "edit-trade-in.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val client = CommerceApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(),
            server.baseUrl(),
            CommerceTraceHeadersInterceptor({ "workflow" }, { "sub-workflow" })
        )
        val products = CommerceProductRepositoryImpl(storage, client).apply {
            setFamilyName("nova-x1")
            setProductId("NX1-128-BLK")
        }
        val tradeIns = CommerceTradeInRepositoryImpl(storage, client)
        val selected = GetSelectedTradeInDeviceUseCase(products, tradeIns)
        val viewModel = EditTradeInDeviceScreenViewModel(
            GetCustomerShopEligibilityUseCase(products), selected,
            GetTradeInDevicesUseCase(CommerceRepositoryImpl(storage, client), products), GetDeviceSkuFromMemoryUseCase(products),
            tradeIns, UpdateSelectedTradeInDeviceUseCase(products, tradeIns), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), SavedStateHandle(mapOf("DEVICE_NAME" to "Nova X1")), mockk(relaxed = true), mockk(), mockk()
        )
        settle { viewModel.uiStateFlow.value.tradeIns.isNotEmpty() }

        val state = viewModel.uiStateFlow.value
        assertEquals(listOf("PLAN-ESSENTIALS", "PLAN-GO5G"), state.planSoc)
        assertEquals(listOf("5551234567", "5557654321"), state.tradeIns.map { it.productData.lineNumber })
        assertEquals(120.0, state.tradeIns.first().eipBalance)

        var finished = false
        viewModel.commitSelectedTradeIn(state.copy(selectedIndex = 1)) { finished = true }
        settle { finished }
        assertEquals("5557654321", runBlocking { (selected().first() as DataResult.Success).data?.productData?.lineNumber })

        viewModel.onSelectionChanged(1)
        var left: List<TradeInDevice>? = null
        viewModel.onRemoveTradeIn { left = it }
        settle { left != null }
        assertEquals(listOf("5551234567"), left?.map { it.productData.lineNumber })
        assertEquals(left, viewModel.uiStateFlow.value.tradeIns)
    }

    private fun settle(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
