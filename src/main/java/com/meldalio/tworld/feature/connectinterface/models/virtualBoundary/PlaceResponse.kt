/*
 * Holds one place of a group: a name, optional address, coordinates, radius and zoom level, and
 * whether it is enabled for the member.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

data class PlaceResponse(
    val id: String,
    val groupId: String,
    val name: String,
    val address: String?,
    val addressName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val radius: Double?,
    val displayZoomLevel: Float?,
    val isEnabledForMember: Boolean
)
