/*
 * Immutable value holding one recorded position with latitude, longitude and update date.
 */
package com.meldalio.tworld.connect.history.location_history_detail

import java.util.Date

data class LocationHistoryData (
    val latitude: Double,
    val longitude: Double,
    val updateDate: Date
)
