/*
 * Holds the look of a button: fill color, shape and elevation, plus an optional border, paddings,
 * text style and ripple color.
 */
package com.valsaro.core.ui.theme

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

@Immutable
data class ButtonStyle(
    val color: Color,
    val shape: Shape,
    val border: BorderStroke?,
    val elevation: Dp,
    val paddings: PaddingValues?,
    val textStyle: TextStyle?,
    val rippleColor: Color?
)
