/*
 * Data class holding the virtual boundary list screen's state: loading flags, tracker name, an
 * observable Geofences list, emptiness and sharing flags, create-button visibility, and the user
 * id compared with each boundary's owner.
 */
package com.meldalio.tworld.connect.tracker.tracker_virtual_boundary.list_vb_screen

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.meldalio.tworld.feature.connectinterface.models.tracker.geofence.Geofences

data class TrackerVBState (
    val firstTimeLoading: Boolean,
    val loading: Boolean,
    val trackerName: String?,
    val virtualBoundariesList: SnapshotStateList<Geofences>?,
    val isOwnVBListEmpty: Boolean,
    val isOwnTrackerListEmpty: Boolean,
    val isSharedTrackerAvailable: Boolean,
    val showCreateVBFabButton: Boolean,
    val userId: String?,
    )
