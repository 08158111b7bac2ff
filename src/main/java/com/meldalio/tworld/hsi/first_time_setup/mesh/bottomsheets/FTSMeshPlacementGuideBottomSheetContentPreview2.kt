/*
 * Renders the guide content starting on page 2, the last page, so the Done button shows instead of
 * Next. It uses a fresh state object, a main-dispatcher scope and a local page holder.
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
fun FTSMeshPlacementGuideBottomSheetContentPreview2() {
    val state = FTSMeshPlacementGuideBottomSheetState()
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    // The holder starts at 0. The pager collector sets it to 2 when the content first composes.
    val currentPage = remember { mutableIntStateOf(0) }

    com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets.FTSMeshPlacementGuideBottomSheetContent(
        initialPage = 2,
        state = state,
        scope = coroutineScope,
        currentPage = currentPage,
    )
}
