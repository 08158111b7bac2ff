/*
 * Holds the landing-tab settings, and the week frequency has its own enabling flag.
 */
package com.meldalio.tworld.cmsinterface.data

data class DefaultLandingTab(
    val isEnabled: Boolean,
    val isWeekFrequencyEnabled: Boolean,
    val defaultTab: String,
    val weekFrequency: WeekFrequency
)
