/*
 * A composable callback that holds the title, texts, open flag and event handler, so the help
 * sheet can be passed around as a parameterless slot.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable

// Recomposes HelpBottomSheet with the values it was first called with.
internal class HelpBottomSheetRecomposeLambda(
    private val title: String,
    private val content: String,
    private val buttonText: String,
    private val isOpen: Boolean,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HelpBottomSheet(title, content, buttonText, isOpen, onEvent)
    }
}
