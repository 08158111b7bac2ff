/*
 * Wraps an injected TWAnalyticManager in a singleton-scoped holder that exposes it publicly and
 * defines no methods.
 */
package com.garnolia.discover.ui.ineligible.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IneligibleAnalyticManager @Inject constructor(
    val twAnalyticManager: TWAnalyticManager,
)
