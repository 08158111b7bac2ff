/*
 * Action that sends the analytics event and then opens a bottom sheet by setting the shared
 * Compose flag to true.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.MutableState

class OpenAnalyticsBottomSheetAction(
    private val onEvent: (HSIOverviewEvent) -> Unit,
    private val openBottomSheet: MutableState<Boolean>
): () -> Unit {

    override fun invoke() {
        onEvent(HSIOverviewEvent.OnAnalyticsEvent)
        // Setting the MutableState makes anything that reads it recompose, which is what shows the
        // sheet.
        openBottomSheet.value = true
    }
}
