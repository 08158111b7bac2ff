/*
 * Records one status change of an invite: the new Status, who made it if known, and when, with the
 * time read through ISO8601DateAdapter.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StatusHistory(
    val status: Status,
    val modifiedBy: String?,
    @JsonAdapter(ISO8601DateAdapter::class) val modifiedDateTime: Date
) : Parcelable
