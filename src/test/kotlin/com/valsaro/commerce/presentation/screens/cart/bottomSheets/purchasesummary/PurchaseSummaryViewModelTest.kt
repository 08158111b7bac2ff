package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import android.app.Application
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseSummaryViewModelTest {

    @Test
    fun opensOnAnEmptySummaryThatACheckoutClickLeavesAlone() {
        val viewModel = PurchaseSummaryViewModel(mockk(relaxed = true))

        viewModel.sendEvent(PurchaseSummaryEvent.onCheckOutClick())

        assertEquals("$0.00", viewModel.state.value.amountDevice)
        assertFalse(viewModel.state.value.showCheckoutButton)
        assertEquals(PurchaseSummaryState(), viewModel.state.value)
    }
}
