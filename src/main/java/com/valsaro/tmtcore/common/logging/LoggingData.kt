/*
 * Holds up to eight optional string attributes of a logging event. It can be flattened into a
 * string map through Gson, or sent between Android components as a Parcelable. The constructor
 * that takes a Parcel reads the fields in the same order that writeToParcel writes them. CREATOR
 * connects the two.
 */
package com.valsaro.tmtcore.common.logging

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class LoggingData(

    @SerializedName("incentive_name")
    val incentiveName: String? = null,

    @SerializedName("rule_name")
    val ruleName: String? = null,

    @SerializedName("reward_key")
    val rewardKey: String? = null,

    @SerializedName("reward_name")
    val rewardName: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("partner_name")
    val partnerName: String? = null,

    @SerializedName("group_tag")
    val groupTag: String? = null,

    ): Parcelable {

    /**
     * Each readString goes to the next constructor parameter in declared order. That order must
     * match writeToParcel exactly, or values end up in the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    fun toMap(): MutableMap<String, String> {
        val gson = Gson()
        val json = gson.toJson(this)
        return gson.fromJson(json, HashMap::class.java) as MutableMap<String, String>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(this@LoggingData.incentiveName)
            writeString(this@LoggingData.ruleName)
            writeString(this@LoggingData.rewardKey)
            writeString(this@LoggingData.rewardName)
            writeString(this@LoggingData.type)
            writeString(this@LoggingData.status)
            writeString(this@LoggingData.partnerName)
            writeString(this@LoggingData.groupTag)
        }
    }

    /**
     * Android finds the Parcelable factory through the static field named CREATOR, which is why
     * the companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<LoggingData> {
        override fun createFromParcel(parcel: Parcel): LoggingData {
            return LoggingData(parcel)
        }

        override fun newArray(size: Int): Array<LoggingData?> {
            return arrayOfNulls(size)
        }
    }
}
