/*
 * Draws the other carrier's coverage percentage the same way as the tmo version, as a square sized
 * to the enclosing BoxWithConstraints width. It uses the comparison other coverage bar colour and
 * a smaller 32 px label converted to sp.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.utils.pxToSp

class CoverageAvailabilityProgressWidget121(
    private val otherCoverage: Int
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        CoverageProgress(
            modifier = Modifier.size(with(scope) { maxWidth }).aspectRatio(1f),
            carrierPercentage = otherCoverage,
            barColor = LocalTWTheme.current.currentColours().comparison.otherCoverageBar,
            dotColor = LocalTWTheme.current.currentColours().comparison.coverageDot,
            textSize = 32.pxToSp()
        )
    }
}
