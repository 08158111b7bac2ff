/*
 * A zero-argument handler that sends the deeplink prefix followed by "network_pass" to the
 * navigation manager's handleUrl.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class NetworkPassOnClick(
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigationManager.handleUrl("${deeplinkPrefix}${"network_pass"}"
        )
    }
}
