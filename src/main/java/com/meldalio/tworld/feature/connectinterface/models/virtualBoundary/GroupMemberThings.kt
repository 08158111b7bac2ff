/*
 * Holds one group member thing parsed by Gson, with lastUpdatedAt read through ISO8601DateAdapter;
 * only id, name and thingType are non-null.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

import androidx.annotation.Keep

import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter

import java.util.Date

@Keep
data class GroupMemberThings(
    val avatarUrl: String?,
    val batteryLevel: Int?,
    val id: String,
    val inviteId: String?,
    val joinedBy: String?,
    @JsonAdapter(ISO8601DateAdapter::class)
    var lastUpdatedAt: Date?,
    val latitude: Double?,
    val longitude: Double?,
    val name: String,
    val thingType: String,
    val hardwareId: String?,
    val deviceId: String? = null,
    val inviteMsisdn: String? = null,
    val flags: List<Int>? = null,
)
