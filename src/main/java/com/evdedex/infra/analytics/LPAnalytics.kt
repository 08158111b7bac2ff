package com.evdedex.infra.analytics

import com.evdedex.infra.Infra
import com.evdedex.infra.analytics.events.LPAnalyticsConsumerActions
import com.evdedex.infra.analytics.events.LPAnalyticsFacade

abstract class LPAnalytics {

    object EvdeDex : LPAnalyticsFacade(analyticsService)
    object ConsumerAction : LPAnalyticsConsumerActions(analyticsService)

    /**
     * Read from Infra.instance once, when the companion is first initialized; EvdeDex and
     * ConsumerAction share it.
     */
    companion object {
        val analyticsService = Infra.instance.analyticsService
    }
}
