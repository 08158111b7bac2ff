/*
 * Events the quick tour sends: a page-scroll label for analytics, and finishing, with whether it
 * was skipped and a Context.
 */
package com.meldalio.tworld.onboarding.quicktour

import android.content.Context

sealed class WelcomeQuickTourEvents {
    data class OnAnalyticsPageScrollEvent(val label: String) : WelcomeQuickTourEvents()
    data class OnQuickTourFinished(val label: String, val isSkipped: Boolean, val context: Context) : WelcomeQuickTourEvents()
}
