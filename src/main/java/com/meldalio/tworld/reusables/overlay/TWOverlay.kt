/*
 * Draws a full-width white band whose height comes from the shared appearance literals. It fades
 * from opaque at its top edge to transparent at its bottom, letting whatever sits behind it show
 * through more toward the bottom.
 */
package com.meldalio.tworld.reusables.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
fun TWOverlay() {
    val literal = LocalTWValues.current.literals

    // Fades from opaque to fully transparent, top to bottom
    val gradientColors = listOf(
        Color.White,
        Color.White.copy(alpha = 0.6f),
        Color.White.copy(alpha = 0.2f),
        Color.White.copy(alpha = 0.0f)
    )

    // With no stops given, verticalGradient spreads the four colors evenly down the Box's height:
    // for example, alpha 0.6 at one third and 0.2 at two thirds.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(literal.overlayHeight)
            .background(brush = Brush.verticalGradient(colors = gradientColors))
    )
}
