/*
 * Parcelable wrapper holding a list of Invitation objects in its data field.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Invites(
    val data: List<Invitation>
) : Parcelable
