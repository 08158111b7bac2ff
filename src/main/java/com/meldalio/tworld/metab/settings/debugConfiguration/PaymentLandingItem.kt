/*
 * Builds the Payment landing debug row through ListItem. Unlike the prefix-based rows, its
 * handlers take only the view model and open a fixed URL.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

internal class PaymentLandingItem(
    private val viewModel: DebugConfigurationViewModel,
) {

    @Composable
    fun Content() {
        // The click and change handlers both open the same hard-coded URL.
        ListItem(
            null,
            "Payment landing",
            "navigate to payment landing",
            0,
            false,
            false,
            emptyList(),
            PaymentLandingOnClick(viewModel),
            PaymentLandingOnChange(viewModel),
            PaymentLandingNoOp,
        )
    }
}
