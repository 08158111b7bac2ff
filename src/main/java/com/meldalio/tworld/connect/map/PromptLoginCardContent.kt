/*
 * Composable wrapper that shows the login prompt card with a title resource id chosen by the
 * caller, unlike HSIHeaderLoginItem's fixed title.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

class PromptLoginCardContent(
    private val title: Int,
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showPromptLoginCard(title, uiState, handleAction)
    }
}
