/*
 * Hides the support bottom sheet by setting the shared visibility state to false, which recomposes
 * whatever reads that state.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState

class MapUi8_1(
    private val isSupportBottomSheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isSupportBottomSheetVisible.value = false
    }
}
