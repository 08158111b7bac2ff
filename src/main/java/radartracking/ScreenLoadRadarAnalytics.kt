package radartracking

import radar.RadarAnalytics

/**
 * Location analytics that note each load of their screen.
 */
interface ScreenLoadRadarAnalytics : RadarAnalytics {
    fun logScreenLoad()
}
