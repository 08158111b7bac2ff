/*
 * Supplies the body of the network-experience info bottom sheet as a composable function object.
 * Each invocation looks up the description text through the held language service and passes it to
 * NetworkPassInfoBottomSheetContent; the composer and changed arguments are not read.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent

internal class NetworkExperienceInfoSheetContent(
    private val localLanguageService: LanguageService
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        NetworkPassInfoBottomSheetContent(
            description = localLanguageService.getFormattedString(R.string.network_pass_stats_info_bottom_sheet_description)
        )
    }
}
