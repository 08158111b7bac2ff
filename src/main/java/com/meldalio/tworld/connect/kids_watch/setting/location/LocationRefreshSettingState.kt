/*
 * Holds the values the location setting screen renders, of which the screen reads only loading and
 * locationSettings. Because locationSettings is a SnapshotStateList, copy() shares the same list
 * instance, and edits to that list recompose its readers.
 */
package com.meldalio.tworld.connect.kids_watch.setting.location

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.locationhistory.LocationRefreshUI

data class LocationRefreshSettingState(
    val thingId: String,
    val thingMemberName: String?,
    val thingMemberImage: String?,
    val loading: Boolean,
    val locationSettings: SnapshotStateList<LocationRefreshUI>,
    val locationData: LocationRefreshIntervalResponse?
)
