/*
 * Holds the arguments for a progress bar widget and, when invoke is called from a composable
 * context, passes all five of them unchanged to LinearProgressWidget.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class LinearProgressWidget3(
    private val modifier: Modifier,
    private val progress: Int,
    private val title: String,
    private val progressColor: Color,
    private val trackColor: Color
) {
    @Composable
    fun invoke() {
        LinearProgressWidget(
            modifier = modifier,
            progress = progress,
            title = title,
            progressColor = progressColor,
            trackColor = trackColor
        )
    }
}
