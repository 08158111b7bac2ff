/*
 * Holds a role granted over a list of entities, plus optional redemption details and expiry; Gson
 * reads expirationDateTime through ISO8601DateAdapter, and @Parcelize generates the Parcelable
 * code.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AccessPermissions(
    val role: String,
    val redeemedBy: String?,
    val redemptionPatternUsed: RedemptionPattern?,
    @JsonAdapter(ISO8601DateAdapter::class)
    val expirationDateTime: Date?,
    val entities: List<Entity>,
    val redeemedByName: String? = null
): Parcelable
