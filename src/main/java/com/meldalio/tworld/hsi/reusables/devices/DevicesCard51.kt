/*
 * Shows the support bottom sheet by writing true into the visibility state it holds.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.MutableState

internal class DevicesCard51(
    private val isSupportBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isSupportBottomSheetVisible.value = true
    }
}
