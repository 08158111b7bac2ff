/*
 * Draws a login prompt card about sharing position, plus a small gap, but only for signed-out
 * users on the people tab; otherwise the item emits nothing.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class BottomSheetAllContentItem3(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val values: TWValues
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        // Both conditions must hold, so a signed-in user, or any tab other than the people
        // filter's key, yields an empty item.
        if (!uiState.isUserAuthenticated
            && (uiState.selectedTab == MapStoreFilters.PEOPLE.key)
        ) {
            showPromptLoginCard(R.string.share_your_position, uiState, handleAction)
            Spacer(Modifier.fillMaxWidth().height(values.margins.small))
        }
    }
}
