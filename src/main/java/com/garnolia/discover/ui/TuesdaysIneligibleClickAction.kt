/*
 * Handles a tap on the ineligible module. It dismisses the snackbar, navigates to the
 * ineligible-user route, and then logs a button interaction whose element text is the localized
 * learn-more label.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo

internal class TuesdaysIneligibleClickAction(
    private val homeScreenViewModel: HomeScreenViewModel,
    private val languageService: LanguageService
) : () -> Unit {
    override fun invoke() {
        homeScreenViewModel.dismissSnackbar()

        homeScreenViewModel.navigationManager.navigate("ineligibleUser?parameters={parameters}")
        val clickInfo = BaseImpressionInfo(
            screenName = "Tuesdays",
            objectId = "tuesdays_ineligible_module",
            type = "BUTTON".lowercase(),
            elementText = languageService.getFormattedString(R.string.locLearnMore),
        )
        homeScreenViewModel.logInteraction(impressionInfo = clickInfo)
    }
}
