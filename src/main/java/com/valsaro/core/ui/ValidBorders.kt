/*
 * Maps border style names to corner radii; PILL's very large radius fully rounds the ends.
 */
package com.valsaro.core.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal enum class ValidBorders(val radius: Dp) {
    RECT(0.dp),
    SOFT(4.dp),
    PILL(10000.dp)
}
