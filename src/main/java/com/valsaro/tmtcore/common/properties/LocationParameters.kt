/*
 * Carries a set of mostly string identifiers and names, plus optional content, a nested
 * landing-page view state and an auto-save flag, between Android components. Gson reads its keys
 * from @SerializedName, kotlinx.serialization uses the plain property names, and Android parcels
 * go through the hand-written writeToParcel and CREATOR. CREATOR must read values in exactly the
 * order writeToParcel writes them, because a parcel holds no field names. toString renders the
 * object as Gson JSON, where gameId appears under the key "reveal_id".
 */
package com.valsaro.tmtcore.common.properties

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores the Gson annotations, so its JSON uses property names such as
 * incentiveId rather than incentive_id.
 */
@Serializable
data class LocationParameters(
    @SerializedName("incentive_id") val incentiveId: String = "",
    @SerializedName("incentive_name") val incentiveName: String = "",
    @SerializedName("rule_name") val ruleName: String = "",
    @SerializedName("source") val source: String = "",
    @SerializedName("campaign_id") val campaignId: String = "",
    @SerializedName("campaign_name") val campaignName: String = "",
    @SerializedName("game_key") val gameKey: String = "",
    @SerializedName("reveal_id") val gameId: String = "",
    @SerializedName("game_name") val gameName: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("number") val number: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("custom_message_id") val customMessageId: String = "",
    @SerializedName("reward_key") val rewardKey: String = "",
    @SerializedName("group_id") val groupId: String = "",
    @SerializedName("group_name") val groupName: String = "",
    @SerializedName("landing_feature") val landingFeature: String = "",
    @SerializedName("action_name") val actionName: String = "",
    val contentData: String? = null,
    val landingPageViewState: LandingPageViewState = LandingPageViewState(),
    val isAutoSave: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order is the parcel format: a new field must be added here and in createFromParcel
     * at the same position, or every later value is read into the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.incentiveId)
        out.writeString(this.incentiveName)
        out.writeString(this.ruleName)
        out.writeString(this.source)
        out.writeString(this.campaignId)
        out.writeString(this.campaignName)
        out.writeString(this.gameKey)
        out.writeString(this.gameId)
        out.writeString(this.gameName)
        out.writeString(this.url)
        out.writeString(this.number)
        out.writeString(this.id)
        out.writeString(this.customMessageId)
        out.writeString(this.rewardKey)
        out.writeString(this.groupId)
        out.writeString(this.groupName)
        out.writeString(this.landingFeature)
        out.writeString(this.actionName)
        // contentData is the only nullable string; writeString accepts null, and the reader leaves
        // this one without a non-null assertion.
        out.writeString(this.contentData)
        // The nested state writes into the same parcel right after contentData, so the reader
        // hands the parcel to LandingPageViewState.CREATOR at exactly this point.
        this.landingPageViewState.writeToParcel(out, flags)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (this.isAutoSave) 1 else 0)
    }

    override fun toString(): String {
        // Builds a new Gson instance on each call and includes the nested view state in the
        // output.
        return Gson().toJson(this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationParameters> =
            object : Parcelable.Creator<LocationParameters> {
                // The arguments are positional and follow the write order; the non-null assertions
                // throw if a required string comes back null.
                override fun createFromParcel(parcel: Parcel): LocationParameters =
                    LocationParameters(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        LandingPageViewState.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<LocationParameters?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
