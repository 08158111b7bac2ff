package com.valsaro.feature.commerce.ui.orderconfirmation

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderConfirmationViewModelTest {

    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    private fun viewModel() = OrderConfirmationViewModel(
        analyticsHelper, navigationManager,
        SavedStateHandle(
            mapOf(
                "submit_order_json" to """{"orderNumber":"O-1","last4Digits":"1111","paid":42.5,"carrier":"UPS",""" +
                    """"displayName":"Nimbus 8","shippingAddress":"1 Main St","cardLogo":0}""",
                "aalJourneyType" to "PSIM",
                "card_type" to "VISA"
            )
        ),
        mockk(relaxed = true), mockk(relaxed = true), AddressDetailsAnalyticManager(analyticsHelper), mockk(relaxed = true),
        DeeplinkUtils(mockk(relaxed = true))
    )

    @Test
    fun submittedOrderIsShown() {
        val state = viewModel().state.value

        assertEquals(42.5, state.paidPrice, 0.0)
        assertEquals("1 Main St", state.userAddress)
        assertEquals("O-1", state.orderConfirmationData?.orderNumber)
        assertEquals(AALJourneyType.PSIM, state.aalJourneyType)
    }

    @Test
    fun skipToHomeLeavesTheAddALineFlow() {
        val viewModel = viewModel()

        viewModel.onEvent(OrderConfirmationEvent.OnSkipToHomeClicked)
        shadowOf(Looper.getMainLooper()).idle()

        verify { navigationManager.popUpToDestination("byodAAL?parameters={parameters}", true) }
    }
}
