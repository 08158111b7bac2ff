/*
 * Identifies one entity by kind and id, with an optional display name; made Parcelable through
 * @Parcelize.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Entity(
    val entityKind: String,
    val entityId: String,
    val entityDisplayName: String?
): Parcelable
