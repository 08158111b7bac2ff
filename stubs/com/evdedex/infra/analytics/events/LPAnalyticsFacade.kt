// Stand-in for the messaging SDK's (com.evdedex) analytics facades, which no registry serves: they hand
// events to the tree's AnalyticsService.
package com.evdedex.infra.analytics.events

import com.evdedex.infra.analytics.AnalyticsService

open class LPAnalyticsFacade(val analyticsService: AnalyticsService)

open class LPAnalyticsConsumerActions(val analyticsService: AnalyticsService)
