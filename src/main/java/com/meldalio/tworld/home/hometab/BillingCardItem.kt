/*
 * Holds the home screen state, a billing card widget and the event callback, and when invoked as a
 * composable passes all three unchanged to DiscoverBillingCardWidget.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valsaro.billinginterface.resuableui.IBillingCard

class BillingCardItem(
    private val state: HomeScreenState,
    private val billingCardWidget: IBillingCard,
    private val onEvent: (HomeScreenEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DiscoverBillingCardWidget(
            state = state,
            billingCardWidget = billingCardWidget,
            onEvent = onEvent
        )
    }

}
