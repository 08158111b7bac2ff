/*
 * A zero-argument handler that gives the injected path, unmodified, to the navigation manager's
 * handleUrl, matching the change handler.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class WaitingRoomOnClick(
    private val viewModel: DebugConfigurationViewModel,
    private val path: String,
) : () -> Unit {

    override fun invoke() {
        viewModel.navigationManager.handleUrl(path
        )
    }
}
