package com.valsaro.core.designsystem.view.card

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

/** A selectable color option, drawn by its [painter]. */
class TMOColorSelectorOption(val painter: Painter) {
    /** Secondary constructor that initializes [painter] with the given [color]. */
    constructor(color: Color) : this(ColorPainter(color))
}
