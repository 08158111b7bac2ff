package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import me.saket.telephoto.zoomable.ZoomableState

internal class ResetZoomOffset internal constructor(private val zoomableState: ZoomableState, private val offset: MutableState<Offset>) {
    suspend operator fun invoke() {
        // This suspends until b() returns, so the offset reset starts only after it completes.
        zoomableState.b()
        offset.value
            .let {
                it.keyboardOffsetAnimation(Offset.b, ResetOffsetUpdate(offset))
            }
    }
}
