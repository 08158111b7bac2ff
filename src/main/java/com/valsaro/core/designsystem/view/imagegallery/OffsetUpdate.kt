/*
 * Setter that writes each value it receives into the shared offset, which GraphicsLayerUpdate
 * reads.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class OffsetUpdate internal constructor(private val offset: MutableState<Offset>) : (Offset) -> Unit {
    override fun invoke(value: Offset) {
        offset.value = value
    }
}
