/*
 * Builds the click action that opens the my-performance info bottom sheet: calling the object
 * sends one UpdateBottomSheetContent event that carries a localized title and a composable body.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

internal class ContentUiBottomSheetAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val localLanguageService: LanguageService?
) : () -> Unit {
    override fun invoke() {
        // The title is resolved as soon as invoke runs, while the description is resolved only
        // later, when the sheet body lambda is composed.
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
                title = localLanguageService.getFormattedString(
                    key = R.string.network_pass_stats_myperf_bottom_sheet_title
                ),
                sheetContent = {
                    NetworkPassInfoBottomSheetContent(
                        description = localLanguageService.getFormattedString(
                            key = R.string.network_pass_stats_myperf_bottom_sheet_description
                        )
                    )
                }
            )
        )
    }
}
