package homeanalytics

import analytics.AnalyticsManager
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo
import com.valsaro.tmtcore.common.logging.LoggingData
import homestate.HomeUiState
import kotlinx.coroutines.flow.StateFlow

/**
 * The home screen's analytics; events name whether the day is a Tuesday.
 */
class HomeAnalyticManager(private val analyticsManager: AnalyticsManager) {
    var homeState: StateFlow<HomeUiState>? = null

    private val screenName: String
        get() = if (homeState?.value?.homeModel?.isOnDay == true) "home_on_day" else "home_off_day"

    fun logHomeRefresh(reason: String, status: String) {
        analyticsManager.trackEvent(BaseImpressionInfo(screenName = screenName, descriptor = status, reason = reason))
    }

    fun logImpression(impressionInfo: BaseImpressionInfo, data: LoggingData) {
        analyticsManager.trackEvent(impressionInfo.copy(screenName = impressionInfo.screenName ?: screenName), data.toMap())
    }
}
