package com.valsaro.billing.ui

import androidx.compose.runtime.Composable
import com.valsaro.billing.ui.bilingcard.BillingCard
import com.valsaro.billinginterface.resuableui.IBillingCard
import javax.inject.Inject

/**
 * Implementation of [IBillingCard] that renders the Billing Card UI
 */

class BillingCardImpl @Inject constructor() : IBillingCard {
    @Composable
    override fun renderCard(isCardVisible: Boolean) {
        // Forwards the reload flag unchanged; this class holds no state of its own.
        BillingCard(isCardVisible)
    }
}
