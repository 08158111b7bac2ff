/*
 * No-argument callback that hides the sheet by writing false into the shared Compose flag.
 */
package com.meldalio.tworld.hsi.overview

import androidx.compose.runtime.MutableState

private class HSIOverviewScreenCloseBottomSheetAction(val openBottomSheet: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openBottomSheet.value = false
    }
}
