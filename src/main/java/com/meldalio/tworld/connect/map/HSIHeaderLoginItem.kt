/*
 * Lazy-list item that shows the login prompt card with the fixed tprouter login title, passing the
 * screen state and event handler through unchanged.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class HSIHeaderLoginItem(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        showPromptLoginCard(R.string.to_access_tprouter_login_title, uiState, handleAction)
    }
}
