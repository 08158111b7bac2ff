/*
 * Holds a typed text value with optional attributes, which Gson fills through the serialized names
 * and which is passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: type, then value, then a presence
 * flag followed by the attributes.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Title(

    @SerializedName("type")
    var type: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("attributes")
    var attributes: Attributes? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // a 0 flag means no attributes were written
        if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // for the writeToParcel call below.
        val attributes = this.attributes
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            attributes.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            return Title(parcel)
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }

}
