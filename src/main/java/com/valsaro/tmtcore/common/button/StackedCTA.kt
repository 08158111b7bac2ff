/*
 * Holds an axis string and a list of CTAButton entries, filled by Gson from the "axis" and "list"
 * keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step, reading and writing the axis, then a presence flag,
 * then the size and each button in order.
 */
package com.valsaro.tmtcore.common.button

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class StackedCTA(
    @SerializedName("axis") val axis: String? = "H",
    @SerializedName("list") val list: List<CTAButton>? = emptyList()
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(axis)
        // 0 marks a missing list; 1 is followed by the size and the buttons
        val list = this.list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (button in list) {
                button.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StackedCTA> {
        override fun createFromParcel(parcel: Parcel): StackedCTA {
            val axis = parcel.readString()
            // Any nonzero flag counts as present, so a null list comes back as null rather than as
            // the empty default.
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val buttons = ArrayList<CTAButton>(size)
                repeat(size) {
                    // Each button reads its own fields from the shared parcel, so buttons must be
                    // read in the order they were written.
                    buttons.add(CTAButton.CREATOR.createFromParcel(parcel))
                }
                buttons
            }
            return StackedCTA(axis, list)
        }

        override fun newArray(size: Int): Array<StackedCTA?> {
            return arrayOfNulls(size)
        }
    }
}
