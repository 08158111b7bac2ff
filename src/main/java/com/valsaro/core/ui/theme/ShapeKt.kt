/*
 * Shape constants: a Material Shapes set, a plain rectangle, two GenericShape paths that leave out
 * the top band of their bounds, and a 12dp rounded card shape.
 */
package com.valsaro.core.ui.theme

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

val materialShapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(8.dp), large = RoundedCornerShape(0.dp)
)

val rectangleShape: Shape = RectangleShape

// Rectangle whose top edge starts at 10% of the height
val HomeScreenCardShadowShape: GenericShape = GenericShape { size, _ ->
    moveTo(0f, size.height * 0.1f)
    // For a box 200px tall, the path runs along y = 20 and then down to the bottom corners, so the
    // top 20px falls outside the shape.
    lineTo(size.width, size.height * 0.1f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}

/**
 * Same outline, but its top edge starts at 25% of the height, for example y = 50 in a 200px box.
 */
val PrizeAssetCardShape: GenericShape = GenericShape { size, _ ->
    moveTo(0f, size.height * 0.25f)
    lineTo(size.width, size.height * 0.25f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
}

/**
 * Differs from PrizeAssetCardShape only in the case of its first letter; this one is a rounded
 * rectangle, not a path.
 */
val prizeAssetCardShape: Shape = RoundedCornerShape(12.dp)
