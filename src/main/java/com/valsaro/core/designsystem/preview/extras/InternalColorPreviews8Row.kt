package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * color is a packed Color.value, unpacked into a Color for the square.
 */
internal class InternalColorPreviews8Row(private val color: ULong) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        DemoColoredSquare(fillColor = Color(color))
    }
}
