/*
 * Fills the shared network pass info bottom sheet with the localized description for the
 * data-available case. The nullable language service is passed straight to getFormattedString,
 * which must therefore accept a nullable receiver.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

class SpeedTestDataAvailableInfoSheetContent(
    private val localLanguageService: LanguageService?
) {
    @Composable
    operator fun invoke() {
        // Only the description is supplied here, because SpeedTestDataAvailableUpdateSheet sets
        // the title when it dispatches the update event.
        NetworkPassInfoBottomSheetContent(
            description = localLanguageService.getFormattedString(R.string.network_pass_speed_test_data_available_bottom_sheet_description)
        )
    }
}
