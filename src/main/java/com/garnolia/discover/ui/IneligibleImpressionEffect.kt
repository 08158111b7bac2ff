/*
 * Logs a single impression for the ineligible module when the top app bar configuration flags the
 * experience as ineligible.
 */
package com.garnolia.discover.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.garnolia.discover.ui.appbars.DiscoverTopAppBarConfiguration

@Composable
internal fun IneligibleImpressionEffect(
    homeScreenViewModel: HomeScreenViewModel,
    config: DiscoverTopAppBarConfiguration
) {
    // Because the effect is keyed on the flag, it reruns only when the flag changes. It logs on
    // entering composition with true and after each false-to-true flip, not on every
    // recomposition.
    LaunchedEffect(config.ineligibleExperience) {
        if (config.ineligibleExperience) {
            val impressionInfo = BaseImpressionInfo(
                screenName = "tuesdays",
                objectId = "tuesdays_ineligible_module",
            )
            homeScreenViewModel.logImpression(impressionInfo = impressionInfo)
        }
    }
}
