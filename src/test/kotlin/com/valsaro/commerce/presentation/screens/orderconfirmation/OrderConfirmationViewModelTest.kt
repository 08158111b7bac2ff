package com.valsaro.commerce.presentation.screens.orderconfirmation

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderConfirmationViewModelTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aSubmittedOrderFillsTheConfirmationAndItsPurchaseSummary() {
        val response = mockk<SubmitOrderResponse>(relaxed = true) {
            every { externalOrderNumber } returns "ORD-7"
            every { quote.lines } returns listOf(mockk(relaxed = true) { every { device?.familyName } returns "Pixel 9" })
        }
        val payments = mockk<PaymentFlowManager>(relaxed = true) {
            every { formInfo } returns PaymentFormInfo(lastFourDigits = "4242", cardType = CardType.VISA)
        }
        val viewModel = OrderConfirmationViewModel(
            mockk(relaxed = true),
            mockk { every { getOrderConfirmationData() } returns flowOf(DataResult.Success(response)) },
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), payments, mockk(relaxed = true),
            mockk { every { this@mockk() } returns flowOf(DataResult.Success(null)) },
            mockk(relaxed = true),
            mockk { every { this@mockk("commerce", "dcc_responsiveness") } returns flowOf(FeatureFlag("dcc_responsiveness", FeatureStatus.ON, null, null)) },
            mockk(relaxed = true), mockk(relaxed = true), SnackBarDelegate(),
        )

        viewModel.onEvent(OrderConfirmationEvent.GetConfirmationData)
        awaitMain { viewModel.state.value.orderNumber == "ORD-7" }

        val state = viewModel.state.value
        assertEquals(listOf("ORD-7", "Pixel 9", "4242"), listOf(state.orderNumber, state.familyName, state.last4numbers))
        assertEquals(true to null, state.canShowDynamicCards to state.storeData)
        assertEquals("Pixel 9", viewModel.purchaseSummaryState.value.deviceFamilyName)
    }
}
