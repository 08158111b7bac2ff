/*
 * Renders a preview column for the first 21 text colors, indices 0 through 20 of the list that
 * orderedMemberProperties returns for TextColors. InternalColorPreviews7 continues from index 21.
 * Each row pairs a property name with a square filled by that property's value in the current
 * theme's text colors.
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

internal object InternalColorPreviews6: @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val colorScheme = TMOTheme.colorScheme.textColors

        val properties = remember {
            // Needs at least 21 properties; a shorter list makes slice throw an index error.
            TextColors::class.orderedMemberProperties().slice(0..20)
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
