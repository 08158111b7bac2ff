/*
 * Keeps one injected analytics manager per singleton scope and exposes that same instance to
 * wallet code as analyticsHelper.
 */
package com.valsaro.feature.wallet.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalletAnalyticManager @Inject constructor(
	analyticManager: TWAnalyticManager
) {

	val analyticsHelper = analyticManager
}
