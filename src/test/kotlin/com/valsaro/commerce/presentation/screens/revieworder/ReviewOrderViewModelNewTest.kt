package com.valsaro.commerce.presentation.screens.revieworder

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.util.PaymentFlowManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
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
        val viewModel = ReviewOrderViewModelNew(
            mockk(relaxed = true), mockk(relaxed = true), payments, navigation, mockk(relaxed = true),
            mockk(relaxed = true),
            mockk { every { observeCachedCartId() } returns flowOf(DataResult.Success("cart-5")) },
            mockk(relaxed = true), mockk(relaxed = true),
            mockk { every { this@mockk(capture(request)) } returns flowOf(DataResult.Success(null)) },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        viewModel.onEvent(ReviewOrderEvent.OnNavigateToOrderConfirmation)
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!request.isCaptured) Thread.sleep(20)
        }

        val payment = request.captured.paymentRequest
        assertEquals("cart-5" to "cart-5", request.captured.cartId to payment.cartId)
        assertEquals(listOf("Ann Lee", "04/27", "enc-1"), listOf(payment.fullName, payment.expDate, payment.cardNumber))
        verify { navigation.navigateToRoute("order_confirmation") }
    }
}
