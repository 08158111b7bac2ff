/*
 * Ignores its Int argument and passes the injected path to handleUrl exactly as given, with no
 * prefix or suffix added.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import com.valsaro.core.navigation.NavigationManager

internal class WaitingRoomOnChange(
    private val viewModel: DebugConfigurationViewModel,
    private val path: String,
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        viewModel.navigationManager.handleUrl(path
        )
    }
}
