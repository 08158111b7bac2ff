package com.valsaro.billing.ui

import androidx.compose.runtime.Composable
import com.valsaro.billing.ui.bilingcard.BillingShimmerCard
import com.valsaro.billinginterface.resuableui.IBillingCardShimmers
import javax.inject.Inject

/**
 * Implementation of [IBillingCardShimmers] that renders the Billing Shimmer UI
 */

class BillingCardShimmerImpl @Inject constructor() : IBillingCardShimmers {

    @Composable
    fun BillingCardShimmerWidget() {
        // Always passes true to BillingShimmerCard; this widget takes no input that could change
        // it.
        BillingShimmerCard(true)
    }
}
