package com.valsaro.commerce.presentation.screens.cart

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.cart.Accessory
import com.valsaro.commerce.domain.model.cart.CartReviewContent
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.Service
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.usecase.cart.ApplyPromotionUseCase
import com.valsaro.commerce.domain.usecase.cart.CheckInventoryAnd2FAUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCartReviewContentUseCase
import com.valsaro.commerce.domain.usecase.cart.GetShippingOptionsUseCase
import com.valsaro.commerce.domain.usecase.cart.UpdateShippingOptionsUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartViewModelTest {

    private val line = mockk<Line>(relaxed = true) {
        every { id } returns "line-1"
        every { device?.availableFromDate } returns "01-02-2027"
        every { device?.availableToDate } returns "01-09-2027"
        every { device?.upc } returns "upc-7"
    }
    private val accessory = mockk<Accessory>(relaxed = true) {
        every { id } returns "acc-1"
        every { availableFromDate } returns "01-03-2027"
        every { availableToDate } returns "01-12-2027"
    }
    private val quote = mockk<CartQuote>(relaxed = true) {
        every { cartId } returns "cart-5"
        every { extCartId } returns "ext-cart-5"
        every { lines } returns listOf(line)
        every { accessories } returns listOf(accessory)
        every { shippingOptions } returns null
    }
    private val address = mockk<Address>(relaxed = true)

    @Test
    fun loadingTheCartFillsTheLineAccessoriesCartIdsTheShippingAddressAndTheDeliveryWindowThatEndsLast() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = viewModel(navigation)

        viewModel.onEvent(CartEvent.GetCartItems)
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.currentState
        assertEquals(
            listOf("line-1", "upc-7", "cart-5", "ext-cart-5", "01-03-2027", "01-12-2027", false),
            listOf(state.lineId, state.deviceUpc, state.cartId, state.extCartId, state.estimatedFromDate, state.estimatedToDate, state.isShimmer)
        )
        assertEquals(listOf("acc-1"), state.accessories.map { (it as AccessoryState).id })
        assertEquals(address, state.shippingAddress)
        // the address row opens the form with the cart's external id, which the address update sends
        viewModel.onEvent(CartEvent.OnUpdateShippingAddress)
        verify { navigation.navigate("edit_shipping_address?EXT_CART_ID=ext-cart-5LINE_ID=line-1") }
    }

    @Test
    fun aProtectionPlanWithoutAMonthlyPriceShowsNoMonthlyCost() {
        every { line.services } returns listOf(mockk<Service>(relaxed = true) {
            every { familyName } returns "Protection 360"
            every { price?.priceSummary?.monthlyPrice } returns null
        })
        val viewModel = viewModel()

        viewModel.onEvent(CartEvent.GetCartItems)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", viewModel.purchaseSummary.value.protectionRecurringCost)
    }

    @Test
    fun storePickupCheckoutWithoutStockShowsTheOutOfStockDialogAndStaysOnTheCart() {
        val navigation = mockk<NavigationManager>(relaxed = true)
        val inventory = mockk<CheckInventoryAnd2FAUseCase> {
            every { this@mockk("loa3", listOf("store-3"), listOf("upc-7")) } returns flowOf(DataResult.Success(false))
        }
        val viewModel = viewModel(navigation = navigation, inventory = inventory)
        viewModel.onEvent(CartEvent.GetCartItems)
        viewModel.onEvent(CartEvent.OnSelectStore(StoreData(id = "store-3")))

        viewModel.onEvent(CartEvent.OnCheckoutClick)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.currentState.showOutOfStockDialog)
        verify(exactly = 0) { navigation.navigate(any()) }
    }

    @Test
    fun anInvalidPromoCodeOnlyShowsTheErrorAndAValidOneIsSentWithTheCartIds() {
        val request = slot<PromoCodeRequest>()
        val promotions = mockk<ApplyPromotionUseCase> {
            every { this@mockk(capture(request)) } returns flowOf(DataResult.Success(null))
        }
        val viewModel = viewModel(promotions = promotions)
        viewModel.onEvent(CartEvent.GetCartItems)

        viewModel.onEvent(CartEvent.OnPromoCodeChanged("X!"))
        viewModel.onEvent(CartEvent.OnApplyPromoCodeClick)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.currentState.promoCodeError != null && !request.isCaptured)

        viewModel.onEvent(CartEvent.OnPromoCodeChanged("SAVE20"))
        viewModel.onEvent(CartEvent.OnApplyPromoCodeClick)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PromoCodeRequest("cart-5", "ext-cart-5", "SAVE20"), request.captured)
    }

    @Test
    fun aFailedCartLoadShowsTheGlobalError() {
        val error = mockk<ApplicationGlobalError>()
        val errors = mockk<GlobalErrorHandler> {
            coEvery { onError(any(), ErrorContent.COMMERCE, true, any(), any(), captureLambda()) } answers {
                lambda<(ApplicationGlobalError) -> Unit>().captured(error)
            }
        }
        val review = mockk<GetCartReviewContentUseCase> { every { this@mockk(any()) } returns flowOf(DataResult.Error.GeneralError(null)) }
        val viewModel = viewModel(review = review, errors = errors)

        viewModel.onEvent(CartEvent.GetCartItems)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(error, viewModel.currentState.error)
    }

    @Test
    fun theLoadedShippingOptionsFillTheSheetListAndPickingAStoreSendsTheBopisOption() {
        val store = StoreData(id = "store-3", telephone = "555-0103")
        val ground = ShippingOption(null, "GROUND", "Standard shipping", null, null, false, null, "sd-1", "ship-ground", null, emptyList())
        val bopis = ShippingOption(null, "BOPIS", "Pick up in store", null, null, false, null, "sd-2", "ship-bopis", null, listOf(store))
        val shipping = mockk<GetShippingOptionsUseCase> { every { this@mockk(any()) } returns flowOf(DataResult.Success(listOf(ground, bopis))) }
        val update = mockk<UpdateShippingOptionsUseCase>(relaxed = true)
        val viewModel = viewModel(shipping = shipping, update = update)

        viewModel.onEvent(CartEvent.GetCartItems)
        shadowOf(Looper.getMainLooper()).idle()
        // stores near offer pick-up, at the first until another is picked
        assertEquals(true to store, viewModel.currentState.isBopis to viewModel.currentState.selectedStore)
        viewModel.onEvent(CartEvent.OnSelectStore(store))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf(ground, bopis), listOf(store)), listOf(viewModel.currentState.shippingOptions, viewModel.currentState.storeList))
        verify { update("ext-cart-5", "ship-bopis", "sd-2", "store-3", "555-0103", true) }
    }

    private fun viewModel(
        navigation: NavigationManager = mockk(relaxed = true),
        review: GetCartReviewContentUseCase = mockk { every { this@mockk(any()) } returns flowOf(DataResult.Success(CartReviewContent(quote, null, address))) },
        errors: GlobalErrorHandler = mockk(relaxed = true),
        inventory: CheckInventoryAnd2FAUseCase = mockk(relaxed = true),
        promotions: ApplyPromotionUseCase = mockk(relaxed = true),
        shipping: GetShippingOptionsUseCase = mockk(relaxed = true),
        update: UpdateShippingOptionsUseCase = mockk(relaxed = true),
    ) = CartViewModel(
        mockk(relaxed = true), mockk(relaxed = true), navigation,
        mockk(relaxed = true), review,
        mockk(relaxed = true), shipping, mockk(relaxed = true), mockk(relaxed = true),
        update, inventory, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), promotions, SnackBarDelegate(),
        mockk(relaxed = true), errors, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
    )
}
