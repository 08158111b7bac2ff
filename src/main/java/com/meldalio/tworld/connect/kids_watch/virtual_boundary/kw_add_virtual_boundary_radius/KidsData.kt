/*
 * Holds one child's profile as an immutable record that can be passed in an Android Parcel; every
 * field is nullable, so readers must handle missing values.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_radius

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class KidsData(
    val avatarUrl : String?,
    val id: String?,
    val inviteId: String?,
    val joinedBy: String?,
    val deviceId: String?,
    val inviteMsisdn: String?,
    val name: String?,
    val thingType: String?,
    val isEnabled: Boolean?
): Parcelable
