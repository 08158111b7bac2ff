/*
 * Builds the Network Pass debug row through ListItem and hands the injected deeplink prefix to
 * both the click and change handlers.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

internal class NetworkPassItem(
    private val viewModel: DebugConfigurationViewModel,
    private val deeplinkPrefix: String,
) {

    @Composable
    fun Content() {
        // Both handlers open the prefix joined to "network_pass", so the prefix alone decides
        // which URL scheme is used.
        ListItem(
            null,
            "Network Pass",
            "navigate to network pass",
            0,
            false,
            false,
            emptyList(),
            NetworkPassOnClick(viewModel, deeplinkPrefix),
            NetworkPassOnChange(viewModel, deeplinkPrefix),
            NetworkPassNoOp,
        )
    }
}
