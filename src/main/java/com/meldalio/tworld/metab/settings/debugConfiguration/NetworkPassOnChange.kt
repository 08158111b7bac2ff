/*
 * Ignores its Int argument and passes the deeplink prefix joined with "network_pass" to handleUrl,
 * the same URL the click handler builds.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class NetworkPassOnChange(
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.navigationManager.handleUrl("${deeplinkPrefix}${"network_pass"}"
        )
    }
}
