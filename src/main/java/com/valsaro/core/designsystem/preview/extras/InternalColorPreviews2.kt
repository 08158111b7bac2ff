/*
 * Shows the first 21 fill colors of the current theme as a column of rows, each labelled with its
 * property name and holding a colored square.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.FillColors

@Composable
fun InternalColorPreviews2() {

    val colors = TMOTheme.colorScheme.fillColors

    // The property list is kept across recompositions; 0..20 is inclusive, so FillColors needs at
    // least 21 properties or slice throws.
    val groups = remember { FillColors::class.orderedMemberProperties().slice(0..20) }

    Column(Modifier.fillMaxSize()) {

        groups.forEach {
            // The value is read from the current scheme on each composition and must be a Color,
            // or the cast fails.
            val color = it.get(colors) as Color
            DemoPreviewRow(it.name) { InternalColorPreviews21(color) }
        }
    }
}
