/*
 * Draws the tmo coverage percentage as a square CoverageProgress whose side equals the maximum
 * width of the enclosing BoxWithConstraints. It uses the comparison tmo bar colour and a 52 px
 * label converted to sp.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.pxToSp

class CoverageAvailabilityProgressWidget111(
    private val tmoCoverage: Int
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        CoverageProgress(
            modifier = Modifier.size(with(scope) { maxWidth }).aspectRatio(1f),
            carrierPercentage = tmoCoverage,
            barColor = LocalTWTheme.current.currentColours().comparison.tmoBar,
            dotColor = LocalTWTheme.current.currentColours().comparison.coverageDot,
            textSize = 52.pxToSp()
        )
    }
}
