/*
 * Draw callback that paints the wrapped content only once the shared readyToDraw flag is true, and
 * otherwise leaves that frame blank.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class TMTAutoSizeTextViewDrawGate(
    private val readyToDraw: MutableState<Boolean>
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        if ( readyToDraw.value ) {
            drawScope.drawContent()
        }
    }
}
