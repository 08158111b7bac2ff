package com.valsaro.billing.ui

import androidx.compose.runtime.Composable
import com.valsaro.billing.ui.bilingcard.BillingShimmerCard
import com.valsaro.billinginterface.resuableui.IBillingCardShimmers

/**
 * Implementation of [IBillingCardShimmers] that renders the Billing Shimmer UI
 */

class BillingCardShimmerImpl : IBillingCardShimmers {

    @Composable
    override fun BillingCardShimmerWidget() {
        // Always passes true to BillingShimmerCard; this widget takes no input that could change
        // it.
        BillingShimmerCard(true)
    }
}
