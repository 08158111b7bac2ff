package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme

@PreviewSmall
@Composable
private fun SpacingOverviewPreview() {
    PreviewTheme {
        val spacingScheme = TMOTheme.spacingScheme

        val filteredFields = remember {
            // Matching is by name only, so renaming size56 brings it back into the list.
            BrandSpacingScheme::class.orderedMemberProperties().filter { it.name != "size56" }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Every remaining property must be a Dp, or the cast below throws.
            filteredFields.forEach { property ->
                val spacing = property.get(spacingScheme) as Dp
                DemoPreviewRow(name = property.name) {
                    demoColoredSquare(size = spacing)
                }
            }
        }
    }
}
