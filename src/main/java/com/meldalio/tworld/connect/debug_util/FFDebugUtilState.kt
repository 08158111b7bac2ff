/*
 * Holds the option each of the five flag rows shows, one DUFeatureFlag per flag, as
 * FFDebugUtilScreen reads it to set each card's selection.
 */
package com.meldalio.tworld.connect.debug_util

import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag

data class FFDebugUtilState(
    val isGroupsEnabled: DUFeatureFlag,
    val isTrackerEnabled: DUFeatureFlag,
    val isTrackerPostMVPEnabled: DUFeatureFlag,
    val isNBLEnabled: DUFeatureFlag,
    val isDriveEnabled: DUFeatureFlag,
)
