/*
 * Describes the base visuals of a reveal game, an optional wheel asset and an optional animation
 * asset, read from JSON by Gson and parcelled for Android. Both assets use one scheme: an int
 * marker, 0 for null and 1 for present, then the asset's fields written directly rather than as a
 * tagged Parcelable.
 */
package com.valsaro.tmtcore.models.game.reveal_game_model

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.tmtcore.common.asset.Asset
import com.google.gson.annotations.SerializedName

data class BaseModel(
    @SerializedName("wheel") val wheel: Asset? = null,
    @SerializedName("animation") val animation: Asset? = null,

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (wheel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wheel.writeToParcel(parcel, flags)
        }
        if (animation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            animation.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BaseModel> {
        override fun createFromParcel(parcel: Parcel): BaseModel {
            // Markers are read in wheel-then-animation order, matching writeToParcel; with only an
            // animation the stream is 0, 1, then its fields.
            return BaseModel(
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<BaseModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseModel> = Creator()
    }
}
