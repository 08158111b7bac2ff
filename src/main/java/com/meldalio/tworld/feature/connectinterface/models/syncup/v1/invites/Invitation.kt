/*
 * Holds one access invitation as an immutable record that Gson maps from JSON, and that @Parcelize
 * lets Android pass between components in a Bundle or Intent; only id, role and status are
 * non-nullable.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.invites

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.Product
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Thing
import kotlinx.android.parcel.Parcelize
import java.util.Date

/**
 * The JsonAdapter annotation makes Gson read and write expirationDateTime through
 * ISO8601DateAdapter instead of its default date handling, while each other nullable field simply
 * holds null when no value is given.
 */
@Parcelize
data class Invitation(
                val id:String,
                val role: Role,
                val status: Status,
                val accessOwnerUserId:String?,
                val accessOwnerName: AccessOwnerName?,
                val statusHistory: List<StatusHistory>?,
                val deviceType:Thing.Type?,
                val trackerCoppa: TrackerCoppa?,
                val product:Product?,
                val accessPermissions: AccessPermissions?,
                val redemptionPatterns:List<RedemptionPattern>?,
                @JsonAdapter(ISO8601DateAdapter::class)
                val expirationDateTime: Date?,
                val accessInviteMessage: String?,
                val entities:List<Entity>?
):Parcelable
