package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item that shows the watch contacts option.
 *
 * **Depends on:** [showWatchContactsOption], [ConnectMapEvents]
 *
 * @see showWatchContactsOption
 */
private class WatchContactsItem(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ShowWatchContactsOption(
            state = uiState,
            function = handleAction
        )
    }
}
