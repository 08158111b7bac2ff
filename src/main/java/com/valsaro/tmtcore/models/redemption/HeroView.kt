/*
 * Carries an id, a module type and a HeroModule, filled by Gson. It is parcelled as id, then
 * moduleType, then the nested module's count and components.
 */
package com.valsaro.tmtcore.models.redemption

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HeroView(
    @SerializedName("id") val id: String? = null,
    @SerializedName("module_type") val moduleType: String? = null,
    @SerializedName("module") val module: HeroModule = HeroModule()
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        HeroModule.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(moduleType)
        // The module is written inline after the two strings, so the Parcel constructor must read
        // it last through HeroModule.CREATOR. A view with an empty module writes only a count of
        // 0.
        module.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeroView> {
        override fun createFromParcel(parcel: Parcel): HeroView {
            return HeroView(parcel)
        }

        override fun newArray(size: Int): Array<HeroView?> {
            return arrayOfNulls(size)
        }
    }
}
