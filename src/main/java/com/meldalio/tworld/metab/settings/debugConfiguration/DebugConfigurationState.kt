/*
 * Holds, as one value, the lists, flags and count that the debug configuration screen reads; every
 * field has a default.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration

import androidx.compose.runtime.snapshots.SnapshotStateList

data class DebugConfigurationState(
    val asdkEnvironments: List<String> = emptyList(),
    val debugConfigurationGroups: List<DebugConfigurationGroup> = SnapshotStateList(),
    val toggleOnFlavorChanged: Boolean = false,
    val unreadMessageBadgeCount: Int = 0,
    val enableChatBot: Boolean =false,
    val isChatLoading: Boolean = false
)
