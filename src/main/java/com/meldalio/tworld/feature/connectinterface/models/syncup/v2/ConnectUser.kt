/*
 * Joins a UserProfile and an ApplicationProfile into one parcelable value.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2

import android.os.Parcelable

import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user.ApplicationProfile
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user.UserProfile

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConnectUser(
    val userProfile: UserProfile,
    val applicationProfile: ApplicationProfile
) : Parcelable
