/*
 * Copies the shared keyboardScale and offset states onto a graphics layer, so the drawn content
 * follows values written by OffsetUpdate and by whatever sets keyboardScale.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerUpdate internal constructor(
    private val keyboardScale: MutableFloatState,
    private val offset: MutableState<Offset>
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.apply {
            // One scale value drives both axes, so the keyboard zoom stays uniform.
            scaleX = keyboardScale.value
            scaleY = keyboardScale.value
            // A positive x or y translation moves the content right or down.
            translationX = offset.value.x
            translationY = offset.value.y
        }
    }
}
