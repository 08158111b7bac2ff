/*
 * Hides the support bottom sheet by writing false into its shared visibility state.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

internal class DevicesCard41(
    private val isSupportBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isSupportBottomSheetVisible.value = false
    }
}
