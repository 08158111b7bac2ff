package com.valsaro.commerce.presentation.screens.tradein.edittradein

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.presentation.R
import io.mockk.every
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.robolectric.shadows.ShadowDialog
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

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
        server.close()
    }

    @Test
    fun theLinesOnCompatiblePlansAreOfferedAndTheChosenOneBecomesTheTradeIn() {
        val viewModel = viewModel()
        settle { viewModel.uiStateFlow.value.tradeIns.isNotEmpty() }

        val state = viewModel.uiStateFlow.value
        assertEquals(listOf("PLAN-ESSENTIALS", "PLAN-GO5G"), state.planSoc)
        assertEquals(listOf("5551234567", "5557654321"), state.tradeIns.map { it.productData.lineNumber })
        assertEquals(120.0, state.tradeIns.first().eipBalance)

        var finished = false
        viewModel.commitSelectedTradeIn(state.copy(selectedIndex = 1)) { finished = true }
        settle { finished }
        assertEquals("5557654321", runBlocking { (selected!!().first() as DataResult.Success).data?.productData?.lineNumber })

        viewModel.onSelectionChanged(1)
        var left: List<TradeInDevice>? = null
        viewModel.onRemoveTradeIn { left = it }
        settle { left != null }
        assertEquals(listOf("5551234567"), left?.map { it.productData.lineNumber })
        assertEquals(left, viewModel.uiStateFlow.value.tradeIns)
    }

    @Test
    fun theRemoveButtonAsksFirstAndTheDialogsRemoveDropsTheSelectedDevice() {
        val viewModel = viewModel()
        val activity = screen.start()
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                // The route's ErrorHandler needs the app's Hilt graph; its content gets the route's removal.
                val uiState by viewModel.uiStateFlow.collectAsState()
                EditTradeInDeviceScreenContent(onRemoveTradeIn = { viewModel.onRemoveTradeIn {} }, uiState = uiState, onSelectionChanged = {}, viewModel = viewModel)
            }
        }
        settle { viewModel.uiStateFlow.value.tradeIns.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()

        click(activity.window.decorView, "text-${R.string.remove_trade_in}")
        assertEquals(2, viewModel.uiStateFlow.value.tradeIns.size)
        click(ShadowDialog.getLatestDialog().window!!.decorView, "text-${R.string.remove_trade_in}")
        settle { viewModel.uiStateFlow.value.tradeIns.size == 1 }

        assertEquals(listOf("5557654321"), viewModel.uiStateFlow.value.tradeIns.map { it.productData.lineNumber })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    private fun click(root: android.view.View, text: String) {
        val node = nodes(root.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var selected: GetSelectedTradeInDeviceUseCase? = null

    private fun viewModel(): EditTradeInDeviceScreenViewModel {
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
        val selected = GetSelectedTradeInDeviceUseCase(products, tradeIns).also { selected = it }
        return EditTradeInDeviceScreenViewModel(
            GetCustomerShopEligibilityUseCase(products), selected,
            GetTradeInDevicesUseCase(CommerceRepositoryImpl(storage, client), products), GetDeviceSkuFromMemoryUseCase(products),
            tradeIns, UpdateSelectedTradeInDeviceUseCase(products, tradeIns), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), SavedStateHandle(mapOf("DEVICE_NAME" to "Nova X1")), mockk(relaxed = true), mockk(), mockk()
        )
    }

    private fun settle(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 5_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
