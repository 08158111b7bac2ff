/*
 * Renders one labelled colored square for each property of the theme's border colors, found by
 * reflection on BorderColors.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.BorderColors

val internalColorPreview: @Composable ColumnScope.() -> Unit = {
    val create = TMOTheme.colorScheme.borderColors
    val properties = remember { BorderColors::class.orderedMemberProperties() }
    Column(modifier = Modifier.fillMaxSize(1f)) {
        properties.forEach { property ->
            val targetColor = property.get(create) as Color
            DemoPreviewRow(property.name) {
                DemoColoredSquare(fillColor = targetColor)
            }
        }
    }
}
