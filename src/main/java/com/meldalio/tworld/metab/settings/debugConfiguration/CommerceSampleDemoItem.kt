/*
 * Builds the Commerce Sample Demo debug row by passing fixed labels and three handler objects to
 * ListItem; this row needs no deeplink prefix.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.Composable

internal class CommerceSampleDemoItem(
    private val viewModel: DebugConfigurationViewModel,
) {

    @Composable
    fun Content() {
        // Both the click handler and the Int change handler navigate to the same "sample" route.
        ListItem(
            null,
            "Commerce Sample Demo screen",
            "navigate to Sample Screen",
            0,
            true,
            false,
            emptyList(),
            CommerceSampleDemoOnClick(viewModel),
            CommerceSampleDemoOnChange(viewModel),
            CommerceSampleDemoNoOp,
        )
    }
}
