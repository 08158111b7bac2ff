/*
 * Forwards landing page impressions, interactions and plain or MQTT events to the injected
 * TWAnalyticManager, through one injected instance. The impression and interaction calls prefer
 * the explicit info passed in. When that is null, they fall back to the screen info with its name
 * set to the landing page, or to a new info object if the screen info is also null.
 */
package com.garnolia.discover.landingpage.analytics

import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LandingPageAnalyticsManager @Inject constructor(
    val analyticManager: TWAnalyticManager
) {

    companion object {
        // Sets the page name to "Landing Page", creating a new info object when none is given
        private fun BaseImpressionInfo?.withLandingPageName(): BaseImpressionInfo =
            if (this != null) copy("Landing Page") else BaseImpressionInfo("Landing Page")
    }

    fun logImpression(
        screenInfo: BaseImpressionInfo?,
        impressionInfo: BaseImpressionInfo?,
        impressionSource: Map<String, String>?,
        interactionSource: Map<String, String>?
    ) {
        // impressionSource is sent as moreInfo and interactionSource as extraInfo here.
        analyticManager.logImpression(
            info = impressionInfo ?: screenInfo.withLandingPageName(),
            moreInfo = impressionSource,
            extraInfo = interactionSource
        )
    }

    fun logInteraction(
        screenInfo: BaseImpressionInfo?,
        interactionInfo: BaseImpressionInfo?,
        impressionSource: Map<String, String>?,
        interactionSource: Map<String, String>?
    ) {
        // The maps are paired differently than in logImpression: interactionSource becomes
        // eventAction and impressionSource stays moreInfo.
        analyticManager.logInteraction(
            info = interactionInfo ?: screenInfo.withLandingPageName(),
            eventAction = interactionSource,
            moreInfo = impressionSource
        )
    }

    fun trackEvent(eventName: String) = analyticManager.trackEvent(eventName)

    /**
     * impressionSource defaults to null, so callers may pass only the MQTT info.
     */
    fun trackMqttEvent(mqttAnalyticInfo: MQTTAnalyticInfo, impressionSource: Map<String, String>? = null) =
        analyticManager.trackMqttEvent(mqttAnalyticInfo, impressionSource)

}
