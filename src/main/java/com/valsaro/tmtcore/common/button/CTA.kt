package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CTA(
    @SerializedName("cta") var ctaButton: CTAButton = CTAButton()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ctaButton.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CTA> {
        override fun createFromParcel(parcel: Parcel): CTA = CTA(CTAButton.createFromParcel(parcel))

        override fun newArray(size: Int): Array<CTA?> {
            return arrayOfNulls(size)
        }
    }
}
