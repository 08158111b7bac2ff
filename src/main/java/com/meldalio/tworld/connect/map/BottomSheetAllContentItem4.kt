/*
 * Draws the current user's card from the state's message, profile and contact bitmap, then a large
 * gap sized from the composition-local appearance values rather than a passed parameter.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

private data class BottomSheetAllContentItem4(
    private val uiState: ConnectMapUIState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(scope) {
        YouCard(
            cardText = uiState.youCardMessage.orEmpty(),
            profile = uiState.userProfile,
            bitmap = uiState.currentUserContactBitmap,
        )
        Spacer(Modifier.height(LocalTWValues.current.margins.large))
    }
}
