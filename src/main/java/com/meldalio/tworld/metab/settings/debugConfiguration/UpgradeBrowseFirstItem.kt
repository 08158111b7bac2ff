/*
 * Builds the Upgrade Browse First debug row through ListItem and gives the injected deeplink
 * prefix to both navigation handlers.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

internal class UpgradeBrowseFirstItem(
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) {

    @Composable
    fun Content() {
        // The fifth argument is true here, as for the Commerce Sample row, while the other rows
        // pass false; both handlers open the prefix plus "upgrade".
        ListItem(
            null,
            "Upgrade Browse First",
            "navigate to Upgrade",
            0,
            true,
            false,
            emptyList(),
            UpgradeBrowseFirstOnClick(viewModel, deeplinkPrefix),
            UpgradeBrowseFirstOnChange(viewModel, deeplinkPrefix),
            UpgradeBrowseFirstNoOp,
        )
    }
}
