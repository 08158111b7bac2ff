/*
 * Describes one change to a thing: position, battery, groups and flags added or removed, with its
 * record time.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import com.google.android.gms.maps.model.LatLng

data class ThingChangeItem(
    val thingId: String,
    val thingType: Int,
    val groupIds: List<String>?,
    val latitude: Double?,
    val longitude: Double?,
    val batteryLevel: Int?,
    val recordedAt: Long,
    val eventNumber: Int,
    val flagsAddedList: List<FlagsEntity>?,
    val flagsRemovedList: List<FlagsEntity>?
) { val latLng: LatLng?
    get() {
        // Null unless both coordinates are set, so latitude 1.0 with a null longitude gives null.
        return latitude?.let {
          x->  longitude?.let {
            y ->
          LatLng(x,y)
        }
        }
    }
}
