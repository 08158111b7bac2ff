/*
 * Asks the screen to swap its bottom sheet to the data-available info by emitting
 * UpdateBottomSheetContent with a localized title and a content lambda.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R

class SpeedTestDataAvailableUpdateSheet(
    private val onEvent: (NetworkPassStatsEvent) -> Unit,
    private val localLanguageService: LanguageService?
) {
    operator fun invoke() {
        onEvent(
            NetworkPassStatsEvent.UpdateBottomSheetContent(
                title = localLanguageService.getFormattedString(R.string.network_pass_speed_test_data_available_bottom_sheet_title),
                sheetContent = {
                    SpeedTestDataAvailableInfoSheetContent(localLanguageService).invoke()
                }
            )
        )
    }
}
