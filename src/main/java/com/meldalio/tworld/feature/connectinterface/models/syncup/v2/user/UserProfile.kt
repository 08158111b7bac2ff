/*
 * Parcelable user record whose two timestamps Gson reads and writes through ISO8601DateAdapter
 * instead of its default Date handling.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserProfile(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val msisdns: List<String>,
    val countryCode: String?,
    val demoUser: Boolean,
    @JsonAdapter(value = ISO8601DateAdapter::class)
    val createdDateTime: Date,
    @JsonAdapter(value = ISO8601DateAdapter::class)
    val modifiedDateTime: Date?,
    val avatarUrl: String?,
    val inviteId: String?,
    val groupId: String?
) : Parcelable
