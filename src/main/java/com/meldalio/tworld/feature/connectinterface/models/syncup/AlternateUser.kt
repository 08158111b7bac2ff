/*
 * Holds the email, name and optional type of an alternate user; every field is nullable and the
 * class can travel through Parcelable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup

import android.os.Parcelable
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.AlternateUserType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AlternateUser(
    val email: String?,
    val name: String?,
    val type: AlternateUserType?
) : Parcelable
