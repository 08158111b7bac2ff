package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.data.local.CommerceLocalStorage
import com.valsaro.commerce.data.repository.CommerceProductRepositoryImpl
import com.valsaro.commerce.data.repository.CommerceTradeInRepositoryImpl
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInPrice
import com.valsaro.commerce.domain.model.tradein.TradeInPrices
import com.valsaro.commerce.domain.model.tradein.TradeInQuote
import com.valsaro.commerce.domain.usecase.GetProductFamilyUseCase
import com.valsaro.commerce.domain.usecase.GetSelectedPaymentOptionUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetProductPromoPricingForTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetTempTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.SkipTradeInDeviceUseCase
import com.valsaro.commerce.domain.usecase.tradein.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.mockk
import io.mockk.every
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInPromotionViewModelTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    private val routes = mutableListOf<String>()
    private lateinit var selected: GetSelectedTradeInDeviceUseCase

    @Test
    fun acceptingADeviceWithoutPromotionSkipsTheTradeInAndReturnsToTheProduct() {
        val viewModel = viewModelFor(null)
        settle { !viewModel.uiState.value.isLoading }
        assertEquals("IS_NO_PROMOTION", viewModel.getTradeInState())

        viewModel.primaryButtonClick()
        settle { routes.isNotEmpty() }
        assertEquals(listOf("pdp"), routes)
        assertEquals(true, runBlocking { (selected().first() as DataResult.Success).data?.isTradeInSkipped })
    }

    @Test
    fun aQuotedDeviceShowsItsQuoteAndEstimateAsAPartialPromotion() {
        val price = TradeInPrice(120.0, "$120")
        val viewModel = viewModelFor(TradeInQuote(quoteAmount = 120.0, estimateAmount = 150.0, tradeInPrices = TradeInPrices(price, price), quoteExpiryDate = ""))
        settle { !viewModel.uiState.value.isLoading }

        assertEquals(120.0, viewModel.uiState.value.quoteAmount, 0.0)
        assertEquals(150.0, viewModel.uiState.value.estimateAmount, 0.0)
        assertEquals("IS_PARTIAL_PROMOTION", viewModel.getTradeInState())
    }

    @Test
    fun aFailedPricingLookupStillShowsTheDeviceWithoutPromotions() {
        val family = mockk<GetProductFamilyUseCase> { every { this@mockk(any(), any()) } returns flow { throw IOException("offline") } }
        val viewModel = viewModelFor(null, "NX1-128-BLK", family)
        settle { !viewModel.uiState.value.isLoading }

        assertEquals(false, viewModel.uiState.value.isLoading)
        assertEquals("Orbix Nova 7", viewModel.uiState.value.tradeInDevice?.productData?.modelName)
    }

    private fun viewModelFor(quote: TradeInQuote?, sku: String = "", family: GetProductFamilyUseCase = mockk()): TradeInPromotionViewModel {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "trade-in-promotion.preferences_pb").also { it.delete() }
        val storage = CommerceLocalStorage(
            Json { ignoreUnknownKeys = true },
            PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob()), produceFile = { file })
        )
        val tradeIns = CommerceTradeInRepositoryImpl(storage, mockk(relaxed = true))
        val products = CommerceProductRepositoryImpl(storage, mockk(relaxed = true)).apply { setFamilyName("nova-x1"); setProductId(sku) }
        selected = GetSelectedTradeInDeviceUseCase(products, tradeIns)
        val update = UpdateSelectedTradeInDeviceUseCase(products, tradeIns)
        runBlocking {
            update(
                TradeInDevice(
                    ProductData("Unlocked", "Orbix", "Nova 7", "64", "Blue", "356938035643809", "", "Ann", "5551234567", "", 180.0, modelName = "Orbix Nova 7"),
                    emptyList(), verified = true, tradeInQuote = quote, eligibleForPromo = false
                )
            ).first()
        }
        val navigation = mockk<NavigationManager>(relaxed = true) { every { navigateToRoute(any()) } answers { routes += firstArg<String>() } }
        return TradeInPromotionViewModel(
            navigation, mockk(), selected, GetTempTradeInDeviceUseCase(tradeIns), mockk(), SkipTradeInDeviceUseCase(selected, update),
            GetProductPromoPricingForTradeInDeviceUseCase(mockk(), mockk(), family, products), update, GetSelectedPaymentOptionUseCase(products),
            mockk(), mockk(relaxed = true), mockk(relaxed = true), mockk(), mockk(relaxed = true), mockk(), mockk()
        )
    }

    private fun settle(done: () -> Boolean) {
        val start = System.currentTimeMillis()
        while (!done() && System.currentTimeMillis() - start < 3_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
