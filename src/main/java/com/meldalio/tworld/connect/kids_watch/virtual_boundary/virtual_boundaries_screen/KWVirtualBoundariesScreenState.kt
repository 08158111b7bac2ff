/*
 * Carries one snapshot of the virtual boundaries screen: loading flags, the geofence list, error
 * text, snackbar visibility and device identifiers.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.geofence.GeofenceResponse

data class KWVirtualBoundariesScreenState(
    val loading: Boolean,
    val loadingMore: Boolean,
    val kwVirtualBoundariesList: SnapshotStateList<GeofenceResponse>?,
    val error: String?,
    val showPauseUnPauseVirtualBoundarySnackBar: Boolean,
    val deviceId: String?,
    val enterFrom: String?,
    val thingsId: String?,
    val isRefreshList: Boolean?,
)
