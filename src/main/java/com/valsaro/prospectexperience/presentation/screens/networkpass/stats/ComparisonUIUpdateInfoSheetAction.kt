/*
 * Builds a no-argument action that replaces the bottom sheet's title and body by sending one
 * UpdateBottomSheetContent event through the stored callback. The title string is looked up on
 * every call rather than cached at construction.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.AboutUmlautDataBottomSheetContent

internal class ComparisonUIUpdateInfoSheetAction(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val languageService: LanguageService?
) : () -> Unit {
    override fun invoke() {
        // The body lambda sends its visit-link click back through the same onEvent callback as
        // OnLinkClickAction.
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
                title = languageService.getFormattedString(R.string.network_pass_stats_bottom_sheet_info_title),
                sheetContent = {
                    AboutUmlautDataBottomSheetContent(
                        onVisitUmlautClickAction = {
                            onEvent(NetworkPassStatsEvent.OnLinkClickAction)
                        }
                    )
                }
            )
        )
    }
}
