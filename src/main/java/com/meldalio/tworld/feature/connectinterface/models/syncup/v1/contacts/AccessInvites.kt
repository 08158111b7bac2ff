/*
 * Parcelable invite record in which every field, and each list entry, may be null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccessInvites(
    val accessInviteId: String?,
    val thingIds: List<String?>?,
    val accessInviteStatus: String?
) : Parcelable
