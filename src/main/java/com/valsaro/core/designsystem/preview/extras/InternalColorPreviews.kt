package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.BrandColors
import com.valsaro.core.designsystem.theme.colors.TextColors

@PreviewAllThemesCombined
@Composable
private fun TextColorsPreview() {
    PreviewTheme {
        val colorScheme = TMOTheme.colorScheme.textColors
        // Only the properties from index 41 onwards are shown here
        val chunkedFields = remember {
            // If TextColors has 41 or fewer properties, the range is empty and no rows render,
            // rather than failing.
            TextColors::class.orderedMemberProperties()
                .slice(41 until TextColors::class.orderedMemberProperties().size)
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Each shown property must hold a Color; any other type makes the cast below throw.
            chunkedFields.forEach { property ->
                val color = property.get(colorScheme) as Color

                DemoPreviewRow(name = property.name) {
                    demoColoredSquare(color = color)
                }
            }
        }
    }
}

@PreviewAllThemesCombined
@Composable
private fun BrandColorsPreview() {
    PreviewTheme {
        val colorScheme = TMOTheme.colorScheme.brandColors
        val chunkedFields = remember {
            BrandColors::class.orderedMemberProperties()
        }

        Column(modifier = Modifier.fillMaxSize()) {
            chunkedFields.forEach { property ->
                val color = property.get(colorScheme) as Color

                DemoPreviewRow(name = property.name) {
                    demoColoredSquare(color = color)
                }
            }
        }
    }
}
