/*
 * Wraps a response carrying the groupsThingsList array; the list stays null when that array is
 * absent.
 */
package com.meldalio.tworld.feature.connectinterface.models.virtualBoundary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupMemberThingsResponse(
    @SerializedName(value = "groupsThingsList") val groupsThingsList: List<GroupMemberThings>? = null
)
