package analytics

import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import timber.log.Timber

/**
 * Screen analytics of the rewards screens; no analytics service is reachable here, so the events
 * go to the log.
 */
class AnalyticsManager {
    var screenName: String? = null

    fun trackEvent(impressionInfo: BaseImpressionInfo, customData: Map<String, String?> = emptyMap()) {
        Timber.d("analytics %s %s", impressionInfo.copy(screenName = impressionInfo.screenName ?: screenName).toMap(), customData)
    }
}
