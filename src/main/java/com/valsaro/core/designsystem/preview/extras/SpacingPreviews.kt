/*
 * Shows spacing values for previews in two ways. The private preview reflects over
 * BrandSpacingScheme, drops one property by name, and reads each remaining property from the
 * current TMOTheme spacing scheme as a Dp. It then draws a square of that size labelled with the
 * property name. The public SpacingPreview takes a PreviewStyle and passes a fixed list of Spacing
 * constants to SpacingTable inside a themed, scrolling column.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.spacing.BrandSpacingScheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

@PreviewSmall
@Composable
private fun SpacingOverviewPreview() {
    PreviewTheme {
        val spacingScheme = TMOTheme.spacingScheme

        val filteredFields = remember {
            // filter drops only a property named exactly "size56"; if no property has that name,
            // nothing is removed. The keyless remember computes this list once per composition of
            // the preview.
            BrandSpacingScheme::class.orderedMemberProperties().filter { it.name != "size56" }
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Each remaining property is cast to Dp, so a property of another type would throw
            // here. Its value becomes both the label's square size and the row.
            filteredFields.forEach { property ->
                val spacing = property.get(spacingScheme) as Dp
                DemoPreviewRow(label = property.name) {
                    DemoColoredSquare(size = spacing)
                }
            }
        }
    }
}

@Composable
fun SpacingPreview(style: PreviewStyle) {
    PreviewTheme(
        style = style,
    ) {
        // padding comes after verticalScroll, so it applies to the scrolled content rather than to
        // the viewport.
        Column(
            modifier = Modifier
                .background(color = LocalColors.current.BACKGROUND_1_OLIVE_LIGHT)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(all = Spacing.None),
        ) {
            SpacingTable(
                text = listOf(
                    Text(values = Spacing.SM),
                    Text(
                        values = Spacing.SP_0_25,
                    ),
                    Text(values = Spacing.SP_0_5),
                    Text(values = Spacing.SP_0_75),
                    Text(values = Spacing.SP_1),
                    Text(values = Spacing.SP_1_25),
                    Text(values = Spacing.SP_1_5),
                    Text(values = Spacing.SP_1_75),
                    Text(values = Spacing.SP_2),
                    Text(values = Spacing.SP_2_25),
                    Text(values = Spacing.SP_2_5),
                    Text(values = Spacing.SP_2_75),
                    Text(values = Spacing.SP_3),
                    Text(values = Spacing.SP_4),
                    Text(values = Spacing.SP_5),
                    Text(values = Spacing.SP_5_5),
                    Text(values = Spacing.SP_6),
                    Text(values = Spacing.SP_7),
                    Text(values = Spacing.SP_8),
                    Text(values = Spacing.SP_9),
                    Text(values = Spacing.SP_10),
                    Text(values = Spacing.SP_11),
                    Text(values = Spacing.SP_12),
                ),
            )
        }
    }
}
