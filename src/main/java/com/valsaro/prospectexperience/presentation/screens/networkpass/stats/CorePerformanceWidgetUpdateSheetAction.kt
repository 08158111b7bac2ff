/*
 * Builds a no-argument action for the core-performance info that sends one
 * UpdateBottomSheetContent event carrying the sheet title and a body lambda.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

internal class CorePerformanceWidgetUpdateSheetAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val languageService: LanguageService?
) : () -> Unit {
    override fun invoke() {
        // The title is resolved when the action runs, but the message is resolved only when the
        // body lambda is rendered; the second argument is a fixed string literal passed as given.
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
                title = languageService.getFormattedString(R.string.network_pass_stats_core_performance_info_bottom_sheet_title),
                sheetContent = {
                    NetworkPassInfoBottomSheetContent(
                        languageService.getFormattedString(R.string.network_pass_stats_core_performance_info_bottom_sheet_message),
                        "network_pass_stats_bottom_sheet_sub_title"
                    )
                }
            )
        )
    }
}
