package com.valsaro.commerce.presentation.screens.revieworder

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import androidx.compose.runtime.mutableStateOf
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.cart.Accessory
import com.valsaro.commerce.domain.model.cart.Device
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.revieworder.SubmitOrderDetailUseCase
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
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
class ReviewOrderViewModelNewTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun placingTheOrderSubmitsTheCachedCartWithThePaymentFormAndOpensTheConfirmation() {
        val request = slot<SubmitOrderRequest>()
        val navigation = mockk<NavigationManager>(relaxed = true)
        val payments = mockk<PaymentFlowManager>(relaxed = true) {
            every { formInfo } returns PaymentFormInfo(firstName = "Ann", lastName = "Lee", expiryDate = "0427", encryptedCardNumber = "enc-1")
        }
        val viewModel = viewModel(
            payments, navigation,
            mockk { every { observeCachedCartId() } returns flowOf(DataResult.Success("cart-5")) },
            mockk { every { this@mockk(capture(request)) } returns flowOf(DataResult.Success(null)) },
        )

        viewModel.onEvent(ReviewOrderEvent.OnNavigateToOrderConfirmation)
        awaitMain { request.isCaptured }

        val payment = request.captured.paymentRequest
        assertEquals("cart-5" to "cart-5", request.captured.cartId to payment.cartId)
        assertEquals(listOf("Ann Lee", "04/27", "enc-1"), listOf(payment.fullName, payment.expDate, payment.cardNumber))
        verify { navigation.navigateToRoute("order_confirmation") }
    }

    @Test
    fun theCardAddedOnThePaymentScreenIsShownOnlyAfterReturningFromIt() = runBlocking {
        val payments = mockk<PaymentFlowManager>(relaxed = true) {
            every { formInfo } returns PaymentFormInfo(lastFourDigits = "4242", cardType = CardType.VISA)
        }
        val viewModel = viewModel(payments, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))

        refreshCardInfoIfNavigated(viewModel, mutableStateOf(viewModel.currentState))
        assertEquals(null, viewModel.currentState.last4Digits)
        refreshCardInfoIfNavigated(viewModel, mutableStateOf(viewModel.currentState.copy(navigatedToPaymentScreen = true)))

        assertEquals(Triple("4242", CardType.VISA, true), viewModel.currentState.run { Triple(last4Digits, cardType, isCardAdded) })
    }

    @Test
    fun theQuoteAndSavedAddressFillTheTaxesTradeInBalanceDeliveryWindowThatEndsLastAndShippingAddress() {
        val device = mockk<Device>(relaxed = true) {
            every { availableFromDate } returns "01-02-2027"
            every { availableToDate } returns "01-09-2027"
            every { price?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount } returns 5.0
        }
        val line = mockk<Line>(relaxed = true) {
            every { this@mockk.device } returns device
            every { tradeIn?.tradeInEipBalance } returns 120.0
        }
        val accessory = mockk<Accessory>(relaxed = true) {
            every { availableFromDate } returns "01-03-2027"
            every { availableToDate } returns "01-12-2027"
        }
        val quote = mockk<CartQuote>(relaxed = true) {
            every { lines } returns listOf(line)
            every { accessories } returns listOf(accessory)
            every { pricing.tax?.totalTax?.amount } returns 7.5
        }
        val address = mockk<Address>()
        val viewModel = ReviewOrderViewModelNew(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(quote)) }, mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(address)) }, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) },
            mockk(relaxed = true), SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        viewModel.onEvent(ReviewOrderEvent.GetReviewOrder)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("01-03-2027", "01-12-2027", 2, 7.5, 5.0, 120.0, address),
            viewModel.currentState.run { listOf(estimatedFromDate, estimatedToDate, numberOfDeliveryGroups, estimatedTax, deviceTax, outstandingBalance, shippingAddress) }
        )
    }

    @Test
    fun aQuoteThatFailsToLoadIsHandedToTheErrorHandler() {
        val errors = mockk<GlobalErrorHandler>(relaxed = true)
        val viewModel = ReviewOrderViewModelNew(
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Error.GeneralError(null)) }, mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) }, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) },
            errors, SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        viewModel.onEvent(ReviewOrderEvent.GetReviewOrder)
        shadowOf(Looper.getMainLooper()).idle()

        coVerify { errors.onError(any(), ErrorContent.COMMERCE, any(), any(), any(), any()) }
    }

    private fun viewModel(payments: PaymentFlowManager, navigation: NavigationManager, cartIds: GetCachedCartIdUseCase, submit: SubmitOrderDetailUseCase) =
        ReviewOrderViewModelNew(
            mockk(relaxed = true), mockk(relaxed = true), payments, navigation, mockk(relaxed = true),
            mockk(relaxed = true), cartIds, mockk(relaxed = true), mockk(relaxed = true), submit,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
}
