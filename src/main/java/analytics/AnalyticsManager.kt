package analytics

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import timber.log.Timber

/**
 * Screen analytics of the rewards screens; no analytics service is reachable here, so the events
 * go to the log.
 */
class AnalyticsManager {
    var screenName: String? = null

    // The event name a screen's positive action is logged under.
    var trueEventName: String? = null

    fun trackEvent(impressionInfo: BaseImpressionInfo, customData: Map<String, String?> = emptyMap()) {
        Timber.d("analytics %s %s", impressionInfo.copy(screenName = impressionInfo.screenName ?: screenName).toMap(), customData)
    }

    fun logDataSource(dataSource: String, reason: String) {
        trackEvent(BaseImpressionInfo(descriptor = dataSource, reason = reason))
    }

    fun logInteraction(info: BaseImpressionInfo, incentiveName: String, ruleName: String) {
        trackEvent(info, mapOf("incentive_name" to incentiveName, "rule_name" to ruleName))
    }

    fun trackCtaClick(ctaType: String?, ctaValue: String) {
        trackEvent(BaseImpressionInfo(elementType = ctaType, elementValue = ctaValue))
    }

    fun logLandingLoad(incentiveName: String, ruleName: String) {
        trackEvent(BaseImpressionInfo(element = "landing_page"), mapOf("incentive_name" to incentiveName, "rule_name" to ruleName))
    }
}
