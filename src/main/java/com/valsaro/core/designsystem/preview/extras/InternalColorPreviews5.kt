/*
 * Renders a preview column of fill colors, one row per FillColors property from index 61 to the
 * end of the list that orderedMemberProperties returns. The property list is remembered once, but
 * each recomposition reads the current theme's fill colors, so the squares follow theme changes.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.FillColors

internal object InternalColorPreviews5: @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val colorScheme = TMOTheme.colorScheme.fillColors

        val properties = remember {
            // With 70 properties this takes indices 61 through 69. With 61 or fewer the range is
            // empty and no rows appear.
            FillColors::class.orderedMemberProperties().slice(61..< FillColors::class.orderedMemberProperties().size)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            properties.map { property ->
                val tmoColor = property.get(colorScheme) as Color
                DemoPreviewRow(property.name) { DemoColoredSquare(fillColor = tmoColor) }
            }
        }

    }

}
