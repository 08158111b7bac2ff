/*
 * Maps left, center and right to Compose horizontal alignments, using Start and End for the sides.
 */
package com.valsaro.core.ui

import androidx.compose.ui.Alignment

internal enum class ValidHorizontalAligns(val alignment: Alignment.Horizontal) {
    LEFT(Alignment.Start),
    CENTER(Alignment.CenterHorizontally),
    RIGHT(Alignment.End)
}
