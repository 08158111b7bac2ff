/*
 * Wraps the event callback as a no-argument action that reports the info bottom sheet closing.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class ComparisonUIInfoClosedAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(NetworkPassStatsEvent.OpenInfoBottomSheetClosed)
    }
}
