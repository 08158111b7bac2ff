/*
 * Passes the current offset, that offset plus offsetChange, and an OffsetUpdate for the same state
 * to keyboardOffsetAnimation.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class PanOffsetCoroutine internal constructor(
    private val offsetChange: Offset,
    private val offset: MutableState<Offset>
) {
    suspend operator fun invoke() {
        // Both offsets are read when invoke runs.
        keyboardOffsetAnimation(
            offset.value,
            offset.value + offsetChange,
            OffsetUpdate(offset)
        )
    }
}
