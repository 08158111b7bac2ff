package com.valsaro.feature.wallet.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import javax.inject.Singleton

@Singleton
class WalletAnalyticManager(
	analyticManager: TWAnalyticManager
) {

	/**
	 * Exposes the injected TWAnalyticManager as-is, with no wallet-specific wrapping.
	 */
	val analyticsHelper = analyticManager
}
