package com.valsaro.tmtprofile.ui.editprofile

import analytics.AnalyticsManager
import com.valsaro.tmtcore.common.analytic.BaseImpressionInfo

/**
 * The edit profile screen's analytics.
 */
class AnalyticsHelper(private val analyticsManager: AnalyticsManager) {

    fun trackSave() {
        analyticsManager.trackEvent(BaseImpressionInfo(screenName = "profile_edit", element = "button", descriptor = "save"))
    }
}
