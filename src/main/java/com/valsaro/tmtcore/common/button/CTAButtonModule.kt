/*
 * Wraps one CTA under the JSON key "module". Parcelling is delegated entirely to CTA with no
 * marker or extra fields, so reading must call CTA's creator at the same position in the parcel.
 */
package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CTAButtonModule(
    @SerializedName("module") var cta: CTA = CTA()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        CTA.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CTAButtonModule> {
        override fun createFromParcel(parcel: Parcel): CTAButtonModule = CTAButtonModule(parcel)

        override fun newArray(size: Int): Array<CTAButtonModule?> {
            return arrayOfNulls(size)
        }
    }
}
