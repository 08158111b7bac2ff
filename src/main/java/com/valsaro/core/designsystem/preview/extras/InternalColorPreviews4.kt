/*
 * Shows fill colors at property indices 41 through 60 as labelled rows of colored squares,
 * following the 21..40 set.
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
fun InternalColorPreviews4() {

    val colors = TMOTheme.colorScheme.fillColors

    // The inclusive range 41..60 takes 20 properties, and slice throws unless at least 61 exist.
    val groups = remember { FillColors::class.orderedMemberProperties().slice(41..60) }

    Column(Modifier.fillMaxSize()) {

        groups.forEach {
            val color = it.get(colors) as Color
            DemoPreviewRow(it.name) { InternalColorPreviews41(color) }
        }
    }
}
