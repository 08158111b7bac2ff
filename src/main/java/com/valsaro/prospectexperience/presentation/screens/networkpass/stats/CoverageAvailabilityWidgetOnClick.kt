/*
 * When invoked, sends an UpdateBottomSheetContent event through onEvent that carries the localized
 * coverage title and a composable body showing the coverage description.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

class CoverageAvailabilityWidgetOnClick(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val languageService: LanguageService?
) : () -> Unit {
    override operator fun invoke() {
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
                title = languageService.getFormattedString(R.string.network_pass_stats_coverage_title),
                sheetContent = {
                    NetworkPassInfoBottomSheetContent(
                        description = languageService.getFormattedString(R.string.network_pass_stats_coverage_description),
                        descriptionLayoutId = "network_pass_stats_bottom_sheet_sub_title"
                    )
                }
            )
        )
    }
}
