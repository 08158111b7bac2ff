/*
 * Parcelable record of a place belonging to a group: coordinates with a radius, optional names,
 * address and zoom level, and the group members to notify, empty by default.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import kotlinx.parcelize.Parcelize

@Parcelize
data class PlacesData(
    val id: String,
    val groupId: String,
    var name: String?,
    var placeName: String?,
    var address: String?,
    var latLng: LatLng,
    var radius: Double,
    var zoomLevel: Double?,
    val isEnabledForMember: Boolean = false,
    var groupNotificationList: List<GroupMemberData> = listOf(),
) : Parcelable
