/*
 * Holds the tracker details, the chosen category label and a selection flag for the
 * what-are-you-tracking view.
 */
package com.meldalio.tworld.connect.tracker.what_are_you_tracking

import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.TrackerDeviceDetail

data class WhatAreYouTrackingUIState(
    val trackerDeviceDetails: TrackerDeviceDetail?,
    val selectedCategory: String?,
    val isSelectedItem: Boolean
)
