/*
 * Describes one component as an id, a module type string and a module that is never null and
 * defaults to an empty Module. It is parcelled as the two strings followed by the module's own
 * fields inline.
 */
package com.valsaro.tmtcore.models.redemption

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Components(
    @SerializedName("id") val id: String? = null,
    @SerializedName("module_type") val moduleType: String? = null,
    @SerializedName("module") val module: Module = Module()

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        Module.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(moduleType)
        // No presence flag is written because module is non-null, so the Parcel constructor always
        // reads it through Module.CREATOR.
        module.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Components> {
        override fun createFromParcel(parcel: Parcel): Components {
            return Components(parcel)
        }

        override fun newArray(size: Int): Array<Components?> {
            return arrayOfNulls(size)
        }
    }
}
