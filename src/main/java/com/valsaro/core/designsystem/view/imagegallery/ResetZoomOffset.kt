package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import me.saket.telephoto.zoomable.ZoomableState

internal class ResetZoomOffset internal constructor(private val zoomableState: ZoomableState, private val offset: MutableState<Offset>) {
    suspend operator fun invoke() {
        // This suspends until resetZoom() returns, so the offset reset starts only after it completes.
        zoomableState.resetZoom()
        keyboardOffsetAnimation(offset.value, Offset.Zero, OffsetResetSetter(offset))
    }
}
