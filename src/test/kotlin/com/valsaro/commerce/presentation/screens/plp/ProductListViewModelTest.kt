package com.valsaro.commerce.presentation.screens.plp

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commerce.domain.model.FrpPrice
import com.valsaro.commerce.domain.model.Product
import com.valsaro.commerce.domain.model.ProductPricing
import com.valsaro.commerce.domain.model.ProductSku
import com.valsaro.commerce.domain.usecase.plp.GetPricingListUseCase
import com.valsaro.commerce.domain.usecase.plp.GetProductListUseCase
import com.valsaro.commerce2.shared.usecase.lineselector.GetUpgradeEligibleLinesUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListViewModelTest {

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    private fun product(sku: String, brand: String) = Product(familyName = sku, manufacturer = brand, defaultSKU = sku)

    private fun price(sku: String, sale: Double) = ProductPricing(defaultSku = sku, frpPrice = listOf(FrpPrice(salePrice = sale)))

    @Test
    fun loadsPricedProductsThenFiltersByBrandAndSortsByPrice() {
        val products = mockk<GetProductListUseCase> {
            every { this@mockk.invoke() } returns flowOf(
                DataResult.Success(listOf(product("a1", "Acme"), product("b1", "Bolt"), product("a2", "Acme")))
            )
        }
        val pricing = mockk<GetPricingListUseCase> {
            every { this@mockk.invoke() } returns flowOf(DataResult.Success(listOf(price("a1", 900.0), price("b1", 300.0), price("a2", 200.0))))
        }
        val flags = mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
        val language = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val lines = mockk<GetUpgradeEligibleLinesUseCase> {
            every { observeUpgradeEligibleLines() } returns flowOf(DataResult.Success(emptyList()))
        }
        val auth = mockk<AuthServiceProvider> { every { getAuthLevel() } returns AuthorizationLevels.LOA2.code }
        val viewModel = ProductListViewModel(
            mockk(relaxed = true), SavedStateHandle(), language, mockk(relaxed = true), mockk(relaxed = true),
            products, pricing, mockk(relaxed = true), mockk(relaxed = true), lines, mockk(relaxed = true),
            mockk(relaxed = true), flags, mockk(relaxed = true), mockk(relaxed = true), auth, flags
        )
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.productPricingList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(900.0, viewModel.state.value.productList.first().productPricing?.frpPrice?.first()?.salePrice)

        val acme = viewModel.state.value.brands!!.options!!.indexOfFirst { it.value == "Acme" }
        viewModel.applySortAndFilter(SortAndFilterUIState.FilterByBrands(acme))
        val lowToHigh = viewModel.state.value.sortData!!.options!![1].value
        viewModel.applySortAndFilter(SortAndFilterUIState.SortByDefault(lowToHigh))

        assertEquals(listOf("a2", "a1"), viewModel.state.value.productList.map { it.defaultSKU })
        assertEquals(1, viewModel.state.value.brandsCount)
        EventBus.getDefault().unregister(viewModel)
    }

    @Test
    fun filteringBySimTypeSkipsAProductWithNoSkus() {
        val products = mockk<GetProductListUseCase> {
            every { this@mockk.invoke() } returns flowOf(
                DataResult.Success(listOf(product("a1", "Acme").copy(skus = listOf(ProductSku(simType = listOf("eSIM")))), product("b1", "Bolt")))
            )
        }
        val pricing = mockk<GetPricingListUseCase> {
            every { this@mockk.invoke() } returns flowOf(DataResult.Success(listOf(price("a1", 900.0), price("b1", 300.0))))
        }
        val flags = mockk<GetFeatureFlagByNameUseCase> { every { this@mockk.invoke(any(), any()) } returns flowOf(null) }
        val language = mockk<LanguageService> {
            every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" }
        }
        val lines = mockk<GetUpgradeEligibleLinesUseCase> {
            every { observeUpgradeEligibleLines() } returns flowOf(DataResult.Success(emptyList()))
        }
        val auth = mockk<AuthServiceProvider> { every { getAuthLevel() } returns AuthorizationLevels.LOA2.code }
        val viewModel = ProductListViewModel(
            mockk(relaxed = true), SavedStateHandle(), language, mockk(relaxed = true), mockk(relaxed = true),
            products, pricing, mockk(relaxed = true), mockk(relaxed = true), lines, mockk(relaxed = true),
            mockk(relaxed = true), flags, mockk(relaxed = true), mockk(relaxed = true), auth, flags
        )
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.productPricingList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val esim = viewModel.state.value.simTypes!!.options!!.indexOfFirst { it.value == "eSIM" }
        viewModel.applySortAndFilter(SortAndFilterUIState.FilterBySim(esim))

        assertEquals(listOf("a1"), viewModel.state.value.productList.map { it.defaultSKU })
        EventBus.getDefault().unregister(viewModel)
    }
}
