/*
 * Holds an optional month and day. Each one is parcelled as a presence flag, followed by the value
 * when it is present.
 */
package com.valsaro.tmtcore.models.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Birthday(
        @SerializedName("month") var month: Int? = null,
        @SerializedName("day") var day: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Local copies let the nullable var properties smart-cast to Int so they can be passed to
        // writeInt.
        val month = month
        if (month == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(month)
        }
        val day = day
        if (day == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(day)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Birthday> {
        override fun createFromParcel(parcel: Parcel): Birthday {
            // The two arguments test the flag in opposite forms but decode it the same way. For
            // example, month 5 with no day is written as 1, 5, 0 and rebuilt as Birthday(5, null).
            return Birthday(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<Birthday?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Birthday> = Creator()
    }
}
