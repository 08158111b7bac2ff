/*
 * Ignores its Int argument and passes the deeplink prefix joined with "upgrade" to handleUrl, the
 * same URL the click handler builds.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class UpgradeBrowseFirstOnChange(
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.navigationManager.handleUrl("${deeplinkPrefix}${"upgrade"}"
        )
    }
}
