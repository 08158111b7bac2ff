/*
 * Requests a bottom sheet explaining that there is no earlier speed-test data to show. The class
 * holds the event handler and the language service, so callers can invoke an instance like a
 * function. Each call emits UpdateBottomSheetContent with the no-data title and the same body text
 * as the scorecard sheet.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.prospectexperience.R
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

internal class NoPreviousSpeedTestDataSheet(

    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val localLanguageService: LanguageService) {
    /**
     * The title is resolved on each call, while the body text is resolved only when the sheet
     * content is composed.
     */
    operator fun invoke() {
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
               title =  localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_no_data_sheet_title),
                sheetContent =  { NetworkPassInfoBottomSheetContent(
                    localLanguageService.getFormattedString(R.string.network_pass_performance_scorecard_bottom_sheet_text)
                )}
            )
        )
    }
}
