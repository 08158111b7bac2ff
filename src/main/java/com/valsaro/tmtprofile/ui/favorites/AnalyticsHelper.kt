package com.valsaro.tmtprofile.ui.favorites

import analytics.AnalyticsManager

/**
 * The favorites screen's analytics.
 */
class AnalyticsHelper(val analyticsManager: AnalyticsManager)
