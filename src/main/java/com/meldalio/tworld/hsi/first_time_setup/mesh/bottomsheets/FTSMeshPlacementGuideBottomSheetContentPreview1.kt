/*
 * Renders the guide content starting on page 1, the middle page. It passes its own state object, a
 * main-dispatcher scope for the Next button's scroll and a page holder, and it keeps the default
 * no-op callbacks.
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
fun FTSMeshPlacementGuideBottomSheetContentPreview1() {
    val state = FTSMeshPlacementGuideBottomSheetState()
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    // The holder starts at 0 even though the pager opens on page 1. The pager collector overwrites
    // it with 1 once the content composes.
    val currentPage = remember { mutableIntStateOf(0) }

    com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets.FTSMeshPlacementGuideBottomSheetContent(
        initialPage = 1,
        state = state,
        scope = coroutineScope,
        currentPage = currentPage,
    )
}
