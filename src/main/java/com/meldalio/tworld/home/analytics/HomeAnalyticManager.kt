/*
 * Forwards home-screen interactions to TWAnalyticManager and tags them with "Home". One trackEvent
 * call can send an interaction log, an MQTT event and a named card-click event.
 */
package com.meldalio.tworld.home.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.toMqttAnalyticInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tracks home screen interactions as analytics events and as MQTT events.
 */
@Singleton
internal class HomeAnalyticManager @Inject constructor(
    private val analyticManager: TWAnalyticManager
) {
    /**
     * A null impressionInfo skips the MQTT event. The card-click event fires only when
     * analyticTagsList has "incentive_name", so "bonus" gives "home_card_click_bonus".
     */
    fun trackEvent(
        impressionInfo: BaseImpressionInfo? = BaseImpressionInfo(),
        eventAction: String = "interaction",
        analyticTagsList: Map<String, String>? = null,
        analyticTrackingState: Map<String, String>? = null
    ) {
        // logInteraction's eventAction parameter gets the tags map. The eventAction string is used
        // only for the MQTT event.
        analyticManager.logInteraction(
            info = impressionInfo?.copy(reason = "Home"),
            eventAction = analyticTagsList,
            moreInfo = analyticTrackingState
        )

        impressionInfo?.run {
            analyticManager.logMqttEvent(
                info = toMqttAnalyticInfo(eventAction, eventCategory = "Home", channel = "Home")
            )
        }

        analyticTagsList?.get("incentive_name")?.let {
            analyticManager.trackEvent("home_card_click_$it")
        }
    }
}
