/*
 * Maps each border style to a corner radius, from square corners to pill-shaped ones.
 */
package com.meldalio.tworld.feature.discoverinterface.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ValidBorders(val radius: Dp) {
    RECT(0.dp), SOFT(4.dp), PILL(10_000.dp)
}
