/*
 * Shows the mesh setup failure card in a lazy list item and turns its retry button click into an
 * OnMeshSetupTryAgainClicked event.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class MeshSetupFailedItem(
    private val onEvent: (HSIOverviewEvent) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) = with(lazyItemScope) {
        MeshSetupFailedCard(
            onMeshSetupFailedRetryButtonClick = remember(onEvent) {
                { onEvent(HSIOverviewEvent.OnMeshSetupTryAgainClicked) }
            }
        )
    }
}
