/*
 * A no-argument action that sends ShowUpdateInformationFullBottomSheet with isOpen = true through
 * the event callback, asking the full sheet to open.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

internal class ComparisonUIShowFullSheetTrueAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
            onEvent(
                NetworkPassStatsEvent.ShowUpdateInformationFullBottomSheet(
                    isOpen = true
                )
            )
    }
}
