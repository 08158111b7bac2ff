/*
 * Renders the guide content starting on page 0. It uses a fresh state object, a main-dispatcher
 * scope for the Next button's scroll animation and a local page holder, and it leaves all
 * callbacks as their no-op defaults.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Preview for [FTSMeshPlacementGuideBottomSheetContent] composable.
 */
@Composable
fun FTSMeshPlacementGuideBottomSheetContentPreview0() {
    val state = FTSMeshPlacementGuideBottomSheetState()
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    val currentPage = remember { mutableIntStateOf(0) }

    com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets.FTSMeshPlacementGuideBottomSheetContent(
        initialPage = 0,
        state = state,
        scope = coroutineScope,
        currentPage = currentPage,
    )
}
