/*
 * Parcelable record of one group member, with every field nullable and two derived read-only
 * properties.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupMemberData(
    val avatarUrl: String?,
    val id: String?,
    val inviteId: String?,
    val joinedBy: String?,
    val deviceId: String?,
    val inviteMsisdn: String?,
    val name: String?,
    val thingType: String?,
    val isEnabled: Boolean?
) : Parcelable {
    val userName: String? get() = name
    /**
     * A null isEnabled counts as not selected, so only an explicit true selects the member.
     */
    val isUserSelected: Boolean get() = isEnabled == true
}
