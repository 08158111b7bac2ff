package com.valsaro.commerce.presentation.screens.pdp

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.model.productdetail.AvailabilityStatus
import com.valsaro.commerce.domain.model.productdetail.ColorOptionViewData
import com.valsaro.commerce.domain.model.productdetail.ProductDetails
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.productdetail.UpgradeAnalyticsData
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.usecase.cart.PdpAddToCartUseCase
import com.valsaro.commerce.domain.usecase.productdetail.GetProductDetailsInformationUseCase
import com.valsaro.commerce.domain.usecase.productdetail.ProductOptionChangeUseCase
import com.valsaro.feature.cobrowseinterface.LocalQuarara
import com.valsaro.feature.cobrowseinterface.Quarara
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.valsaro.commerce.domain.model.productdetail.ProductDeviceInfo as DeviceInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ProductDetailViewModelTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    private fun sku(code: String, color: String, storage: String, status: AvailabilityStatus) =
        ProductSKU(skuCode = code, colorName = color, storage = storage, availabilityStatus = status)

    private fun viewModel(
        products: CommerceProductRepository = mockk(relaxed = true),
        addToCart: PdpAddToCartUseCase = mockk(relaxed = true)
    ): ProductDetailViewModel {
        val skus = mapOf(
            "Black" to listOf(sku("b128", "Black", "128", AvailabilityStatus.OUT_OF_STOCK), sku("b256", "Black", "256", AvailabilityStatus.IN_STOCK)),
            "Blue" to listOf(sku("u128", "Blue", "128", AvailabilityStatus.PRE_ORDER), sku("u256", "Blue", "256", AvailabilityStatus.IN_STOCK))
        )
        val info = DeviceInfo(familyName = "Nova X1", colorOptions = listOf(ColorOptionViewData(name = "Black"), ColorOptionViewData(name = "Blue")), productSkuWithColor = skus)
        val details = mockk<GetProductDetailsInformationUseCase> {
            every { this@mockk.invoke(any()) } returns flowOf(DataResult.Success(Triple(ProductFamily(), ProductDetails(info), null)))
        }
        return ProductDetailViewModel(
            mockk(relaxed = true), SavedStateHandle(mapOf("devicefamily" to "nova-x1")), mockk(relaxed = true), details, products,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), addToCart,
            mockk(relaxed = true), mockk(relaxed = true), ProductOptionChangeUseCase(products), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        ).also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun loadShowsTheFirstColourWithItsFirstPurchasableStorage() {
        val device = viewModel().state.value.productDeviceInfo

        assertEquals("b256", device.selectedProductSKU?.skuCode)
        assertEquals("256", device.selectedVariantKeys.memoryStorage)
        assertEquals(listOf("b128", "b256"), device.memoryWithPricesList.map { it.productSKUCode })
    }

    @Test
    fun colourChangeKeepsTheStorageOnlyWhenItCanBePurchasedInTheNewColour() {
        val viewModel = viewModel()
        viewModel.onEvent(ProductDetailEvent.OnColorOptionChanged(ColorOptionViewData(name = "Blue")))
        assertEquals("u256", viewModel.state.value.productDeviceInfo.selectedProductSKU?.skuCode)

        val blue128 = viewModel.state.value.productDeviceInfo.memoryWithPricesList.first { it.productSKUCode == "u128" }
        viewModel.onEvent(ProductDetailEvent.OnMemoryOptionChange(blue128))
        viewModel.onEvent(ProductDetailEvent.OnColorOptionChanged(ColorOptionViewData(name = "Black")))

        val device = viewModel.state.value.productDeviceInfo
        assertNull(device.selectedProductSKU)
        assertEquals("Black", device.selectedVariantKeys.colorName)
        assertEquals("", device.selectedVariantKeys.memoryStorage)
    }

    @Test
    fun choosingAnotherStorageReplacesTheStorageInTheItemToUpgrade() {
        var analytics = UpgradeAnalyticsData(itemToUpgrade = "Nova X1")
        val products = mockk<CommerceProductRepository>(relaxed = true) {
            every { getUpgradeAnalyticsData() } answers { analytics }
            every { setUpgradeAnalyticsData(any()) } answers { analytics = firstArg() }
        }
        val viewModel = viewModel(products)
        val memories = viewModel.state.value.productDeviceInfo.memoryWithPricesList
        viewModel.onEvent(ProductDetailEvent.OnMemoryOptionChange(memories.first { it.productSKUCode == "b128" }))
        viewModel.onEvent(ProductDetailEvent.OnMemoryOptionChange(memories.first { it.productSKUCode == "b256" }))

        assertEquals("Nova X1 256", analytics.itemToUpgrade)
    }

    @Test
    fun addToCartSendsFullPaymentWhenTheSelectedSkuHasNoMonthlyPrice() {
        val products = mockk<CommerceProductRepository>(relaxed = true) { every { getDeviceSku() } returns "b256" }
        val addToCart = mockk<PdpAddToCartUseCase> { every { this@mockk.invoke(any(), any(), any(), any(), any(), any()) } returns flowOf(DataResult.Success(null)) }
        val viewModel = viewModel(products, addToCart)
        assertEquals(PaymentOption.EIP, viewModel.state.value.productDeviceInfo.paymentOption)

        viewModel.onEvent(ProductDetailEvent.OnAddToCartClicked)
        shadowOf(Looper.getMainLooper()).idle()

        verify { addToCart(PaymentOption.FULL, "b256", any(), any(), any(), any()) }
        verify { viewModel.navigationManager.navigate("cart") }
    }

    @Test
    fun tappingAColourSwatchSelectsItThroughTheViewModel() {
        val viewModel = viewModel()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides mockk(relaxed = true), LocalQuarara provides Quarara(false, mockk(relaxed = true))) {
                val state by viewModel.state.collectAsState()
                ProductDetailContent(
                    state = state,
                    onColorChange = { viewModel.onEvent(ProductDetailEvent.OnColorOptionChanged(it)) },
                    onSpecificationLinkClick = {}, onViewSpecificationClick = {}, onEvent = viewModel::onEvent,
                    focusRequester = FocusRequester()
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val blue = shown.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "Blue" }
        generateSequence<SemanticsNode>(blue) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("u256", viewModel.state.value.productDeviceInfo.selectedProductSKU?.skuCode)
    }
}
