/*
 * A no-argument action that sends ShowUpdateInformationFullBottomSheet with isOpen = false through
 * the event callback, asking the full sheet to close.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class ComparisonUIShowFullSheetFalseAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
            onEvent(
                NetworkPassStatsEvent.ShowUpdateInformationFullBottomSheet(
                    isOpen = false
                )
            )
    }
}
