/*
 * Screen state: a location list, plus location lists grouped under a display date label.
 */
package com.meldalio.tworld.connect.history

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.sensor.LocationSensor

data class LocationHistoryUIState(
    val locationHistory: List<LocationSensor>? = ArrayList(),
    val locationHistoryMap: HashMap<String, ArrayList<LocationSensor>> = hashMapOf(),
)
