/*
 * Lists the actions of the feature flag debug screen. There is one event per flag row, each
 * carrying the option that was picked, and FFDebugUtilViewModel.handleEvent maps each event to a
 * write of that flag's preference.
 */
package com.meldalio.tworld.connect.debug_util

import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag

sealed class FFDebugUtilEvent {
    data class OnClickGroupsOption(val duFeatureFlag: DUFeatureFlag): FFDebugUtilEvent()
    data class OnClickTrackerOption(val duFeatureFlag: DUFeatureFlag): FFDebugUtilEvent()
    data class OnClickTrackerPostMVPOption(val duFeatureFlag: DUFeatureFlag): FFDebugUtilEvent()
    data class OnClickNBLOption(val duFeatureFlag: DUFeatureFlag): FFDebugUtilEvent()
    data class OnClickDriveOption(val duFeatureFlag: DUFeatureFlag): FFDebugUtilEvent()
}
