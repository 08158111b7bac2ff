/*
 * Reads the prism id value from the analytics helper and stores it in state through
 * PrismIdStateUpdate.
 */
package com.meldalio.tworld.metab.settings.meSettings

internal class PrismIdFetcher(
    private val viewModel: MeTabSettingViewModel
) {
    suspend fun invoke() {
        val value = viewModel.adobeAnalyticsHelper.getPrismIdValue()
        viewModel.updateState(PrismIdStateUpdate(value))
    }
}
