/*
 * Closes the wifi sheet: clears its shared flag, then sends the closure event.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.MutableState

private class HSIOverviewScreenCloseWifiSheetAction(val onEvent: (HSIOverviewEvent) -> Unit, val openWifiBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // The flag is already false by the time the handler runs.
        openWifiBottomSheet.value = false
        onEvent(HSIOverviewEvent.OnWifiShareBottomSheetClosureRequest)
    }
}
