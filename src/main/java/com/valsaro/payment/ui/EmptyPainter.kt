/*
 * Painter that draws nothing and has no intrinsic size; the privacy sheet falls back to it when
 * its drawable cannot be loaded.
 */
package com.valsaro.payment.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal object EmptyPainter : Painter() {
    override fun DrawScope.onDraw() {
        // no op
    }

    override val intrinsicSize: Size
        get() = Size.Unspecified
}
