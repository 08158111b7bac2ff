/*
 * Ignores its Int argument and passes a fixed URL to handleUrl, the same one the click handler
 * uses, with no prefix.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class PaymentLandingOnChange(
    private val viewModel: DebugConfigurationViewModel,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.navigationManager.handleUrl("tmus://otp",
        )
    }
}
