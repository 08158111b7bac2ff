/*
 * Shows fill colors at property indices 21 through 40 as labelled rows of colored squares,
 * continuing right after the first 21.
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
fun InternalColorPreviews3() {

    val colors = TMOTheme.colorScheme.fillColors

    // The inclusive range 21..40 takes 20 properties, and slice throws unless at least 41 exist.
    val groups = remember { FillColors::class.orderedMemberProperties().slice(21..40) }

    Column(Modifier.fillMaxSize()) {

        groups.forEach {
            val color = it.get(colors) as Color
            DemoPreviewRow(it.name) { InternalColorPreviews31(color) }
        }
    }
}
