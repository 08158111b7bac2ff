/*
 * Defines a Compose Shape whose outline is the bounding rectangle plus a circle centred on the
 * left edge, added with the opposite winding and returned as one generic path. The outline depends
 * only on size, not on density or layout direction, so the cutout stays on the left in
 * right-to-left layouts.
 */
package com.valsaro.core.ui.components

import android.graphics.RectF

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class TMTBannerDrawer : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val trianglePath: Path = Path().apply {
            lineTo(0f, 0f)
            lineTo(size.width, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            // Counter-clockwise oval on the left edge cuts a round notch out of the rectangle
            val center = Offset(0f, size.height / 2f)
            // The radius is about 1.27 times half the height, so the circle is taller than the
            // shape: for height 60 the radius is 38, and the oval spans y from -8 to 68 and x from
            // -38 to 38.
            val radius = size.height / 2f * 1.2666667f
            val rect = RectF(
                center.x - radius,
                center.y - radius,
                center.x + radius,
                center.y + radius
            )
            // The oval is added on the underlying android.graphics.Path so its winding can be set
            // to counter-clockwise, the opposite of the rectangle's corner order on screen.
            this.asAndroidPath().addOval(rect, android.graphics.Path.Direction.CCW)
            close()
        }

        // Outline.Generic carries the arbitrary path, because the notched form is neither a plain
        // nor a rounded rectangle.
        return Outline.Generic(path = trianglePath)
    }

}
