package analytics

import timber.log.Timber

/**
 * Screen analytics of the rewards screens: the current screen name goes with every event.
 */
class AnalyticsManager {
    var screenName: String? = null

    fun trackEvent(name: String, data: Map<String, String?> = emptyMap()) {
        Timber.d("analytics %s %s %s", screenName, name, data)
    }
}
