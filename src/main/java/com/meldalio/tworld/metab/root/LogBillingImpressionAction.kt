/*
 * Logs a billing impression through billingAnalyticsManager with the profile type and whether the
 * current auth level passes BaseViewModel.isAuthLevelAllowed.
 */
package com.meldalio.tworld.metab.root

import com.meldalio.tworld.twcore.base.BaseViewModel

internal class LogBillingImpressionAction(private val viewModel: MeTabRootViewModel) {
    suspend operator fun invoke() {
        viewModel.apply {
            billingAnalyticsManager.logImpression(
                getProfileType(),
                BaseViewModel.isAuthLevelAllowed(authServiceProvider.getAuthLevel())
            )
        }
    }
}
