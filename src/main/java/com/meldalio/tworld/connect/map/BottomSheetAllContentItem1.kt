/*
 * Draws a lazy list item holding a login prompt card about sharing a route, followed by a small
 * full-width gap.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class BottomSheetAllContentItem1(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val values: TWValues
) {
    /**
     * The item scope becomes the receiver, so the object must be invoked from inside a lazy list
     * item builder.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        showPromptLoginCard(
            R.string.share_your_route, uiState, handleAction
        )
        Spacer(Modifier.fillMaxWidth().height(values.margins.small))
    }
}
