package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * color is a packed Color.value, the same form the other previews pass.
 */
internal class InternalColorPreviews8Row(private val color: ULong) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        DemoColoredSquare(fillColor = color)
    }
}
