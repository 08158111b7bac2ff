/*
 * Defers rendering of CoverageAvailabilityWidget until invoked, mapping tmoCoverage to progress,
 * otherCoverage to otherCarrierProgress and the carrier name to the other progress text.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

class CoverageAvailabilityProgressWidget2(
    private val tmoCoverage: Int,
    private val otherCoverage: Int,
    private val otherCarrierName: String
) {
    @Composable
    operator fun invoke() {
        CoverageAvailabilityProgressWidget(
            progress = tmoCoverage,
            otherCarrierProgress = otherCoverage,
            otherProgressText = otherCarrierName
        )
    }
}
