/*
 * Supplies a small downward-pointing triangle as a Compose Shape, drawn in fixed coordinates that
 * ignore size, layout direction and density.
 */
package com.valsaro.core.ui.theme

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TriangleShape : Shape {
    private val width = 16f
    private val height = 10f
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(Path().apply {
            moveTo(0f, 0f)
            // The apex is at (16, 20) because height is doubled, so the triangle spans 32 by 20.
            lineTo(width, height * 2)
            lineTo(width * 2, 0f)
            lineTo(0f, 0f)
        })
    }
}
