/*
 * Location-history record with non-null fields; accuracy and altitude are typed Any, so callers
 * must check their runtime type before using them as numbers.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.locationhistory

data class LocationHistory(
        val accuracy: Any,
        val address: String,
        val altitude: Any,
        val executedTime: String,
        val id: String,
        val latitude: Double,
        val longitude: Double,
        val primaryAccountHolderId: String,
        val source: String,
        val thingId: String
)
