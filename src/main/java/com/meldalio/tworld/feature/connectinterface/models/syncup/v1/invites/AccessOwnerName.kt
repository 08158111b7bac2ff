/*
 * Immutable first and last name pair, made Parcelable through @Parcelize-generated code.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccessOwnerName(
    val firstName: String,
    val lastName: String
): Parcelable
