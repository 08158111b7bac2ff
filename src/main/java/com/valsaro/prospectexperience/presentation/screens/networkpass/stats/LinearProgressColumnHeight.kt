package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

// Stores the measured column height plus an extra 8dp.
fun SubcomposeMeasureScope.updateColumnHeight(
    columnHeight: MutableIntState,
    size: IntSize
) =
    run {
        // With a density of 2.0, 8dp rounds to 16px, so a column measured at 100px stores 116.
        columnHeight.intValue = 8.dp.roundToPx() + size.height
    }
