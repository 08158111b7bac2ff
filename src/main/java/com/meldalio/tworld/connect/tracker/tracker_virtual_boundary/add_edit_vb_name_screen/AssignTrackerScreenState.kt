/*
 * UI state for the assign-tracker screen, which starts loading with an empty Compose-observable
 * tracker list and no error.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.add_edit_vb_name_screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf

data class AssignTrackerScreenState(
    val trackerList: SnapshotStateList<TrackerAssignSelectAllData>? = mutableStateListOf(),
    val loading: Boolean = true,
    val error: String? = null

)
