/*
 * Places the bar first and then the text column, both at offset zero, so the column is drawn over
 * the bar.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.ui.layout.Placeable

fun Placeable.PlacementScope.placeLinearProgress(
    progressPlaceable: Placeable,
    columnPlaceable: Placeable
) =
    run {
        progressPlaceable.placeRelative(0, 0)
        columnPlaceable.placeRelative(0, 0)
    }
