/*
 * Describes a phone as a Thing, built from JSON by Gson and passed between Android components
 * through the Parcelable code that @Parcelize generates from the constructor properties. Both
 * timestamps are parsed by ISO8601DateAdapter, and the last four properties are nullable, so JSON
 * that lacks them leaves them null.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.meldalio.tworld.feature.connectinterface.adapter.ISO8601DateAdapter
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.Device
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.DeviceAssociation
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class Phone(
    override val id: String,
    override val avatarUrl: String?,
    @JsonAdapter(ISO8601DateAdapter::class)
    override val createdDateTime: Date,
    override val deviceHistory: List<DeviceAssociation>?,
    override val currentDevice: Device?,
    @JsonAdapter(ISO8601DateAdapter::class)
    override val modifiedDateTime: Date,
    override val name: String,
    override val notes: String,
    override val status: Thing.Status,
    override val safezone: Boolean,
    @SerializedName("realtimeNotifications")
    val realtimeNotifications: Boolean?,
    @SerializedName("lineId")
    val lineId: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("isAvatarOffensive")
    val isAvatarOffensive: Boolean?
) : Thing(), Parcelable {
    @IgnoredOnParcel
    @Transient
    override val thingType: Thing.Type = Thing.Type.PHONE
}
