package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item that shows the prompt login card for the given string resource.
 *
 * **Depends on:** [ConnectMapUIState], [ConnectMapEvents]
 */
private class PromptLoginItem(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The messageId is a constant, so every instance passes the same value. Only uiState and
        // handleAction differ between items.
        showPromptLoginCard(
            messageId = 2132020850,
            uiState = uiState,
            handleAction = handleAction
        )
    }
}
