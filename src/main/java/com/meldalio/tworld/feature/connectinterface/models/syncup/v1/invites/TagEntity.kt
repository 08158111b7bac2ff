/*
 * Parcelable data class pairing an entity's kind and id with its display name; @Parcelize
 * generates the parcel code.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TagEntity (
        val entityKind: String,
        val entityId: String,
        val entityDisplayName: String,
        ) : Parcelable
