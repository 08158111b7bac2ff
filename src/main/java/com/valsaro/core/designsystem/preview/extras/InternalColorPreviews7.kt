/*
 * Renders a preview column for text colors at indices 21 through 40 of the list that
 * orderedMemberProperties returns for TextColors, starting where InternalColorPreviews6 stops. The
 * property list is remembered once, and each recomposition reads the current theme's text colors.
 * Each row shows a property name beside a square of its color.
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
import com.valsaro.core.designsystem.theme.colors.TextColors

internal object InternalColorPreviews7: @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val colorScheme = TMOTheme.colorScheme.textColors

        val properties = remember {
            // Requires at least 41 properties, or slice throws an index error.
            TextColors::class.orderedMemberProperties().slice(21..40)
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
