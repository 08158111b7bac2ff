/*
 * A zero-argument handler that passes a fixed, hard-coded URL to the navigation manager's
 * handleUrl, with no prefix applied.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class PaymentLandingOnClick(
    private val viewModel: DebugConfigurationViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigationManager.handleUrl("tmus://otp",
        )
    }
}
