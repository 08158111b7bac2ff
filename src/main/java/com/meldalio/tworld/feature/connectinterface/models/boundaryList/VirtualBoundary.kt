/*
 * Describes one named boundary in a group: an optional address, an optional centre point and
 * radius, and whether it is enabled for the member.
 */
package com.meldalio.tworld.feature.connectinterface.models.boundaryList

import androidx.annotation.Keep

@Keep
data class VirtualBoundary(val id: String,
                           val groupId: String,
                           val name: String,
                           val address: String?,
                           val addressName: String?,
                           val latitude: Double?,
                           val longitude: Double?,
                           val radius: Double?,
                           var displayZoomLevel: Double?,
                           val isEnabledForMember: Boolean)
