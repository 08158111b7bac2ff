/*
 * Builds a no-argument action that sends one UpdateBottomSheetContent event, setting the sheet
 * title and a generic info body with the comparison-widget description.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

internal class ComparisonUIUpdateSubSheetAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val languageService: LanguageService?
) : () -> Unit {
    override fun invoke() {
        // Both strings are resolved on each call, and the description only when the content lambda
        // itself runs; the second argument is a fixed string literal, not a resource lookup.
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
                title = languageService.getFormattedString(R.string.network_pass_hex_bottom_sheet_title),
                sheetContent = {
                    NetworkPassInfoBottomSheetContent(
                        languageService.getFormattedString(R.string.network_pass_stats_comparison_widget_bottom_sheet_description),
                        "network_pass_stats_bottom_sheet_sub_title"
                    )
                }
            )
        )
    }
}
